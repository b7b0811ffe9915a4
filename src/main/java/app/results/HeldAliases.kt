package app.results

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ViewModelResultListener = app.sessions.FragmentResultListener
