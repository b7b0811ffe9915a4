package app.home2;

/**
 * Five field-less instances that are told apart only by identity: the feature screens that the
 * home's shortcuts open.
 */
public final class SortOption implements BlockValue {

    public static final SortOption tickets = new SortOption();

    public static final SortOption animations = new SortOption();

    public static final SortOption food = new SortOption();

    public static final SortOption myVouchers = new SortOption();

    public static final SortOption practicalInfos = new SortOption();
}
