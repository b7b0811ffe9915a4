// Stand-in for Coil 3's image size types (Coil 3 is not served), under the names the code uses: h_2 a size
// of two dimensions (c: the image's original size), c_2 a dimension, a_2 a dimension in pixels, g_2 the scale.
package w6

sealed interface c_2

class a_2(val a: Int) : c_2

/** A side that the request leaves open. */
object UndefinedDimension : c_2

enum class g_2 { FILL, FIT }

class h_2(val a: c_2, val b: c_2) {
    companion object {
        @JvmField
        val c = h_2(UndefinedDimension, UndefinedDimension)
    }
}
