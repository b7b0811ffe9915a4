package t7

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Scene<D, E, L> = model.Scene<D, E, L>
typealias SceneState<D, E, L> = model.Scene<D, E, L>
typealias ValidateState<S, E> = model.ValidateState<S, E>
