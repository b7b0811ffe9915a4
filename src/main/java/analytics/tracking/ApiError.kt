package analytics.tracking

/**
 * Represents a user-facing error from a JOIN API call.
 *
 * @property code HTTP response code, or -1 for non-HTTP errors
 * @property message Error message with collapsed whitespace
 */
data class ApiError(
  val code: Int,
  val message: String) {

  /**
   * Prints the JOINApiError name rather than the class name ApiError.
   */
  override fun toString(): String = "JOINApiError(code=$code, message=$message)"
}
