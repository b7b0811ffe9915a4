package menu

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias FoodCategory = com.galvimex.dradato.models.prismic.food.FoodItem.FoodType
