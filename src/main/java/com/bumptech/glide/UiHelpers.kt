package com.bumptech.glide

import android.content.ComponentCallbacks
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.account.AccountPage
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * The app's small helpers that R8 merged into this class: dp sizes, colours, the Koin scope of a screen,
 * the account screen's intent and a CSS position.
 */
object UiHelpers {
    /** [dp] in pixels for the context's screen density. */
    @JvmStatic
    fun d(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

    /** The colour that the context's theme gives the attribute [attr]. */
    @JvmStatic
    fun f(attr: Int, context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    /** The Koin scope of an activity or fragment. */
    @JvmStatic
    @OptIn(KoinInternalApi::class)
    fun k(component: ComponentCallbacks): Scope = component.getKoinScope()

    /** Opens the account screen on [page]. */
    @JvmStatic
    fun l(context: Context, page: AccountPage): Intent =
        Intent().setClassName(context, "com.galvimex.dradato.ui.account.AccountActivity").putExtra("KEY_PAGE", page)

    /**
     * A CSS position ("left top", "50% 25%", "10px 20px"...) as fractions of a [width] x [height] box,
     * null when there is none or it does not parse.
     */
    @JvmStatic
    fun r(css: String?, width: Float, height: Float): Pair<Float, Float>? {
        val parts = css?.trim()?.split(Regex("\\s+"))?.filter { it.isNotEmpty() } ?: return null
        if (parts.isEmpty() || parts.size > 2) return null
        var tokens = if (parts.size == 1) listOf(parts[0], "center") else parts
        if (tokens[0] == "top" || tokens[0] == "bottom" || tokens[1] == "left" || tokens[1] == "right") {
            tokens = tokens.reversed()
        }
        val x = cssFraction(tokens[0], width, "left", "right") ?: return null
        val y = cssFraction(tokens[1], height, "top", "bottom") ?: return null
        return Pair(x, y)
    }

    private fun cssFraction(token: String, size: Float, start: String, end: String): Float? = when {
        token == start -> 0f
        token == end -> 1f
        token == "center" -> 0.5f
        token.endsWith("%") -> token.dropLast(1).toFloatOrNull()?.div(100f)
        token.endsWith("px") -> token.dropLast(2).toFloatOrNull()?.let { if (size > 0f) it / size else 0f }
        else -> token.toFloatOrNull()?.let { if (size > 0f) it / size else 0f }
    }
}
