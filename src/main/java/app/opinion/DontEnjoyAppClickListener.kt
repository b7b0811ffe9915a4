/*
 * Handles clicks in the dislike dialog activity, chosen by action. Action 0 only finishes the
 * activity. Any other value opens a mail chooser to the dislike address from remote config, with a
 * localized subject, and then finishes. With no configured address the activity just finishes; if
 * starting the chooser throws, an alert says no mail app exists and the activity finishes when it
 * is dismissed.
 */
package app.opinion

import android.content.Intent
import android.net.Uri
import android.view.View
import analytics.RemoteConfigProvider
import androidx.appcompat.app.AlertDialog
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.opinion.DontEnjoyAppDialogActivity
import org.koin.core.context.GlobalContext

class DontEnjoyAppClickListener(val activity: DontEnjoyAppDialogActivity, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }

            else -> {
                activity.run {
                    // The listener is not a KoinComponent, so the config is looked up in the
                    // global Koin context on every click.
                    val remoteConfig = GlobalContext.get().get<RemoteConfigProvider>()
                    val emailSubject = getString(R.string.my_opinion_dont_like_app_email_subject)
                    val emailAddress = remoteConfig.config.contactInfo?.myOpinionDislikeEmail
                    val emailChooserTitle =
                        getString(R.string.my_opinion_dont_like_app_email_chooser_title)
                    if (emailAddress != null) {
                        // ACTION_SENDTO with a mailto URI offers only apps that handle mail.
                        val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null))
                        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                        try {
                            startActivity(Intent.createChooser(intent, emailChooserTitle))
                        } catch (e: Exception) {
                            val builder = AlertDialog.Builder(this)
                            builder.setMessage(R.string.my_opinion_dont_like_app_no_mail_apps_error)
                            builder.setCancelable(true)
                            builder.setOnDismissListener { finish() }
                            builder.create().show()
                            return@run
                        }
                    }
                    // Runs after the chooser is started or when no mail is offered; the error
                    // dialog finishes the activity on dismiss.
                    finish()
                }
            }
        }
    }

}
