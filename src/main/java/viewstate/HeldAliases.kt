package viewstate

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ContentDataState<D, E, L> = model.Scene<D, E, L>
