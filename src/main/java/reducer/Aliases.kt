package reducer

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Reducer<S, E> = app.reducer.Reducer<S, E>
