package com.galvimex.dradato.ui.podcasts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.podcasts.PodcastsPage

/** The podcasts screen's pages, one episode list per season, in [items]' order (the tabs' order). */
class PodcastsPagerAdapter(activity: FragmentActivity, val items: List<PodcastsPage>) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = PodcastsFragment.newInstance(items[position].season)
}
