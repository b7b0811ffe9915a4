package app.rx.adapters;

/**
 * Wraps an RxJava function for app.rx.util.ObjectHelper.wrapConsumer; kind tells the wrapping apart.
 */
public final class KindAdapter {

    public final Object function;
    public final int kind;

    public KindAdapter(Object function, int kind) {
        this.function = function;
        this.kind = kind;
    }
}
