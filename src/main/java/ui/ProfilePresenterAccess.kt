package ui

import analytics.AccountStore
import app.auth.AppDependencies
import app.auth.AuthApiConfig
import app.auth.IdentityApi
import app.token.Tokens

// The profile screen's (mode 0) lazy dependencies of MatchDetailsPresenter, typed as its callers read them.

val MatchDetailsPresenter.identityApi: IdentityApi
    get() = (((pollingState as Lazy<*>).value as AppDependencies).sessionLazy.value as IdentityApi)

val MatchDetailsPresenter.authConfig: AuthApiConfig get() = (matchData as Lazy<*>).value as AuthApiConfig

val MatchDetailsPresenter.accountStore: AccountStore get() = (matchId as Lazy<*>).value as AccountStore

val AccountStore.accountToken: Tokens? get() = getAccountToken()
