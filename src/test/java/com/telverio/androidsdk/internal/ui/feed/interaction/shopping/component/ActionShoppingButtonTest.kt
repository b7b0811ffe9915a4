/*
 * Checks, under Robolectric, that ActionShoppingButton shows only its spinner while loading, and
 * that it maps icon names to drawables, using the cart for a name it does not know or for null.
 */
package com.telverio.androidsdk.internal.ui.feed.interaction.shopping.component

import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActionShoppingButtonTest {
    private val button = ActionShoppingButton(ApplicationProvider.getApplicationContext()).apply { configureLayout(2f) }
    /**
     * The icon and the spinner are found by child index, so these lookups hold only while the
     * button keeps that child order.
     */
    private val icon get() = button.getChildAt(0) as ImageView
    private val spinner get() = button.getChildAt(2)

    @Test
    fun loadingShowsOnlyTheSpinnerAndKeepsTheIconHiddenUntilItEnds() {
        // setIcon runs while loading is on, so the icon must stay hidden; once loading ends, the
        // same call shows it.
        button.setLoadingState(true)
        button.setIcon("Eye")
        assertEquals(View.VISIBLE, spinner.visibility)
        assertEquals(View.GONE, icon.visibility)
        assertEquals(View.GONE, button.textView.visibility)

        button.setLoadingState(false)
        button.setIcon("Eye")
        assertEquals(View.GONE, spinner.visibility)
        assertEquals(View.VISIBLE, icon.visibility)
        assertEquals(R.drawable.ic_join_eye, shadowOf(icon.drawable).createdFromResId)
    }

    @Test
    fun unknownOrMissingIconNameFallsBackToTheCart() {
        // Each unknown name follows a known one, so the cart drawable can only come from the
        // fallback, not from the icon left in place.
        button.setIcon("Eye")
        button.setIcon("Unknown")
        assertEquals(R.drawable.ic_join_shopping_cart, shadowOf(icon.drawable).createdFromResId)
        button.setIcon("ShoppingBag")
        button.setIcon(null)
        assertEquals(R.drawable.ic_join_shopping_cart, shadowOf(icon.drawable).createdFromResId)
    }
}
