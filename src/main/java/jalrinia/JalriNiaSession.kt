/*
 * Keeps one process-wide set of credentials plus an event list; each initialize call replaces
 * both.
 */
package jalrinia

object JalriNiaSession {
  var credentials: JalriNiaCredentials? = null
  /**
   * Reading this before initialize throws UninitializedPropertyAccessException.
   */
  lateinit var transformedEvents: MutableList<Any>

  var retryCount: Int = 0
  /**
   * Codes in the first set count as success, those in the second as worth retrying.
   */
  val successStatusCodes = hashSetOf(200, 202)
  val retryStatusCodes = hashSetOf(503, 504, 429)

  fun initialize(datasetID: String, jalriNiaURL: String, accessKey: String) {
    credentials = JalriNiaCredentials(datasetID, jalriNiaURL, accessKey)
    transformedEvents = mutableListOf()
  }
}
