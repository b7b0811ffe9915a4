package android.support.v4.media.session

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias BottomMenuIds = b_2
