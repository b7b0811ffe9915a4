package com.galvimex.dradato.ui.main

import androidx.fragment.app.Fragment
import menu.BottomMenuType
import com.galvimex.dradato.ui.home.ui.HomeFragment
import com.galvimex.dradato.ui.main.draws.DrawsFragment
import com.galvimex.dradato.ui.main.matches.MatchesTabFragment
import com.galvimex.dradato.ui.main.media.list.ui.NewsContainerFragment
import com.galvimex.dradato.ui.main.schedule.ScheduleContainerFragment

/** The root fragment of each bottom-menu tab of the main screen. */
fun BottomMenuType.createFragment(): Fragment = when (this) {
    BottomMenuType.HOME -> HomeFragment()
    BottomMenuType.NEWS -> NewsContainerFragment()
    BottomMenuType.MATCHES -> MatchesTabFragment()
    BottomMenuType.SCHEDULE -> ScheduleContainerFragment()
    BottomMenuType.DRAWS -> DrawsFragment()
}
