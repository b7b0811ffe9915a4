package c5

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias a_2 = androidx.sqlite.SQLiteConnection
