/*
 * Routes each value a flow emits to one screen reaction, chosen once by caseIndex when the
 * collector is built: showing or hiding a header's favorite button, opening news, video or photo
 * content, building and switching bottom-menu tab fragments, tracking and switching the clicked
 * tab, clearing the tickets back stack, relaunching the main activity on a tab, or forwarding to
 * an Rx emitter. The receiver's type depends on caseIndex and is cast inside the branch, so a
 * mismatched pair fails with ClassCastException on the first emission. Branch 2 creates one
 * navigation host fragment per menu page, keeps only the primary one attached, moves to the
 * selected page and then replays any pending deep link.
 */
package playerdetails

import analytics.DeepLinkRouter
import analytics.NavigationType
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.base.GalleryFragment
import app.config.MatchesResponse
import app.config2.InitConfig
import app.core.ViewUtils
import kotlin.NoWhenBranchMatchedException as NoWhenBranchException
import app.menu.state.BottomMenuUI
import app.menu2.ViewState
import app.news.OpenAction
import app.news.OpenNews
import app.news.OpenPhoto
import app.news.OpenVideo
import app.tickets3.TicketImportFragment
import app.video.VideoNewsKey
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.main.MainActivity
import com.galvimex.dradato.ui.main.navigation.CustomNavHostFragment
import app.navigation.NavigationHelper
import app.navigation.NavigationPage
import com.galvimex.dradato.ui.tickets.TicketsActivity
import com.galvimex.dradato.ui.video.VideoActivity
import io.reactivex.Emitter
import form.HeaderBinding
import menu.BottomMenuType
import kotlinx.coroutines.flow.FlowCollector

