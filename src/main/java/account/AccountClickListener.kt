/*
 * Handles taps on the two buttons of the account-removal start screen, chosen by action: 0 deletes
 * the current identity and 1 goes back. Each branch also sends one click hit to the fragment's
 * tracker.
 */
package account

import analytics.NavigationType
import android.view.View
import android.widget.Toast
import app.auth.IdentityApi
import com.galvimex.androlandgarros.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AccountClickListener(val fragment: RemoveAccountStartFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> {
                val presenter = fragment.presenter
                // Cancels any earlier delete request still running, so repeated taps leave only
                // the latest subscription stored on the presenter.
                presenter.disposable?.dispose()
                // Without a current account the request is still sent, with an empty id.
                val userId = presenter.accountStore.getAccount()?.userId() ?: ""
                // The completion is mapped to a Single so that success calls onAccountDeleted; the
                // call runs on the io scheduler and both callbacks run on the main thread.
                presenter.disposable = (presenter.dependencies.sessionLazy.value as IdentityApi).deleteIdentity(userId)
                        .toSingleDefault(Unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ presenter.onAccountDeleted() }, {
                            Toast.makeText(view.context, R.string.common_content_friendly_error, Toast.LENGTH_LONG).show()
                        })
                fragment.tracker.hitClickWithDefaults(NavigationType.ACTION, "delete_my_account", 3, "My_Account", "delete_account")
            }
            else -> {
                fragment.accountListener.onBackPressedDispatcher.onBackPressed()
                fragment.tracker.hitClickWithDefaults(NavigationType.NAVIGATION, "cancel", 3, "My_Account", "delete_account")
            }
        }
    }
}
