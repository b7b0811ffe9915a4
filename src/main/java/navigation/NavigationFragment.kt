package navigation

import androidx.fragment.app.Fragment

/** The fragment that hosts one bottom-menu tab of the main screen. */
open class NavigationFragment : Fragment()
