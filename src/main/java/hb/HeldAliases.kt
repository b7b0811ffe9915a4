package hb

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias AppConfig = utils.AppConfig
typealias FoodOrderManager = com.galvimex.dradato.utils.FoodOrderManager
