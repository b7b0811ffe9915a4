package receipt

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias PayedBasketFragment = com.galvimex.dradato.ui.food.qrcode.CurrentOrdersFragment
