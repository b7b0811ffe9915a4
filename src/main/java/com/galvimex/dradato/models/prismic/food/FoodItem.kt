/*
 * Wraps a Gson-mapped Prismic document for one food item, whose fields all sit in a nullable Data.
 * Each getter reads one Data field and falls back to an empty string, zero or null when the data
 * or the field is missing. The type string is mapped to FoodType. The property forms just call
 * those getters. Equality and hashing use the id alone.
 */
package com.galvimex.dradato.models.prismic.food

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.models.prismic.BasePrismicModel
import java.io.Serializable
import java.util.Objects

class FoodItem(
    @SerializedName("data")
    val data: Data?
) : BasePrismicModel() {

    fun getTitle(): String {
        return data?.title ?: ""
    }

    fun getSubtitle(): CharSequence {
        return data?.subtitle ?: ""
    }

    fun getDescription(): CharSequence {
        return data?.description ?: ""
    }


    fun getPrice(): Float {
        return data?.price ?: 0F
    }

    fun getImage(): Photo? {
        return data?.image
    }

    fun getProductId(): String {
        return data?.productId ?: ""
    }

    fun getFoodType(): FoodType {
        // Matching is exact and case-sensitive: "drink" gives DRINK, while "Drink", an unknown
        // value or a null type gives NONE.
        return when (data?.type) {
            TYPE_MAIN -> FoodType.MAIN
            TYPE_DRINK -> FoodType.DRINK
            TYPE_EXTRA -> FoodType.EXTRA
            TYPE_DESSERT -> FoodType.DESSERT
            else -> { FoodType.NONE }
        }
    }

    // The same values as properties, for the callers that read them so (JVM names kept apart).
    val title: String @JvmName("title") get() = getTitle()
    val subtitle: CharSequence @JvmName("subtitle") get() = getSubtitle()
    val description: CharSequence @JvmName("description") get() = getDescription()
    val price: Float @JvmName("price") get() = getPrice()
    val image: Photo? @JvmName("image") get() = getImage()
    val productId: String @JvmName("productId") get() = getProductId()
    val foodType: FoodType @JvmName("foodType") get() = getFoodType()

    /**
     * Two items with the same id are equal even if their data differs; hashCode hashes only the id
     * to stay consistent with this.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is FoodItem) return false
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return Objects.hash(this.id)
    }

    /**
     * Every field is nullable, so a document missing a key still deserializes; the getters above
     * supply the fallbacks.
     */
    data class Data(
        @SerializedName("title") val title: String?,
        @SerializedName("product_id") val productId: String?,
        @SerializedName("subtitle") val subtitle: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("price") val price: Float?,
        @SerializedName("image") val image: Photo?
    ) : Serializable

    enum class FoodType {
        MAIN,
        DRINK,
        EXTRA,
        DESSERT,
        NONE
    }

    companion object {

        /**
         * These must match the raw "type" values exactly, or getFoodType returns NONE.
         */
        const val TYPE_MAIN: String = "main"
        const val TYPE_DRINK: String = "drink"
        const val TYPE_EXTRA: String = "extra"
        const val TYPE_DESSERT: String = "dessert"
    }


}
