// Stand-in for the Piano (AT Internet) analytics SDK, which no registry serves: where hits would be
// collected (path and site id). Nothing is sent from this machine.
package tracking

class CollectPath(val path: String, val site: Int)
