package user

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
// The assignment reducer's first dependency, by the place DefinitionLambda builds it with: the tickets repository.
typealias UserRepository = app.callbacks4.AppRepository
