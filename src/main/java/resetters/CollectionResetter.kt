package resetters

/** How a pool resets an object given back to it: kind 14 leaves it as it is, any other kind clears it as a list. */
class CollectionResetter(@JvmField val kind: Int)
