package com.galvimex.dradato.ui.webview

import android.os.Bundle

import androidx.fragment.app.commit

import args.WebArguments

import app.base.BaseActivity

import bindings.ActivityWebSimpleBinding

import extensions.withArguments

import navigation.NavigationIconType

import web.WebFragment

class WebActivitySimple : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWebSimpleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setupNavigation(NavigationIconType.NONE, {
            finish()
        })
        // After recreation the fragment manager restores the existing WebFragment; replacing again
        // would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val containerId = binding.fragmentContainer.id
                // A missing URL extra is passed on as an empty path rather than null.
                val path = intent.getStringExtra(KEY_URL).orEmpty()
                val userAgentParam = intent.getStringExtra(KEY_USER_AGENT_PARAM)
                val fragment = WebFragment()
                fragment.withArguments(WebArguments(path, userAgentParam, 1))
                replace(containerId, fragment)
            }
        }
    }

    companion object {
        /**
         * WebInstadiaActivity reads its URL under this same key.
         */
        const val KEY_URL = "extra_url"
        const val KEY_USER_AGENT_PARAM = "extra_user_agent_param"
    }
}
