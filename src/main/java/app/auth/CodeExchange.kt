package app.auth

/** Marks the token endpoint call that exchanges an authorization code (with its PKCE verifier). */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class CodeExchange
