package app.rx.util;

/**
 * One of the shared RxJava function instances of app.rx.util.ObjectHelper, told apart by kind.
 */
public final class KindFunction {

    public final int kind;

    public KindFunction(int kind) {
        this.kind = kind;
    }
}