// Collects values for several screens; caseIndex selects what is done with each value.
class EventCollector(private val receiver: Any, private val caseIndex: Int) : FlowCollector<Any?> {
    /**
     * Each call handles one value on its own; the only state carried between emissions lives on
     * the receiver, such as the NavigationHelper's pages, primary page and pending deep link in
     * branch 2.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                val config = value as InitConfig
                val favorite: View = (receiver as HeaderBinding).favorite
                // GONE rather than INVISIBLE, so the header frees the button's space when
                // favorites are not available.
                favorite.visibility = if (config.isContentAvailable("favorites")) View.VISIBLE else View.GONE
            }
            1 -> {
                val a5 = receiver as View
                // Only the three known OpenAction subtypes are handled; any other subtype throws.
                when (val l = value as OpenAction) {
                    is OpenNews -> DeepLinkRouter.openNewsDetails(a5.context, l.uid, l.uids, false)
                    is OpenVideo -> {
                        val context = a5.context
                        val intent = Intent(context, VideoActivity::class.java)
                                .putExtra("EXTRA_ARGUMENTS", VideoNewsKey(l.news, false))
                        context.startActivity(intent)
                    }
                    is OpenPhoto -> DeepLinkRouter.openPhotoGallery(a5.context, l.news, false)
                    else -> throw NoWhenBranchException()
                }
            }
            2 -> {
                val b = value as ViewState
                // An empty menu list changes nothing, so a pending deep link waits for a later
                // non-empty state.
                if (b.menuItems.isNotEmpty()) {
                    val a4 = b.menuItems as List<BottomMenuUI>
                    val d1 = receiver as NavigationHelper
                    // HOME is preferred, otherwise the first item; for example a menu of NEWS and
                    // MATCHES makes NEWS the primary page.
                    val primaryPage = (a4.firstOrNull { it.type == BottomMenuType.HOME }
                            ?: a4.first())
                    val c = d1.fragmentManager
                    // Removing before adding leaves exactly one registration of the callback,
                    // however many states arrive.
                    c.removeOnBackStackChangedListener(d1.pendingCallback)
                    c.addOnBackStackChangedListener(d1.pendingCallback)
                    val list = ArrayList<NavigationPage>(a4.size)
                    for (j2 in a4) {
                        list.add(NavigationPage(j2))
                    }
                    // A primary page set by an earlier emission is kept, so only the first
                    // non-empty state picks it from the menu.
                    val current0 = d1.primaryPage
                    val f = if (current0 != null) {
                        current0
                    } else {
                        list.first { it.menu == primaryPage }
                    }
                    d1.pages = list
                    d1.primaryPage = f
                    for (e in list) {
                        val e1 = e == f
                        // Lookup is by route key, so a tab fragment the manager already holds is
                        // reused rather than added a second time.
                        if ((c.findFragmentByTag(e.routeKey()) as CustomNavHostFragment?) == null) {
                            ViewUtils.logDebug(d1, "creating=" + e.routeKey())
                            // Navigation graph of the tab, in the order of the menu types
                            val graphId = when (e.menu.type.ordinal) {
                                0 -> R.navigation.bottom_menu_home_navigation
                                1 -> R.navigation.bottom_menu_news_navigation
                                2 -> R.navigation.bottom_menu_matches_navigation
                                3 -> R.navigation.bottom_menu_schedule_navigation
                                4 -> R.navigation.bottom_menu_draws_navigation
                                else -> throw NoWhenBranchException()
                            }
                            val bundle = Bundle()
                            // This is the argument key NavHostFragment reads its graph id from, so
                            // the host inflates the tab's graph.
                            bundle.putInt("android-support-nav:fragment:graphId", graphId)
                            val j1 = NavHostFragment()
                            j1.arguments = bundle
                            val a2 = CustomNavHostFragment()
                            // The plain NavHostFragment only carries the bundle; its arguments go
                            // to the custom host, which is the fragment actually added.
                            a2.arguments = j1.arguments
                            val c2 = c.beginTransaction()
                            c2.add(d1.pageId, a2, e.routeKey())
                            // Only the primary page stays attached and becomes the primary
                            // navigation fragment, so it gets back presses; every other tab is
                            // added detached, keeping its state without a view.
                            if (!e1) c2.detach(a2) else c2.setPrimaryNavigationFragment(a2)
                            c2.setReorderingAllowed(true)
                            // commitNow makes each fragment findable by tag before the next page
                            // is checked and before the selection step below looks it up.
                            c2.commitNow()
                        } else ViewUtils.logDebug(d1, "existing=" + e.routeKey())
                    }
                    // Throws if no menu item is flagged as selected.
                    val e = list.first { it.menu.isSelected }
                    val cur = d1.currentFragment()
                    ViewUtils.logDebug(d1, "initGraphs new=" + e + " current=" + (if (cur != null) d1.findPage(cur) else null))
                    val cur1 = d1.currentFragment()
                    // When the selected page is already the shown one, nothing is switched.
                    if (e != (if (cur1 != null) d1.findPage(cur1) else null)) {
                        ViewUtils.logDebug(d1, "onItemSelected=" + e.routeKey() + "}")
                        // Read before the pop below, which is only queued, so this is the fragment
                        // shown before switching; a null here throws.
                        val current = d1.currentFragment()!!
                        ViewUtils.logDebug(d1, "popup to home")
                        val f1 = d1.primaryPage!!
                        val s = f1.routeKey()
                        // Pops back to and including the entry named after the primary page, so a
                        // switch always starts from the primary tab.
                        c.popBackStack(s, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        val f2 = d1.primaryPage!!
                        // Selecting the primary page ends with the pop; any other page is attached
                        // in a transaction added to the back stack.
                        if (f2.routeKey() != e.routeKey()) {
                            val f3 = d1.primaryPage!!
                            val a5 = f3.routeKey() == current.tag
                            val f0 = c.findFragmentByTag(e.routeKey()) as CustomNavHostFragment
                            ViewUtils.logDebug(d1, "attach=" + !a5 + " = " + f0.tag)
                            val c3 = c.beginTransaction()
                            c3.attach(f0)
                            c3.setPrimaryNavigationFragment(f0)
                            // In both branches the entry gets the primary page's route key, since
                            // in the else branch the current tag equals it, which is the name the
                            // inclusive pop above looks for on the next switch.
                            if (!a5) {
                                val f4 = d1.primaryPage!!
                                ViewUtils.logDebug(d1, "detach=" + f4.routeKey())
                                val f5 = d1.primaryPage!!
                                val f01 = c.findFragmentByTag(f5.routeKey())!!
                                c3.detach(f01)
                                val f6 = d1.primaryPage!!
                                c3.addToBackStack(f6.routeKey())
                            } else {
                                ViewUtils.logDebug(d1, "detach=" + current.tag)
                                c3.detach(current)
                                c3.addToBackStack(current.tag)
                            }
                            c3.setReorderingAllowed(true)
                            // commit rather than commitNow, because commitNow rejects a
                            // transaction that is added to the back stack.
                            c3.commit()
                        }
                    }
                    val g = d1.pendingDeepLink
                    // Replayed only once every tab fragment exists, then cleared so it runs once.
                    if (g != null) d1.navigateToDeepLink(g)
                    d1.pendingDeepLink = null
                }
            }
            3 -> {
                val j = value as BottomMenuUI
                val activity = receiver as MainActivity
                val tracker = activity.lazyHolder.value
                val b2 = j.type
                // Tracking label of the tab, in the order of the menu types
                val s = when (b2.ordinal) {
                    0 -> "Accueil"
                    1 -> "Actualites"
                    2 -> "Matchs"
                    3 -> "Programme"
                    4 -> "Tableaux"
                    else -> throw NoWhenBranchException()
                }
                // The click is reported under the tab bar before the activity switches its menu
                // type and posts the fragment built for that type.
                tracker.hitClickWithDefaults(NavigationType.NAVIGATION, s, 2, "tab_bar")
                activity.setBottomMenuType(b2)
                val b1 = activity.createFragmentFor(b2)
                activity.deepLinkViewModel.postEvent(b1)
            }
            4 -> {
                // Only the MatchesResponse object is accepted; any other value throws.
                if (value as MatchesResponse != MatchesResponse) throw NoWhenBranchException()
                val ticketsActivity = (receiver as TicketImportFragment).requireActivity() as TicketsActivity
                val supportFragmentManager = ticketsActivity.supportFragmentManager
                // A null name with the inclusive flag pops every entry, emptying the tickets
                // activity's back stack.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            5 -> {
                val j = value as BottomMenuUI
                val f = receiver as GalleryFragment<*>
                val b2 = j.type
                // The chosen tab type goes in EXTRA_BOTTOM_MENU_TYPE, and the gallery finishes so
                // back does not return to it.
                val intent = Intent(f, MainActivity::class.java).putExtra("EXTRA_BOTTOM_MENU_TYPE", b2)
                f.startActivity(intent)
                f.finish()
            }
            else -> {
                (receiver as Emitter<Any?>).onNext(value as Any)
            }
        }
    }
}
