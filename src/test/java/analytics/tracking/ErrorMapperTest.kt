/*
 * Checks how the error mapper turns Retrofit HTTP errors and IO failures into ApiError values made
 * of a status code and a message text.
 */
package analytics.tracking

import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class ErrorMapperTest {
    private fun httpError(code: Int, body: String) = HttpException(Response.error<Any>(code, body.toResponseBody(null)))

    @Test
    fun httpErrorPrefersTheBodyMessageThenTheRawBodyThenTheStatusText() {
        // The detail field is used, and its run of spaces and its line break collapse to single
        // spaces.
        assertEquals(ApiError(404, "Widget not found"),
            ErrorMapper.toApiError(httpError(404, """{"code":4,"detail":"Widget   not
                found"}""")))
        // A JSON string body is unquoted and unescaped, and its newline becomes a space.
        assertEquals(ApiError(500, "boom \"x\" y"), ErrorMapper.toApiError(httpError(500, "\"boom \\\"x\\\"\\ny\"")))
        // A blank body falls back to the response's status text, which Response.error sets to
        // "Response.error()".
        assertEquals(ApiError(503, "Response.error()"), ErrorMapper.toApiError(httpError(503, "  ")))
    }

    @Test
    fun networkFailureHasNoStatusAndAGenericTextWhenItHasNoMessage() {
        assertEquals(ApiError(-1, "timeout"), ErrorMapper.fromIOException(IOException("timeout")))
        assertEquals(ApiError(-1, "Network error"), ErrorMapper.fromIOException(IOException()))
    }
}
