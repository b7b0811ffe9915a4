package app.viewstate

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ResourceText = textmodel.ResourceText
typealias LoadingMode = app.model6.NoneMode
typealias SuccessMode = app.model6.SubmitMode
