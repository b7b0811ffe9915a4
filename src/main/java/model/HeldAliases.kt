package model

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias PoiDocument = app.model4.NamedItem
typealias SceneState<D, E, L> = Scene<D, E, L>
