package media

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias VideoSize = androidx.media3.common.VideoSize
typealias Metadata = androidx.media3.common.Metadata
typealias PlayerListener = androidx.media3.common.Player.Listener
typealias PlaybackTimeline = androidx.media3.common.Timeline
typealias StateListener = androidx.media3.common.Player.Listener
typealias MediaEntry = androidx.media3.common.MediaItem
typealias Player = androidx.media3.common.Player
typealias PlayerFailure = androidx.media3.common.PlaybackException
typealias PositionDetails = androidx.media3.common.Player.PositionInfo
typealias DeviceDetails = androidx.media3.common.DeviceInfo
typealias AudioFocusState = androidx.media3.common.AudioAttributes
typealias PlaybackSettings = androidx.media3.common.PlaybackParameters
typealias PlayerEvents = androidx.media3.common.Player.Events
typealias TrackInfo = androidx.media3.common.Tracks
typealias TimedMetadata = androidx.media3.common.Metadata
typealias MediaDetails = androidx.media3.common.MediaMetadata
typealias TrackSelectionSettings = androidx.media3.common.TrackSelectionParameters
