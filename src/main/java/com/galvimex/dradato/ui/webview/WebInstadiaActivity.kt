/*
 * Shows a web view fragment for the URL in the intent's WebActivitySimple.KEY_URL extra, inside a
 * binding-based activity whose toolbar callback finishes it.
 */
package com.galvimex.dradato.ui.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.commit

import app.toolbar.model.NavigationMode

import base.BaseBindingActivity

import databinding.WebInstadiaBinding

class WebInstadiaActivity : BaseBindingActivity() {

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        WebInstadiaBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireBinding() as WebInstadiaBinding).apply {
            toolbar.setup(NavigationMode.NONE, {
                finish()
            })
            if (savedInstanceState == null) {
                supportFragmentManager.commit {
                    val containerId = fragmentContainer.id
                    val path = intent.getStringExtra(WebActivitySimple.KEY_URL).orEmpty()
                    // No user-agent parameter is passed here, unlike in WebActivitySimple.
                    replace(containerId, WebViewFragment.newInstance(path))
                }
            }
        }
    }
}
