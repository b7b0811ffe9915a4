/*
 * Holds two values and a three-argument function, keyed by both values' hash codes.
 */
package app.core

data class DoubleParamContextHandlerImpl(val data1: Any?, val data2: Long, val delegate: Function3<*, *, *, *>) {
    val key = "${data1.hashCode()}${data2.hashCode()}"
}
