/*
 * Labelled set of Stats rows, kept by LinkedHashMap in insertion order.
 */
package com.galvimex.dradato.models.matchdetails

import java.util.LinkedHashMap

class CategoryStats() {
    var label: String = ""

    val statsMap: MutableMap<String, Stats> = LinkedHashMap()
}
