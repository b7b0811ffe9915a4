package providers

import analytics.AccountStore
import analytics.RemoteConfigRepository
import app.auth.AppDependencies
import app.auth.AuthApiConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import players.PlayerRepository

/**
 * The Koin lookup behind one of MatchDetailsPresenter's lazy dependencies; [kind] selects it:
 * 20 the player repository and 21 the remote config (match details), 27 the identity service's
 * dependencies, 28 the auth API (token refresh), 29 the account store (profile).
 */
class ProviderLambda(private val presenter: KoinComponent, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        20 -> presenter.get<PlayerRepository>()
        21 -> presenter.get<RemoteConfigRepository>()
        27 -> presenter.get<AppDependencies>()
        28 -> presenter.get<AuthApiConfig>()
        else -> presenter.get<AccountStore>()
    }
}
