package setup

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias Factory = androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
typealias Config = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration
