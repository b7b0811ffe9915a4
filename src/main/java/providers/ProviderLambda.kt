package providers

import analytics.AccountStore
import app.auth.AppDependencies
import app.auth.AuthApiConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The Koin lookup behind one of the profile presenter's lazy dependencies; [kind] selects it:
 * 27 the identity service's dependencies, 28 the auth API (token refresh), 29 the account store.
 */
class ProviderLambda(private val presenter: KoinComponent, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        27 -> presenter.get<AppDependencies>()
        28 -> presenter.get<AuthApiConfig>()
        else -> presenter.get<AccountStore>()
    }
}
