package hb

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

/**
 * The ticket settings of the remote config (key "settings", JSON): the links of the resell section
 * and the texts of the two dialogs shown after a beneficiary is assigned.
 */
class RemoteConfigManager(private val gson: Gson) {

    /** The settings as last fetched; every section is null when the key holds nothing. */
    fun settings(): Settings =
        gson.fromJson(FirebaseRemoteConfig.getInstance().getString(KEY_SETTINGS), Settings::class.java) ?: Settings()

    class Settings(private val resellSection: ResellSection? = null, private val beneficiarySection: BeneficiarySection? = null) {
        fun resellSection() = resellSection
        fun beneficiarySection() = beneficiarySection
    }

    class ResellSection(private val links: Links? = null) {
        fun links() = links
    }

    class Links(private val resellLink: Link? = null, private val cancelLink: Link? = null) {
        fun resellLink() = resellLink
        fun cancelLink() = cancelLink
    }

    /** A localized value; the code reads it as url() whether it holds a link or a text. */
    class Link(private val url: String? = null) {
        fun url() = url
    }

    class BeneficiarySection(private val primaryDialog: Dialog? = null, private val secondaryDialog: Dialog? = null) {
        fun primaryDialog() = primaryDialog
        fun secondaryDialog() = secondaryDialog
    }

    class Dialog(private val button: Link? = null, private val message: Link? = null) {
        fun button() = button
        fun message() = message
    }

    companion object {
        const val KEY_SETTINGS = "settings"
    }
}
