package analytics.tracking

import android.util.Log
import retrofit2.HttpException
import java.io.IOException
import java.util.regex.Pattern

/**
 * Maps thrown exceptions to a user-facing [ApiError] message.
 *
 * It keeps errors short by:
 * - collapsing whitespace/newlines
 * - falling back to a generic message when nothing useful is left
 */
object ErrorMapper {
  /**
   * Captures the first quoted value of a message, error, detail or description key. Any quote,
   * even an escaped one, ends the match.
   */
  val PATTERN: Regex = Regex(
      "\"(?:message|error|detail|description)\"\\s*:\\s*\"([^\"]+)\"")

  /**
   * Converts an HTTP error into an [ApiError], preferring a message found in the error body,
   * then the exception's own message.
   */
  fun toApiError(exception: HttpException): ApiError {
    val statusCode: Int = exception.code()
    // Any failure while reading the body counts as an empty body instead of propagating.
    val errorBodyStr: String = runCatching {
      exception.response()?.errorBody()?.string() ?: ""
    }.getOrDefault("").trim()
    var message: String
    if (errorBodyStr.isBlank()) {
      message = ""
    } else {
      message = PATTERN.find(errorBodyStr)?.groupValues?.getOrNull(1) ?: ""
      if (message.isBlank()) {
        // With no matching key, the whole body is used with its outer quotes removed, escaped
        // quotes restored and literal \n sequences turned into spaces.
        message = errorBodyStr
            .removePrefix("\"")
            .removeSuffix("\"")
            .replace("\\\"", "\"")
            .replace("\\n", " ")
            .trim()
      }
    }
    // Order of preference: body field, then raw body, then the exception's message, then a fixed
    // text.
    if (message.isBlank()) {
      val fallback: String = exception.message() ?: ""
      message = if (fallback.isBlank()) "Unknown API error" else fallback
    }
    return create(statusCode, message)
  }

  /**
   * Converts a network [IOException] into an [ApiError], using its message if available.
   */
  fun fromIOException(e: IOException): ApiError {
    val message: String = e.message ?: ""
    // -1 marks a failure that has no HTTP status.
    return create(-1, if (message.isBlank()) "Network error" else message)
  }

  /**
   * Builds an [ApiError] with collapsed whitespace and logs it.
   */
  fun create(
    code: Int,
    message: String): ApiError {
    // Example: "  a\n\tb " becomes "a b".
    val normalized: String = Pattern.compile("\\s+").matcher(message.trim()).replaceAll(" ")
    val display: String = if (normalized.isBlank()) "Unknown API error" else normalized
    val apiError: ApiError = ApiError(code, display)
    Log.e(TAG, "[TelveRio] Error " + code + ": \"" + display + '"')
    return apiError
  }

  private const val TAG: String = "TelveRio"
}
