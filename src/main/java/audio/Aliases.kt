package audio

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AudioStage = androidx.media3.common.audio.AudioProcessor
typealias PitchSpeedStage = androidx.media3.common.audio.SonicAudioProcessor
