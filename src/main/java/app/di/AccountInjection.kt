package app.di

import analytics.AccountStore
import app.announce.ContentRepository
import app.auth.AppDependencies
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The Koin lookup behind one of an account presenter's lazy dependencies; [kind] selects it:
 * 16 the content repository (the agenda's events), 25 the account store, 26 the identity
 * service's dependencies.
 */
class AccountInjection(private val presenter: KoinComponent, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        16 -> presenter.get<ContentRepository>()
        25 -> presenter.get<AccountStore>()
        else -> presenter.get<AppDependencies>()
    }
}
