package rxadapters

import io.reactivex.functions.Consumer

/** An Rx consumer that hands each value to [function]; [kind] names the subscription it serves. */
class FunctionConsumer(private val function: (Any?) -> Any?, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        function(value)
    }
}
