package app.rx.android

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias SchedulerProvider = io.reactivex.android.schedulers.AndroidSchedulers
