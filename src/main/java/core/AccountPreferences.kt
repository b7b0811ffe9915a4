package core

import android.content.Context

/** The account's preferences, opened from [context] by the dispatching supplier's kind 12. */
class AccountPreferences(val context: Context)
