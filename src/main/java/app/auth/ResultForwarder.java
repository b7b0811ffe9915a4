/*
 * Kotlin function callback that passes a token response to the account manager of the held
 * AuthApiConfig and returns Unit. Every id, including 0, takes the same path.
 */
package app.auth;

import contact.AnalyticsEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ResultForwarder implements Function1 {
    public final int id;
    public final AuthApiConfig config;

    public ResultForwarder(AuthApiConfig authApiConfig, int id) {
        this.id = id;
        this.config = authApiConfig;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.id) {
            case 0: {
                // The argument must be an AnalyticsEvent, or the cast throws ClassCastException.
                this.config.accountManager.updateToken((AnalyticsEvent)object);
                return Unit.INSTANCE;
            }
        }
        this.config.accountManager.updateToken((AnalyticsEvent)object);
        return Unit.INSTANCE;
    }
}
