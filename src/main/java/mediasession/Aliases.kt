package mediasession

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias PlaybackSession = androidx.media3.session.MediaSession
typealias ServicePlaybackSession = androidx.media3.session.MediaSession
typealias SessionService = androidx.media3.session.MediaSessionService
