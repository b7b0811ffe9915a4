package com.galvimex.dradato.ui.help

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.quiz2.ViewUpdateTask
import app.toolbar.model.NavigationMode
import app.ui.adapter.HelpPagerAdapter
import app.ui.binding.HelpPagerBinding

/**
 * Help: the FAQ and contact pages in tabs. Started with OPEN_CONTACT set, it opens on the contact
 * page once the pager is laid out.
 */
class HelpActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HelpPagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.updateState(NavigationMode.NONE, { onBackPressedDispatcher.onBackPressed() })
        binding.viewPager.adapter = HelpPagerAdapter(this, pages, supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        if (intent.getBooleanExtra(OPEN_CONTACT, false)) {
            binding.viewPager.post(ViewUpdateTask(binding, 7))
        }
    }

    companion object {
        private const val OPEN_CONTACT = "OPEN_CONTACT"

        /** The pages in tab order: 0 the FAQ, 1 the contact page. */
        @JvmField
        val pages: List<Int> = listOf(0, 1)

        /** A contact link ([uri] given) opens the contact page. */
        @JvmStatic
        @JvmOverloads
        fun getLaunchIntent(context: Context, uri: Uri? = null): Intent =
            Intent(context, HelpActivity::class.java).putExtra(OPEN_CONTACT, uri != null)
    }
}
