package app.db.schema

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias PreferenceValueFlow = app.db.schema.KeyedPreferenceFlow
