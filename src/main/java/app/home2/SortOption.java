package app.home2;

/**
 * Five field-less instances that are told apart only by identity.
 */
public final class SortOption implements BlockValue {

    public static final SortOption OPTION_1 = new SortOption();

    public static final SortOption OPTION_2 = new SortOption();

    public static final SortOption OPTION_3 = new SortOption();

    public static final SortOption OPTION_4 = new SortOption();

    public static final SortOption OPTION_5 = new SortOption();
}
