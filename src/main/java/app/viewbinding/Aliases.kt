package app.viewbinding

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias ViewBindingHelper = lookup.ViewLookup
