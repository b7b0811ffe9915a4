package app.base

import analytics.AccountStore
import androidx.appcompat.app.AppCompatActivity
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * Base of the current version's activities (splash, deep links, gaming details): whether the
 * screen lets in-app messages show (the splash does not), and whether a user is signed in. A Koin
 * component, for the lazy lookups its activities hand themselves to.
 */
abstract class BaseActivity : AppCompatActivity(), KoinComponent {

    open val enableMessaging: Boolean
        get() = true

    fun isUserLoggedIn(): Boolean = GlobalContext.get().get<AccountStore>().isLoggedIn()
}
