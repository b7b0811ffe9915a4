package app.base

import androidx.appcompat.app.AppCompatDialogFragment

/**
 * Base of the app's popups (ticket transmit and import success, transmission in progress, paragraph):
 * each inflates its own layout in onCreateView and reads its texts from its arguments.
 */
open class BaseDialogFragment : AppCompatDialogFragment()
