package app.di

import analytics.AccountStore
import app.auth.AppDependencies
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The Koin lookup behind one of an account presenter's lazy dependencies; [kind] selects it:
 * 25 the account store, 26 the identity service's dependencies.
 */
class AccountInjection(private val presenter: KoinComponent, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        25 -> presenter.get<AccountStore>()
        else -> presenter.get<AppDependencies>()
    }
}
