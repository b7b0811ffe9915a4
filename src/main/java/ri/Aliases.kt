package ri

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias a_2 = io.reactivex.functions.Action
typealias f_2<T> = io.reactivex.functions.Consumer<T>
typealias n_2<T, R> = io.reactivex.functions.Function<T, R>
typealias g_2 = io.reactivex.functions.Function3<*, *, *, *>
