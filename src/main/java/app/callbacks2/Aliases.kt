package app.callbacks2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ToolbarState = com.garviro.livemap.sdk.model.Pinpoint
