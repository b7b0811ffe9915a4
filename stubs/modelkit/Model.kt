// Stand-in for the Facebook SDK's on-device model (a tracking SDK, not rebuilt): it keeps the
// tensors it is built from and predicts nothing.
package modelkit

class Model(val weights: Map<String, Tensor>) {
    companion object {
        /** Raw tensor names to the names the model reads; the stand-in renames none. */
        @JvmStatic
        val nameMapping: Map<String, String> = emptyMap()
    }
}
