/*
 * Builds retry cells of type CommonErrorUi from a failure, a failed scene or a given message.
 * errorCell checks the exception's class and picks a text resource, then hands off to
 * errorCellWithMessage. errorCellFromScene, fromErrorState and fromThrowable all lead into
 * errorCell, so every thrown error gets its text from that one choice.
 */
package app.scene

import app.model6.CommonErrorUi
import app.model6.ErrorMessage
import app.model6.ErrorState
import app.model6.OptionalText
import com.galvimex.androlandgarros.R
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.nio.channels.ClosedChannelException
import javax.net.ssl.SSLHandshakeException
import java.net.NoRouteToHostException
import java.net.ConnectException

object ErrorCellFactory {

    /**
     * The `is` checks also match subclasses. A ConnectException or an SSLHandshakeException gets
     * the no-internet text. An IllegalStateException, or any other exception not listed, gets the
     * friendly generic text.
     */
    fun errorCell(id: String, error: Throwable, onClicked: () -> Unit) =
            ErrorMessage(when(error) {
                is SocketTimeoutException,
                is UnknownHostException,
                is ConnectException,
                is NoRouteToHostException,
                is UnknownServiceException,
                is InterruptedIOException,
                is SocketException,
                is ClosedChannelException,
                is SSLHandshakeException -> R.string.common_content_no_internet_connection
                else -> R.string.common_content_friendly_error
            }).let {
                // The chosen text becomes the cell's text, and onClicked is passed on as the retry
                // action.
                errorCellWithMessage(id, it, onClicked)
            }

    fun errorCellWithMessage(id: String, errorText: ErrorMessage, onClicked: () -> Unit) =
            CommonErrorUi(id, errorText, onClicked)

    fun errorCellFromScene(errorScene: ErrorState, onClicked: () -> Unit): CommonErrorUi {
        // The scene's name becomes the cell id. The cast throws ClassCastException if the scene's
        // error is not a Throwable.
        return errorCell(errorScene.name, errorScene.error as Throwable, onClicked)
    }

    /** [errorCellFromScene] under the name the tickets screens' mapper calls. */
    fun fromErrorState(errorScene: ErrorState, onClicked: () -> Unit) = errorCellFromScene(errorScene, onClicked)

    /** [errorCell] under the name the player news mapper calls. */
    fun fromThrowable(id: String, error: Throwable, onClicked: () -> Unit) = errorCell(id, error, onClicked)

    /** The cell of a list with nothing to show: [text], and [onClicked] to load again. */
    fun empty(id: String, text: OptionalText, onClicked: () -> Unit) = CommonErrorUi(id, text, onClicked)

}
