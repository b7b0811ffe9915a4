package qj;

/** Holds Kotlin's Unit under the name these callbacks return it by. */
public final class z_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private z_2() {
    }
}
