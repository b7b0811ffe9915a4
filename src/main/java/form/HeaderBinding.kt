/*
 * Serves the child views of several layouts through one binding. Each constructor stores the
 * children as a list in a fixed order. Each named property looks its name up in the list that
 * NAMES holds for the binding's kind, then reads the view at that position. One property can land
 * on different positions under different kinds, so callers must pass the children in exactly that
 * order and read only the properties their kind names.
 */
package form

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.text.findChildViewById
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.views.news.RadioView
import com.galvimex.dradato.ui.views.toolbar.RgToolbar
import com.google.android.material.tabs.TabLayout

/**
 * The view bindings of several layouts in one class, told apart by [kind]: 0 the toolbar
 * ([inflate]), 1 the ticket details header, 2 the agenda event details, 6 the transmission in
 * progress dialog, 7 the player's short header and 9 the agenda event card. Each child view is read
 * under the name its layout gives it.
 */
class HeaderBinding private constructor(
    private val rootView: View,
    val kind: Int,
    private val views: List<View>,
) : ViewBinding {

    /** Kinds 6, 7 and 9: a root and five children, in the order of [NAMES]. */
    constructor(root: View, first: View, second: View, third: View, fourth: View, fifth: View, kind: Int) :
        this(root, kind, listOf(first, second, third, fourth, fifth))

    /**
     * Kind 1: the seven children are matched to the kind-1 names by position, so count is read as
     * subtitleView, date as dateView, name as titleView and viewPager as headerTeamName.
     */
    constructor(
        root: LinearLayout, count: TextView, date: TextView, name: TextView, progress: ContentLoadingProgressBar,
        tabLayout: TabLayout, toolbar: RgToolbar, viewPager: ViewPager2,
    ) : this(root, 1, listOf(count, date, name, progress, tabLayout, toolbar, viewPager))

    /**
     * Kind 2: the eight children come in the same order as the kind-2 names, so each property
     * reads the parameter of the same name.
     */
    constructor(
        root: View, categories: View, content: View, description: View, goThere: View, image: View,
        poiIcon: View, poiText: TextView, title: View,
    ) : this(root, 2, listOf(categories, content, description, goThere, image, poiIcon, poiText, title))

    /**
     * The name's index in the kind's list picks the view, so title reads position 4 under kind 6
     * and position 7 under kind 2. A name missing from that list gives index -1, and views[-1]
     * throws; a kind with no entry in NAMES makes getValue throw.
     */
    private fun child(name: String): View = views[NAMES.getValue(kind).indexOf(name)]

    override fun getRoot(): View = rootView

    /**
     * Kind 0 only; each cast throws ClassCastException if the stored view is of another type.
     */
    val accountIcon: ImageView get() = child("accountIcon") as ImageView
    val backIcon: ImageView get() = child("backIcon") as ImageView
    val radioIcon: RadioView get() = child("radioIcon") as RadioView
    val ticketsIcon: ImageView get() = child("ticketsIcon") as ImageView

    val subtitleView: View get() = child("subtitleView")
    val dateView: View get() = child("dateView")
    val titleView: View get() = child("titleView")
    val progressBar: View get() = child("progressBar")
    val headerTeamName: View get() = child("headerTeamName")

    /**
     * Kind 2 only, apart from goThere, image and title, which kinds 6, 7 or 9 also list at their
     * own positions.
     */
    val categories: ViewGroup get() = child("categories") as ViewGroup
    val content: View get() = child("content")
    val description: TextView get() = child("description") as TextView
    val goThere: View get() = child("goThere")
    val image: View get() = child("image")
    val poiIcon: View get() = child("poiIcon")
    val poiText: TextView get() = child("poiText") as TextView
    val title: View get() = child("title")

    val body: View get() = child("body")
    val okButton: View get() = child("okButton")
    val openWebsiteButton: View get() = child("openWebsiteButton")
    val openWebsiteLabel: View get() = child("openWebsiteLabel")

    val country: View get() = child("country")
    val favorite: View get() = child("favorite")
    val name: View get() = child("name")
    val ranking: View get() = child("ranking")

    val tagContainer: View get() = child("tagContainer")
    val timeVisit: View get() = child("timeVisit")

    companion object {
        // Each list fixes the order of the views list for its kind; kinds 3, 4, 5 and 8 have no
        // entry, so no property can be read under them.
        private val NAMES = mapOf(
            0 to listOf("accountIcon", "backIcon", "radioIcon", "ticketsIcon"),
            1 to listOf("subtitleView", "dateView", "titleView", "progressBar", "tabLayout", "toolbar", "headerTeamName"),
            2 to listOf("categories", "content", "description", "goThere", "image", "poiIcon", "poiText", "title"),
            6 to listOf("body", "okButton", "openWebsiteButton", "openWebsiteLabel", "title"),
            7 to listOf("country", "favorite", "image", "name", "ranking"),
            9 to listOf("goThere", "image", "tagContainer", "timeVisit", "title"),
        )

        /** The toolbar's binding (kind 0): its back, radio, tickets and account icons. */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): HeaderBinding {
            val view = inflater.inflate(R.layout.view_rg_toolbar, parent, attachToParent)
            val ids = listOf(R.id.accountIcon, R.id.backIcon, R.id.radioIcon, R.id.ticketsIcon)
            // The ids follow the order of the kind-0 names, so position i of the children matches
            // name i. A view missing from the layout throws NullPointerException with its resource
            // name.
            val children = ids.map { id ->
                findChildViewById(id, view)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            return HeaderBinding(view, 0, children)
        }
    }
}
