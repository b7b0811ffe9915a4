/*
 * Hosts a web view fragment in an activity whose toolbar callback finishes it. The URL and an
 * optional user-agent parameter come from the intent extras that getLaunchIntent writes.
 */
package com.galvimex.dradato.ui.webview

import android.os.Bundle

import androidx.fragment.app.commit

import android.content.Context
import android.content.Intent

import base.BaseActivity
import app.toolbar.model.NavigationMode

import bindings.ActivityWebSimpleBinding

class WebActivitySimple : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setup(NavigationMode.NONE, {
            finish()
        })
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val containerId = binding.fragmentContainer.id
                val path = intent.getStringExtra(KEY_URL).orEmpty()
                val userAgentParam = intent.getStringExtra(KEY_USER_AGENT_PARAM)
                replace(containerId, WebViewFragment.newInstance(path, userAgentParam))
            }
        }
    }

    companion object {
        const val KEY_URL = "extra_url"
        const val KEY_USER_AGENT_PARAM = "extra_user_agent_param"

        /**
         * A null userAgentParam is stored as a null extra and read back as null in onCreate.
         */
        fun getLaunchIntent(context: Context, url: String, userAgentParam: String? = null): Intent =
            Intent(context, WebActivitySimple::class.java)
                .putExtra(KEY_URL, url)
                .putExtra(KEY_USER_AGENT_PARAM, userAgentParam)
    }
}
