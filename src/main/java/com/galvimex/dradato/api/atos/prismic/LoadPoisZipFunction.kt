/*
 * Combines three streams' results (categories, points of interest and events grouped under string
 * keys) into a map from category data to its points. Events are attached to each point's data
 * first, and the points are then grouped under their categories.
 */
package com.galvimex.dradato.api.atos.prismic

import com.galvimex.dradato.models.map.Event
import com.galvimex.dradato.models.map.Poi
import com.galvimex.dradato.models.map.Result
import com.galvimex.dradato.models.map.category.Category

import io.reactivex.functions.Function3

/**
 * The caller supplies the map that is filled and returned as the same instance, so entries from
 * earlier calls stay unless the caller clears them.
 */
internal class LoadPoisZipFunction(private val resultMap: MutableMap<Category, List<Result<Poi>>>) :
        Function3<List<Result<Category>>, List<Result<Poi>>, Map<String, Collection<Event>>, MutableMap<Category, List<Result<Poi>>>> {
    override fun apply(
        t1: List<Result<Category>>,
        t2: List<Result<Poi>>,
        t3: Map<String, Collection<Event>>
    ): MutableMap<Category, List<Result<Poi>>> {
        // The map keys are ignored, and all events from every collection are searched together.
        val list = t3.values.flatten()
        // Attach to each poi the events that reference it
        t2.forEach { poi ->
            poi.data?.events?.addAll(list.filter { it.poi?.id == poi.id })
        }
        // Group the pois by category, skipping empty categories
        t1.forEach { category ->
            val categoryPois = t2.filter { it.data?.category?.id == category.id }
            val categoryData = category.data
            // A category with null data cannot serve as a key, so it is skipped even if points
            // reference it.
            if (categoryPois.isNotEmpty() && categoryData != null) {
                resultMap[categoryData] = categoryPois
            }
        }
        return resultMap
    }
}
