package gh

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias OperationName = effect.EffectTag
typealias Operations = app.action.ActionFactory
typealias ScreenCallback = app.home2.ActionExecutor
typealias CommandKey = effect.EffectTag
