package app.model6

/** A text given by a string resource, under the name these cells use: the same as [textmodel.ResourceText]. */
typealias ErrorMessage = textmodel.ResourceText
