package i7

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias b_2 = com.bumptech.glide.load.Encoder<Any>
typealias i_2 = com.bumptech.glide.load.Options
