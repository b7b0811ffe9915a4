package debug

import app.di4.KoinSetup

/** Debug switches follow the IS_DEBUG flag of the Koin graph. */
object DebugMode {

    @JvmStatic
    fun isEnabled(): Boolean = KoinSetup.isDebug
}
