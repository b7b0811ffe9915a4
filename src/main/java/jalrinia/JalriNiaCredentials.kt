/*
 * Holds a dataset id, an endpoint URL and an access key that are stored together for one session.
 */
package jalrinia

data class JalriNiaCredentials(
  val datasetID: String,
  val jalriNiaURL: String,
  val accessKey: String
)
