package com.galvimex.dradato.api.atos.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvimex.dradato.models.matchdetails.Category
import t8.CategoryStats
import com.galvimex.dradato.models.matchdetails.ContentStats
import com.galvimex.dradato.models.matchdetails.Stats
import java.lang.reflect.Type

/**
 * Builds the result from three nested JSON object levels (category, item, stat), keeping each
 * level's object keys as map keys.
 */
class MatchStatsDeserializer : JsonDeserializer<ContentStats> {

    private val labelKey = "label"
    private val categoriesKey = "categories"
    private val statsKey = "stats"

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ContentStats {
        val matchStats = ContentStats()
        // A missing label, categories or stats member makes the matching get return null, so
        // deserialization throws rather than skipping the entry.
        val categories = json.asJsonObject.entrySet()
        for (category in categories) {
            val categoryStats = Category()
            val categoryJson = category.value.asJsonObject
            categoryStats.label = categoryJson.get(labelKey).asString

            val items = categoryJson.get(categoriesKey).asJsonObject.entrySet()
            for (item in items) {
                val categoryStatsItem = CategoryStats()
                val categoryStatsItemJson = item.value.asJsonObject
                categoryStatsItem.label = categoryStatsItemJson.get(labelKey).asString

                val stats = categoryStatsItemJson.get(statsKey).asJsonObject.entrySet()
                for (statItem in stats) {
                    val statItemJson = statItem.value
                    // A fresh Gson is used here instead of context, so adapters registered on the
                    // calling Gson do not apply to Stat.
                    val stat = Gson().fromJson(statItemJson, Stats::class.java)
                    categoryStatsItem.statsMap[statItem.key] = stat
                }
                categoryStats.statsCategoryMap[item.key] = categoryStatsItem
            }
            matchStats.statSetsMap[category.key] = categoryStats
        }
        return matchStats
    }
}
