package audioeffects

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias SilenceSkipStage = androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
