/*
 * Maps string keys to match-details Category groups in insertion order.
 */
package com.galvimex.dradato.models.matchdetails

import java.util.LinkedHashMap

class ContentStats {
    val statSetsMap: MutableMap<String, Category> = LinkedHashMap()
}
