package c2

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias z0 = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
