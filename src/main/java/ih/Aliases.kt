package ih

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Reducer<T1, T2> = app.store.TypedReducer<T1, T2>
