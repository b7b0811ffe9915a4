/*
 * Orders category results by orderIndex, and compareValues sorts results with null data or a null
 * orderIndex before all others.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.models.map.category.Category

internal class CategoryOrderComparator : Comparator<Result<Category>> {
    override fun compare(o: Result<Category>, o1: Result<Category>) = compareValues(
        o.data?.orderIndex, o1.data?.orderIndex
    )
}
