/*
 * Checks, under Robolectric, the underline, textColor and click text helpers: chained, they leave
 * one span of each kind over the whole text, and the click span runs the handler it was given. A
 * second test builds equal texts with one shared handler and expects their span lists to compare
 * equal.
 */
package com.galvimex.dradato.ui.tickets

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CharSequenceExtensionsTest {
    @Test
    fun chainedHelpersStackSpansOverTheWholeTextAndTheClickRunsTheHandler() {
        var clicks = 0
        // 0xFF00FF00 is a Long literal above Int's range, so toInt is needed to pass it as an Int
        // colour.
        val text = "Know more".underline().textColor(0xFF00FF00.toInt()).click { clicks++ } as Spanned

        for (type in listOf(UnderlineSpan::class.java, ForegroundColorSpan::class.java, ClickableSpan::class.java)) {
            // single() fails if a helper added no span of its type, or more than one.
            val span = text.getSpans(0, text.length, type).single()
            assertEquals(0, text.getSpanStart(span))
            assertEquals(text.length, text.getSpanEnd(span))
        }
        assertEquals(0xFF00FF00.toInt(), text.getSpans(0, text.length, ForegroundColorSpan::class.java).single().foregroundColor)

        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(View(ApplicationProvider.getApplicationContext()))
        assertEquals(1, clicks)
    }

    @Test
    fun spansOfEqualTextsCompareEqualSoUnchangedStatesAreNotRebound() {
        val handler = common.RefreshHandler { }
        val first = "Import".underline().click(handler) as Spanned
        val second = "Import".underline().click(handler) as Spanned
        // Any::class.java takes every span, so the lists match only if each pair of spans compares
        // equal.
        assertEquals(
            first.getSpans(0, first.length, Any::class.java).toList(),
            second.getSpans(0, second.length, Any::class.java).toList(),
        )
    }
}
