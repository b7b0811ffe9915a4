// Stand-in for a model entry of the Facebook SDK's model manager (a tracking SDK, not rebuilt), under the
// name the code uses: its use case [a], model file URL [b], rules file URL [c], version [d] and thresholds [e].
package w8

class c_2(val a: String, val b: String, val c: String?, val d: Int, val e: FloatArray?)
