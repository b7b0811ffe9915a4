package cart

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias BasketFragment = com.galvimex.dradato.ui.food.basket.FoodBasketFragment
