package fooddata

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias FoodItem = com.galvimex.dradato.models.prismic.food.FoodItem
