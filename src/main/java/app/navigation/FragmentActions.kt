package app.navigation

import androidx.fragment.app.Fragment

/** A ticket screen's toolbar back action ([kind] 25: the ticket import): goes back as the system back key does. */
class FragmentActions(private val fragment: Fragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
