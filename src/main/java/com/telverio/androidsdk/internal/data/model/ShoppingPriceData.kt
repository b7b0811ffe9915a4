/*
 * Turns a price held as raw value and currency strings into display text on each read of
 * formattedPrice, choosing the formatter by currency code length.
 */
package com.telverio.androidsdk.internal.data.model

import kotlinx.serialization.Serializable
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

@Serializable
data class ShoppingPriceData(val value: String? = null, val currency: String? = null) {

    val formattedPrice: String get() {
        val cnt = currency
        val valu = value

        valu?.let { v ->
            v.toDoubleOrNull()?.let { price ->
                val nf: NumberFormat
                // Null, empty or one-character codes take the plain number formatter branch.
                if (cnt != null && cnt.length > 1) {
                    nf = NumberFormat.getCurrencyInstance(Locale.getDefault())
                    try {
                        nf.currency = Currency.getInstance(cnt)
                    } catch (e: Exception) {
                        // Unknown currency code: keep the locale's currency
                    }
                } else {
                    nf = NumberFormat.getNumberInstance(Locale.getDefault()).apply {
                        minimumFractionDigits = 2
                        maximumFractionDigits = 2
                        // Here cnt has at most one character, so the lookup below throws and EUR
                        // stays.
                        if (cnt != null) {
                            currency = Currency.getInstance("EUR")
                        }
                        if (cnt != null) {
                            try {
                                currency = Currency.getInstance(cnt)
                            } catch (e: Exception) {
                                // Unknown currency code: keep EUR
                            }
                        }
                    }
                }

                // Set after both branches so formatted output has exactly two decimals.
                nf.minimumFractionDigits = 2
                nf.maximumFractionDigits = 2

                val formatted = try {
                    nf.format(price)
                } catch (e: Exception) {
                    null
                }
                // On a formatting error, the raw code is prefixed to the raw value, e.g. "EUR" and
                // "9.9" give "EUR9.9".
                return formatted ?: "${cnt ?: ""}$v"
            }
        }

        // Reached when value is null or not a parseable number, such as "abc".
        return ""
    }
}
