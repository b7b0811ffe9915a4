/*
 * Holds one voucher as read from JSON by Gson. Each field is bound to the key of the same name,
 * except productsIds, which reads "productsId". Every constructor parameter has a default, such as
 * an empty string, false, zero or an empty list. Two checks classify the voucher by its product
 * type code, and the companion keeps one date format for all vouchers.
 */
package app.model.voucher

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import analytics.LocaleUtils

data class Voucher(
    @SerializedName("isMasterCard") //0
    val isMasterCard: Boolean = false,
    @SerializedName("idCommande") //1
    val idCommande: String = "",
    @SerializedName("clientId") //2
    val clientId: String = "",
    @SerializedName("id") //3
    val id: String = "",
    @SerializedName("barCode") //4
    val barCode: String = "",
    @SerializedName("orderProductId") //5
    val orderProductId: String = "",
    @SerializedName("label") //6
    val label: String = "",
    @SerializedName("price") //7
    val price: Float = 0f,
    @SerializedName("date") //8
    val date: String = "",
    @SerializedName("recipient") //9
    val recipient: String = "",
    @SerializedName("eTicketIsDownloadable") //10
    val eTicketIsDownloadable: Boolean = false,
    @SerializedName("categoryLabel") //11
    val categoryLabel: String = "",
    @SerializedName("productTypeCode") //12
    val productTypeCode: String = "",
    @SerializedName(value = "type") //13
    val type: String = "",
    @SerializedName(value = "productsId") //14
    val productsIds: List<String> = emptyList(),
) {
    /** The voucher's name in the tracking of its clicks: its product type code. */
    val trackingName: String get() = productTypeCode

    fun isServiettes(): Boolean {
        // The match is exact and case-sensitive, so "ADD_SERVIETTES" or a code with extra spaces
        // returns false.
        return productTypeCode.equals("add_serviettes", ignoreCase = false)
    }

    fun isBonAchat(): Boolean {
        // This uses the same exact matching as isServiettes, so the two checks are never both true
        // for one voucher.
        return productTypeCode.equals("add_bonachat", ignoreCase = false)
    }

    companion object {
        /**
         * The pattern has minute precision and takes its locale from LocaleUtils. It is created
         * once on the companion and reused rather than built per voucher.
         */
        val vouchersDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", LocaleUtils.locale)
    }

}
