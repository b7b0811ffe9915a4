package emoji

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias EmojiReplacementSpan = androidx.emoji2.text.EmojiSpan
