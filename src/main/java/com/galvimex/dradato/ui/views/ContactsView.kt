/*
 * A horizontal row of three ContactButtons, for email, phone and Twitter, inflated from
 * view_contacts. Each click reads contact info from a RemoteConfigRepository that Koin supplies
 * lazily, builds an Intent and starts an activity. The email and phone handlers start their
 * activity through the context of a view held in binding, and the Twitter handler uses the clicked
 * view's context. When a value a handler needs is null, the click does nothing.
 */
package com.galvimex.dradato.ui.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.dispatch.TypedHolder
import app.ui.text.ViewTextHelpers
import analytics.LocaleUtils
import analytics.RemoteConfigRepository
import com.galvimex.androlandgarros.R
import org.koin.core.component.KoinComponent

class ContactsView : LinearLayout, KoinComponent {

    /**
     * Fetched from Koin on first use, which is the first click, not during inflation; SYNCHRONIZED
     * lets only one thread run the lookup.
     */
    private val remoteConfigManager: RemoteConfigRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<RemoteConfigRepository>()
    }

    /**
     * Built from this view and the three buttons; the email and phone handlers take their context
     * from its entries.
     */
    val binding: TypedHolder

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_contacts, this)

        val btnEmail = ViewTextHelpers.findChildViewById(R.id.btnEmail, this) as ContactButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnEmail))
        val btnTelephone = ViewTextHelpers.findChildViewById(R.id.btnTelephone, this) as ContactButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnTelephone))
        val btnTwitter = ViewTextHelpers.findChildViewById(R.id.btnTwitter, this) as ContactButton?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btnTwitter))
        binding = TypedHolder(this, btnEmail, btnTelephone, btnTwitter)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The email and phone listeners receive this ContactsView, not the clicked button;
        // openTwitter also gets the clicked view for its context.
        btnEmail.setOnClickListener { sendEmail(this) }
        btnTelephone.setOnClickListener { dialPhone(this) }
        btnTwitter.setOnClickListener { openTwitter(this, it) }
    }

    private fun sendEmail(view: ContactsView) {
        // A French locale selects email, any other selects emailEn, so each language may lead to a
        // different address.
        val isFrench = LocaleUtils.isFrench()
        val email = if (isFrench) {
            remoteConfigManager.config.contactInfo?.email
        } else {
            remoteConfigManager.config.contactInfo?.emailEn
        }

        if (email != null) {
            // The subject is URL-encoded, so for an address E and subject "Need help" the URI is
            // mailto:E?subject=Need%20help.
            val mailtoValue = "mailto:" + email + "?" + "subject=" +
                    Uri.encode(view.resources.getString(R.string.help_faq_email_subject))

            // ACTION_SENDTO with a mailto URI asks for apps that handle email.
            val i = Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoValue))

            (binding.second as View).context.startActivity(i)
        }
    }

    private fun dialPhone(view: ContactsView) {
        val phoneNumber: String? = remoteConfigManager.config.contactInfo?.mobileNumber
        if (phoneNumber != null) {
            // Surrounding whitespace from the config value is trimmed, so " 0123 " becomes
            // tel:0123.
            val value = "tel:" + phoneNumber.trim()
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            val i = Intent(Intent.ACTION_DIAL)
            i.data = Uri.parse(value)

            (binding.third as View).context.startActivity(i)
        }
    }

    companion object {

        /**
         * Lives in the companion, so it reaches config through the view it is passed rather than
         * through this.
         */
        private fun openTwitter(view: ContactsView, clickedView: View) {
            val screenName = view.remoteConfigManager.config.contactInfo?.twitterProfileName
            val userId = view.remoteConfigManager.config.contactInfo?.twitterId

            // Both values are required, though the app intent uses only the id and the web
            // fallback only the screen name.
            if (screenName != null && userId != null) {
                val followIntent = Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=$userId"))
                followIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (followIntent.resolveActivity(clickedView.context.packageManager) != null) {
                    clickedView.context.startActivity(followIntent)
                } else {
                    val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/$screenName"))
                    clickedView.context.startActivity(webIntent)
                }
            }
        }

    }

}
