package app.quiz

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias SearchResponse<T> = api.model.ResultsResponse<T>
