package base

import app.base.BaseFragment

/** The base of a fragment that hosts a pager of lists (the players list): a BaseFragment with its layout. */
abstract class ScheduleFragmentBase : BaseFragment() {

    /** Called by the pager's listener when this page becomes the one shown; nothing by default. */
    open fun onPageVisible() {}
}
