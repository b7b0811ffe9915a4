/*
 * Exception that requires a non-null message and passes it to its superclass.
 */
package app.zipline

class ZiplineException(override val message: String) : Exception(message)
