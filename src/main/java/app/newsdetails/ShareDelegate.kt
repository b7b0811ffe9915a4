package app.newsdetails

import androidx.fragment.app.Fragment

/**
 * Shares from [fragment]: the share intents start from its context.
 */
class ShareDelegate(val fragment: Fragment)
