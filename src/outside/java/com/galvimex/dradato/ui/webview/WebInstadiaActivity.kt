package com.galvimex.dradato.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.commit

import args.WebArguments

import base.BaseBindingActivity

import databinding.WebInstadiaBinding

import extensions.withArguments

import navigation.NavigationIconType

import web.WebFragment
import web.WebToolbarActions

class WebInstadiaActivity : BaseBindingActivity<WebInstadiaBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup) =
        WebInstadiaBinding.inflate(inflater, container as FrameLayout)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireBinding().apply {
            toolbar.setupNavigation(NavigationIconType.NONE, {
                finish()
            }, WebToolbarActions.DEFAULT)
            // Only on first creation; on recreation the restored WebFragment is kept.
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    val containerId = fragmentContainer.id
                    // Uses WebActivitySimple's key, so callers start both activities with the same
                    // extra; no user-agent parameter is passed here.
                    val path = intent.getStringExtra(WebActivitySimple.KEY_URL).orEmpty()
                    val fragment = WebFragment()
                    fragment.withArguments(WebArguments(path, null, 1))
                    replace(containerId, fragment)
                }
            }
        }
    }
}
