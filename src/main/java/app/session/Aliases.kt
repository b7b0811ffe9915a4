package app.session

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias SessionResult = androidx.media3.session.SessionResult
typealias IMediaController = androidx.media3.session.IMediaController
