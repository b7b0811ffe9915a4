/*
 * Completes the account screen's sign-in result on the activity. For kind 0, a push user sync is
 * added to the push helper's subscription set, runs on the io scheduler and reports through
 * ResultCallback.
 */
package app.account

import app.common.DelayedAction
import app.core.AppUtils
import app.core.ResultCallback
import app.databinding.AccountBinding
import app.rx.RxSchedulers
import app.rx.adapter.ActionAdapter
import com.galvimex.dradato.ui.account.AccountActivity
import com.telnotec.sdk.TelnoTec
import io.reactivex.Completable

/**
 * Kind 0 syncs the push user and either reopens the login page or closes the screen;
 * any other kind only closes the screen.
 */
class AccountResultAction(val activity: AccountActivity, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val pushHelper = activity.telnoTecHelper
                // Without user consent nothing is synced.
                if (TelnoTec.getUserConsent()) {
                    pushHelper.subscriptionHelper.add(
                        Completable.fromAction(com.brightcove.player.analytics.PushUserIdSync(pushHelper, 6))
                            .subscribeOn(RxSchedulers.io)
                            .subscribe(ActionAdapter(ResultCallback(25), 13), ActionAdapter(ResultCallback(27), 14))
                    )
                }
                // A missing extra counts as false, so the screen closes.
                if (activity.intent.getBooleanExtra("KEY_IS_RE_LOGIN", false)) {
                    val authUrl = activity.presenter.buildAuthUrl()
                    AppUtils.navigator.openUrl(activity, authUrl)
                    val binding = activity.binding as AccountBinding?
                    val toolbar = binding?.appBar
                    if (toolbar != null) {
                        // Skipped when there is no binding; otherwise DelayedAction runs 100 ms
                        // later on the toolbar's thread.
                        toolbar.postDelayed(DelayedAction(activity, 6), 100L)
                    }
                } else {
                    activity.finish()
                }
            }
            else -> activity.finish()
        }
    }
}
