/*
 * Turns each home event value into one navigation call on DeepLinkRouter, or into an activity
 * start. The shortcut options are matched as SortOption or IdleState constants, and the rest by
 * their type.
 */
package app.stadia

import analytics.Agenda
import analytics.DeepLinkRouter
import analytics.Practices
import analytics.RemoteConfigRepository
import analytics.Vouchers
import analytics.AnalyticsTracker as XitiTracker
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import app.home2.BlockValue
import app.home2.IdleState
import app.home2.OpenCourtOccupation
import app.home2.OpenNews
import app.home2.OpenUrl
import app.home2.ShareEffect
import app.home2.SortOption
import com.galvimex.dradato.ui.food.FoodOrderActivity
import org.koin.core.context.GlobalContext

/**
 * Opens what a one-off event of the in-stadium home asks for: the feature screens of the shortcuts,
 * the court occupation and practical information pages, a stadium news item, a link, or the share
 * sheet.
 */
internal fun BlockValue.handle(fragment: Fragment, view: View, tracker: XitiTracker) {
    // Every branch starts from the clicked view's context, except the share sheet, which starts
    // from the fragment.
    val context = view.context
    when (this) {
        SortOption.tickets -> DeepLinkRouter.openTickets(context, openCalendar = false)
        SortOption.animations -> DeepLinkRouter.navigate(context, Agenda())
        // The food activity start is handed to requireLogin as a block and is not run here
        // directly.
        SortOption.food -> DeepLinkRouter.requireLogin(context) {
            context.startActivity(Intent(context, FoodOrderActivity::class.java))
        }
        SortOption.myVouchers -> DeepLinkRouter.navigate(context, Vouchers())
        // The practical information link is read from remote config through Koin's global context
        // when the event arrives. A null anywhere along that chain passes null to the web view.
        SortOption.practicalInfos -> DeepLinkRouter.startWebViewActivity(
            context,
            GlobalContext.get().get<RemoteConfigRepository>().config.urlStrings?.practicalInfoApp?.localize(),
        )
        IdleState.INSTANCE -> DeepLinkRouter.navigate(context, Practices())
        is OpenCourtOccupation -> DeepLinkRouter.startWebViewActivity(context, url)
        is OpenNews -> DeepLinkRouter.openNewsById(context, uid, isStadiaNews = true)
        is OpenUrl -> DeepLinkRouter.openUrl(context, url)
        is ShareEffect -> url?.let {
            // A share whose url is null does nothing. Otherwise the url goes into a plain-text
            // ACTION_SEND chooser that has no title.
            fragment.startActivity(
                Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, it), null),
            )
        }
    }
}
