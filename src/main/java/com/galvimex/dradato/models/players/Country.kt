package com.galvimex.dradato.models.players

/** A country of the players list, by its code and its name; the code also names its flag. */
class Country(
    var countryCode: String? = null,
    var countryName: String? = null
) {
    val title: String? get() = countryName
    val imageUrl: String? get() = countryCode

    /** The code that the players list filters on; a country row always has one. */
    val code: String get() = countryCode!!
}
