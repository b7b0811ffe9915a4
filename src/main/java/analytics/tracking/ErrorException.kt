/*
 * ResultHolder subclass; the message-only form defaults errorCode to -1 and details to null.
 */
package analytics.tracking

class ErrorException : ResultHolder {
  constructor(message: String) : this(message, -1, null)

  constructor(message: String, errorCode: Int, details: List<*>?) : super(details, message, errorCode)
}
