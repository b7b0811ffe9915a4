/*
 * Converts model values to JSON text and back with one shared Gson instance, in six pairs of
 * functions. In each pair, one function writes a value and the other parses it back into the same
 * type. The reading functions return null for a null or empty string and never call Gson on it.
 * The writing functions pass a null argument straight to Gson, which writes it as the text null.
 */
package com.galvimex.dradato.models.db.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galvimex.dradato.models.prismic.BasePrismicModel
import com.galvimex.dradato.models.prismic.food.FoodItem
import com.galvimex.dradato.models.prismic.news.News
import com.galvimex.dradato.models.tickets.Gate
import com.galvimex.dradato.models.tickets.Spectator

class Converters {

    /**
     * A single Gson instance serves every conversion; it keeps no per-call state, so all the
     * functions below can share it.
     */
    val gson: Gson = Gson()

    fun fromStringToData(value: String?): News.Data? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(value, News.Data::class.java)
        }
    }

    fun fromDataToString(data: News.Data?): String {
        // A null argument is written as the text null, which is not empty, so the reading function
        // hands it to Gson, which parses it back to null.
        return gson.toJson(data)
    }

    fun fromStringToList(value: String?): List<String>? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds a
            // List of the declared element type rather than falling back to its own generic map
            // objects; the other list readers below do the same.
            gson.fromJson(value, object : TypeToken<List<String>>() {}.type)
        }
    }

    fun fromListToString(list: List<String>?): String {
        return gson.toJson(list)
    }

    fun fromStringToLinkDocument(value: String?): List<BasePrismicModel.LinkedDocuments>? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(value, object : TypeToken<List<BasePrismicModel.LinkedDocuments>>() {}.type)
        }
    }

    fun fromLinkDocumentsToString(list: List<BasePrismicModel.LinkedDocuments>?): String {
        return gson.toJson(list)
    }

    fun fromItemListToString(list: List<FoodItem>?): String {
        return gson.toJson(list)
    }

    fun fromStringToFoodItemList(value: String?): List<FoodItem>? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(value, object : TypeToken<List<FoodItem>>() {}.type)
        }
    }

    fun fromListGatesToString(list: List<Gate>?): String {
        return gson.toJson(list)
    }

    fun fromStringToGates(value: String?): List<Gate>? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(value, object : TypeToken<List<Gate>>() {}.type)
        }
    }

    fun fromStringToSpectator(value: String?): Spectator? {
        return if (value.isNullOrEmpty()) {
            null
        } else {
            gson.fromJson(value, Spectator::class.java)
        }
    }

    fun fromSpectatorToString(data: Spectator?): String {
        return gson.toJson(data)
    }
}
