package com.bumptech.glide

import android.view.View
import androidx.webkit.WebViewFeature
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * App helpers and state that the build moved into this package: the running Koin, WebView feature
 * checks, and the story player view that story widgets share.
 */
object g_2 {

    /** The one player shown over an activity's content; recreated for another activity. */
    @JvmField
    var a: View? = null

    @JvmStatic
    fun k(): Koin = GlobalContext.get()

    @JvmStatic
    fun l(feature: String): Boolean = WebViewFeature.isFeatureSupported(feature)
}
