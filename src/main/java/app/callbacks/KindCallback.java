package app.callbacks;

/**
 * The shared empty RxJava consumer instance of app.rx.util.ObjectHelper, told apart by kind.
 */
public final class KindCallback {

    public final int kind;

    public KindCallback(int kind) {
        this.kind = kind;
    }
}
