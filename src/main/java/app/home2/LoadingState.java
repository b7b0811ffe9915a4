package app.home2;

/**
 * Field-less singleton marker; equals is not overridden, so compare it with INSTANCE by reference.
 */
public final class LoadingState implements HomeAction {
    public static final LoadingState INSTANCE = new LoadingState();
}
