package app.callbacks2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ToolbarState = com.garviro.livemap.sdk.model.Pinpoint
typealias PlaybackBrowser = androidx.media3.session.MediaBrowser
typealias PlaybackPlayer = androidx.media3.session.MediaController
typealias ServiceToken = androidx.media3.session.SessionToken
typealias ConnectionReply = androidx.media3.session.MediaSession.ConnectionResult
typealias ControllerDetails = androidx.media3.session.MediaSession.ControllerInfo
typealias CustomCommand = androidx.media3.session.SessionCommand
typealias PlaybackSession = androidx.media3.session.MediaSession
