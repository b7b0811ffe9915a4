package network.quota

/** Marks a content request whose answer the refresh quota ([RefreshQuotaInterceptor]) keeps between refreshes. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class RefreshQuota
