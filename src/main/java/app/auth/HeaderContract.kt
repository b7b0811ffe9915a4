package app.auth

/** Marks an endpoint that is sent without the account's bearer token and token refresh. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class HeaderContract
