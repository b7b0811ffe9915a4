/*
 * Builds the menu tutorial's showcase steps, one per menu entry. The four public builders differ
 * only in the string resource they pass to item, which makes a circular focus on the tutorial
 * background colour and fills the show_case_menu_item layout with the text and the entry's icon.
 * The step is returned built but not shown.
 */
package ta

import android.app.Activity
import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import com.galvimex.dradato.R
import com.galvimex.dradato.ui.tutorial.TutorialUtil
import com.galvimex.dradato.ui.tutorial.menu.TutorialMenuViewModel.MenuItemBounds
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape

/**
 * The menu tutorial's steps: each shows the entry's icon where the entry stands (bounds first and
 * second are its left and top, third and fourth its width and height) with a line of text.
 */
object TutorialMenuItems {

    fun notificationsItem(activity: Activity, icon: Bitmap?, bounds: MenuItemBounds?) =
        item(activity, icon, bounds, R.string.tutorial_menu_notifications)

    fun feedItem(activity: Activity, icon: Bitmap?, bounds: MenuItemBounds?) =
        item(activity, icon, bounds, R.string.tutorial_menu_feed)

    fun podcastsItem(activity: Activity, icon: Bitmap?, bounds: MenuItemBounds?) =
        item(activity, icon, bounds, R.string.tutorial_menu_podcasts)

    fun fantasyItem(activity: Activity, icon: Bitmap?, bounds: MenuItemBounds?) =
        item(activity, icon, bounds, R.string.tutorial_menu_fantasy)

    private fun item(activity: Activity, icon: Bitmap?, bounds: MenuItemBounds?, @StringRes text: Int): FancyShowCaseView =
        FancyShowCaseView.Builder(activity)
            .focusShape(FocusShape.CIRCLE)
            .backgroundColor(TutorialUtil.getBackgroundTutorialColor(activity))
            .customView(R.layout.show_case_menu_item) { view ->
                view.findViewById<TextView>(R.id.menuItemText).setText(text)
                // A null icon leaves the image view with no bitmap; the text is set either way.
                view.findViewById<ImageView>(R.id.menuItemIcon).run {
                    setImageBitmap(icon)
                    // Without bounds the icon keeps the layout's own margins and size. With bounds
                    // (40, 120, 48, 48), a 48 by 48 px icon sits 40 px from the left and 120 px
                    // from the top.
                    if (bounds != null) updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        leftMargin = bounds.first
                        topMargin = bounds.second
                        width = bounds.third
                        height = bounds.fourth
                    }
                }
            }
            .fitSystemWindows(false)
            .build()
}
