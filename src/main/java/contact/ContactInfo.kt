/*
 * Gson fills this from a contact payload: two opt-in flags and a list of typed contacts.
 */
package contact

import com.google.gson.annotations.SerializedName

class ContactInfo {

    @SerializedName("optinPartenaires")
    val partnersOptin = false

    @SerializedName("optinFFT")
    val fftOptin = false

    @SerializedName("contactList")
    private val contacts: List<Contact>? = null

    /**
     * Gives the detail of the first EMAIL entry, or "" when the list is null, nothing matches, or
     * that detail is null; mobile works the same way for MOBILE.
     */
    val email: String
        get() = if (contacts == null) "" else contacts
            .firstOrNull { contact -> contact.type == "EMAIL" }
            ?.detail ?: ""

    val mobile: String
        get() = if (contacts == null) "" else contacts
            .firstOrNull { contact -> contact.type == "MOBILE" }
            ?.detail ?: ""

    class Contact {
        @SerializedName("typeContact")
        val type: String? = null

        @SerializedName("detailContact")
        val detail: String? = null
    }
}
