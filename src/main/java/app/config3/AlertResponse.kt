/*
 * Gson-mapped alert payload: an optional data block carries the display flag, icon, message and
 * link straight from JSON, and the alert level is worked out from the icon string.
 */
package app.config3

import com.google.gson.annotations.SerializedName

class AlertResponse
{
    @SerializedName("data")
    val data: AlertData? = null

    class AlertData
    {
        @SerializedName("display_alert")
        val displayAlert: Boolean = false

        @SerializedName("icon")
        val icon: String? = null

        @SerializedName("message")
        val message: String? = null

        @SerializedName("link")
        val link: AlertLink? = null

        // Recomputed on every read and never stored: only the exact, case-sensitive icon "Warning"
        // gives WARNING, while a null or any other icon gives INFO.
        val level: AlertLevel
            get()
            {
                val level: AlertLevel
                if (icon == "Warning")
                    level = AlertLevel.WARNING
                else
                    level = AlertLevel.INFO
                return level
            }

        class AlertLink
        {
            @SerializedName("url")
            val url: String? = null
        }
    }
}
