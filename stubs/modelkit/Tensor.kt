// Stand-in for the Facebook SDK's model tensor (a tracking SDK, not rebuilt): the dimensions and
// the float values read from a model file.
package modelkit

class Tensor(val dims: IntArray) {
    val values = FloatArray(dims.fold(1) { count, dim -> count * dim })
}
