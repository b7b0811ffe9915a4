/*
 * Models one voucher read by Gson from JSON. The time property turns the "date" string into epoch
 * milliseconds on every read, using one formatter shared by all instances. isFoodMenu sorts
 * vouchers by their label text.
 */
package com.galvimex.dradato.models.tickets

import com.google.gson.annotations.SerializedName
import com.galvimex.dradato.utils.AppUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

data class Voucher(
        @SerializedName("isMasterCard")
        var isMasterCard: Boolean = false,
        @SerializedName("idCommande")
        var idCommande: String = "",
        @SerializedName("clientId")
        var clientId: String = "",
        @SerializedName("id")
        var id: String = "",
        @SerializedName("barCode")
        var barCode: String = "",
        @SerializedName("orderProductId")
        var orderProductId: String = "",
        @SerializedName("label")
        var label: String = "",
        @SerializedName("price")
        var price: Float = 0f,
        @SerializedName("date")
        var date: String = "",
        @SerializedName("recipient")
        var recipient: String = "",
        @SerializedName("eTicketIsDownloadable")
        var eTicketIsDownloadable: Boolean = false,
        @SerializedName("categoryLabel")
        var categoryLabel: String = "",
        @SerializedName("type")
        var type: String = "",
        @SerializedName("productsId")
        var productsIds: List<String> = emptyList()
) {

    // Parsed from the date string; falls back to the stored value when it can't be parsed
    var time: Long = 0
        get() {
            // The string is parsed on each access, so a later change to date is reflected at once;
            // an empty or malformed string raises ParseException here.
            val parsed: Date? = try {
                DATE_FORMAT.parse(date)
            } catch (e: ParseException) {
                null
            }
            // When parsing fails, the stored backing value is returned, which stays 0 unless it
            // was assigned.
            return parsed?.time ?: field
        }

    /**
     * Case-insensitive substring match, so any label containing "menu" in any casing qualifies;
     * the type field is not consulted.
     */
    fun isFoodMenu() = label.contains(TYPE_FOOD_MENU, true)

    companion object {
        const val TABLE_NAME = "Vouchers"
        private const val TYPE_FOOD_MENU = "menu"
        // Pattern is year-month-day then hour:minute, with the locale from AppUtils; the parsed
        // text is read in the default time zone.
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm", AppUtils.getLocale())
    }
}
