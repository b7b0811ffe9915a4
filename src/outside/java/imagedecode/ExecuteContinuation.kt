/*
 * Holds a suspended ImageExecutor.execute call. It keeps the executor, the slots for its
 * in-progress values, the last result and a label. On resumption it stores the result, ORs
 * Integer.MIN_VALUE into the label to set its sign bit, and calls execute again with nulls for the
 * other four arguments and this object as the continuation.
 */
package imagedecode

import j6.ImageComponents
import kotlin.jvm.internal.Ref
import v6.LoadRequest
import wj.ContinuationImpl

class ExecuteContinuation(
    @JvmField val `this$0`: ImageExecutor,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    @JvmField
    var `L$0`: LoadRequest? = null

    @JvmField
    var `L$1`: Any? = null

    @JvmField
    var `L$2`: ImageComponents? = null

    @JvmField
    var `L$3`: Ref.ObjectRef<*>? = null

    @JvmField
    var `L$4`: Ref.ObjectRef<*>? = null

    @JvmField
    var `L$5`: Ref.ObjectRef<*>? = null

    @JvmField
    var `L$6`: Ref.ObjectRef<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Integer.MIN_VALUE
        return ImageExecutor.execute(`this$0`, null, null, null, null, this)
    }
}
