/*
 * Checks that ErrorCellFactory picks the no-connection message for SocketTimeoutException and
 * ConnectException, and the friendly error message for any other exception. This holds both when
 * building from an ErrorState and when given an item id and exception directly; the ErrorState's
 * id becomes the cell's itemId.
 */
package app.scene

import app.model6.ErrorMessage
import app.model6.ErrorState
import com.galvimex.androlandgarros.R
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.ConnectException
import java.net.SocketTimeoutException

class ErrorCellFactoryTest {
    @Test
    fun networkFailuresAskToCheckTheConnectionAndOtherErrorsGetTheFriendlyMessage() {
        val timeout = ErrorCellFactory.errorCellFromScene(ErrorState(false, "news", SocketTimeoutException())) {}
        val refused = ErrorCellFactory.errorCell("news", ConnectException(), {})
        val other = ErrorCellFactory.errorCell("news", IllegalStateException(), {})

        assertEquals(ErrorMessage(R.string.common_content_no_internet_connection), timeout.text)
        assertEquals("news", timeout.itemId)
        assertEquals(ErrorMessage(R.string.common_content_no_internet_connection), refused.text)
        assertEquals(ErrorMessage(R.string.common_content_friendly_error), other.text)
    }
}
