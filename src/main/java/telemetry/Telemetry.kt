package telemetry

/**
 * The analytics SDK's telemetry; callers only touch the instance before reporting an error.
 */
object Telemetry
