package z9

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias FanFragment = com.galvimex.dradato.ui.fan.FanFragment
