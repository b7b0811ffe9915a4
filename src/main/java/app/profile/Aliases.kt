package app.profile

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
internal typealias ProfileReduceAction = app.profile.HandleScene
typealias ErrorResult = app.profile.OnSubmitFailed
typealias SuccessResult = app.profile.OnSubmitSucceeded
