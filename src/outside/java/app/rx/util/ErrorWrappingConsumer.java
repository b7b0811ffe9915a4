/*
 * Adapts a consumer two ways: as an error consumer it wraps each Throwable in j_2 and then r_2,
 * and as a two-argument function it forwards the second argument and returns the first.
 */
package app.rx.util;

import hj.j_2;

import io.reactivex.r_2;

public final class ErrorWrappingConsumer implements ri.f_2, ri.c_2 {

    public final ri.f_2 consumer;

    public ErrorWrappingConsumer(ri.f_2 consumer) {
        this.consumer = consumer;
    }

    @Override
    public void accept(Object t) {
        Throwable throwable = (Throwable) t;
        // A null error throws NullPointerException with this message before the consumer sees
        // anything.
        ObjectHelper.requireNonNull(throwable, "error is null");
        consumer.accept(new r_2(new j_2(throwable)));
    }

    @Override
    public Object apply(Object first, Object second) {
        io.reactivex.f_2 emitter = (io.reactivex.f_2) second;
        consumer.accept(emitter);
        return first;
    }
}
