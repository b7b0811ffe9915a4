/*
 * Describes one service call. toString shows the receiver, function name and arguments, and
 * serviceNames is kept as a read-only copy.
 */
package app.zipline

class ZiplineCall(
  serviceName: String,
  val service: PrizeItem,
  val function: ServiceFunction,
  val args: List<Any?>,
  val interfaceName: String?,
  serviceNames: ArrayList<String>
) {
  private val serviceNames : List<String> = serviceNames.toList()

  override fun toString(): String {
    return "Call(receiver=$service, function=${function.name()}, args=$args)"
  }
}
