package fk;

/** Kotlin's Function0 under the name these actions give it. */
public interface a_2<R> extends kotlin.jvm.functions.Function0<R> {
}
