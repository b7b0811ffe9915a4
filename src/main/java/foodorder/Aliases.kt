package foodorder

// The food order screen's steps under this version's names: the food fragments that hold them.
typealias FoodOrderNavigator = com.galvimex.dradato.ui.food.FoodOrderListener
typealias DefaultFoodOrderFragment = com.galvimex.dradato.ui.food.FoodMenuListFragment
typealias ItemDetailsFragment = com.galvimex.dradato.ui.food.FoodSelectFragment
typealias ItemEditorFragment = com.galvimex.dradato.ui.food.FoodExtraFragment
