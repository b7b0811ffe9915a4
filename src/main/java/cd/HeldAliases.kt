package cd

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias d_2 = decoration.PaddingDecoration
