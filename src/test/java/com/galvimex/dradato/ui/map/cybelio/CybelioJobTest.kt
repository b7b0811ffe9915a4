package com.galvimex.dradato.ui.map.cybelio

import android.view.ViewGroup
import android.webkit.WebView
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ProvidersFirstApplication
import com.galvimex.dradato.JobTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ProvidersFirstApplication::class)
class CybelioJobTest : JobTest() {

    @Test
    fun mapLinkOpensTheLiveMapPage() {
        val map = follow(openLink("rg://map"), CybelioActivity::class.java)
        val container = map.findViewById<ViewGroup>(R.id.cybelio_map_container)
        val webView = (container.getChildAt(0) as ViewGroup).getChildAt(0) as WebView
        assertEquals(map.getString(R.string.cybelio_base_url), shadowOf(webView).lastLoadedUrl)
    }
}
