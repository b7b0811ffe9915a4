/*
 * Labelled group of CategoryStats; the LinkedHashMap keeps entries in insertion order.
 */
package com.galvimex.dradato.models.matchdetails

import java.util.LinkedHashMap

class Category() {
    var label: String = ""

    val statsCategoryMap: MutableMap<String, CategoryStats> = LinkedHashMap()
}
