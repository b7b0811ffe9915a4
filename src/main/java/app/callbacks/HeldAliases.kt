package app.callbacks

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias FragmentLifecycleObserver = app.callbacks.LifecycleObserverAdapter
typealias ContextCallback = functions.ContextCallback
typealias ApiRequestHolder = app.callbacks4.AppRepository
