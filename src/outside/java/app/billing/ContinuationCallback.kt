package app.billing

import kotlinx.coroutines.CancellableContinuation
import errors.NullBodyException
import serializers.BuiltinSerializers
import retrofit2.HttpException
import retrofit2.Response as HttpResponse

class ContinuationCallback(
    val continuation: CancellableContinuation<Any?>,
    val mode: Int,
) : OpenHelperDelegate {

    override fun onFailure(listener: ChoiceClickListener, throwable: Throwable) {
        continuation.resumeWith(BuiltinSerializers.failure(throwable))
    }

    override fun onResponse(listener: ChoiceClickListener, response: HttpResponse) {
        if (mode == 0) {
            // Mode 0 hands the body to the continuation. A null body flagged as non-null fails
            // with NullBodyException naming the owning class and method, and an unflagged response
            // fails with HttpException.
            if (response.metadata.isBodyNonNull) {
                val body = response.body
                if (body == null) {
                    val methodHandler = listener.holder().value() as AnnotatedMember
                    val builderClass = methodHandler.owner
                    val method = methodHandler.method
                    val error = NullBodyException("Response from " + builderClass.name + "." + method.name + " was null but response body type was declared as non-null")
                    continuation.resumeWith(BuiltinSerializers.failure(error))
                } else {
                    continuation.resumeWith(body)
                }
            } else {
                continuation.resumeWith(BuiltinSerializers.failure(HttpException(response)))
            }
        } else {
            // Other modes resume with the whole response.
            continuation.resumeWith(response)
        }
    }
}
