package com.bumptech.glide

import androidx.webkit.WebViewFeature
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/** App helpers that the build moved into this package: the running Koin, and WebView feature checks. */
object g_2 {

    @JvmStatic
    fun k(): Koin = GlobalContext.get()

    @JvmStatic
    fun l(feature: String): Boolean = WebViewFeature.isFeatureSupported(feature)
}
