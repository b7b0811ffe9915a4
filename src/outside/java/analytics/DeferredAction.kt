/*
 * A no-argument function object whose kind decides what payload and flag mean. Kind 0 treats
 * payload as a Context and opens the tickets screen through DeepLinkRouter's login guard and
 * feature check. Any other kind builds a connection-timeout message with two pool sections and
 * passes it to a.a_2.x.
 */
package analytics

import android.content.Context
import android.content.Intent
import android.database.SQLException
import com.galvimex.androlandgarros.R
import com.galvimex.dradato.ui.tickets.TicketsActivity
import common.DispatchFunction

class DeferredAction(
    private val kind: Int,
    private val payload: Any?,
    private val flag: Boolean
    ) : () -> Any? {
        override fun invoke(): Any? {
            when(kind) {
                0 -> {
                    val context = payload as Context
                    val intent = Intent(context, TicketsActivity::class.java)
                    intent.putExtra("OPEN_FIRST_TICKET", false)
                    intent.putExtra("EXTRA_SHOW_BACK", flag)
                    // flag sets EXTRA_SHOW_BACK and is also the first Tickets argument.
                    DeepLinkRouter.startWithFeatureCheck(context, arrayOf("ticketing_instadia"),
                     DeepLinkRouter.withLoginGuard(context, intent,
                    Tickets(flag, false)), R.string.content_availability_ticketing,
                     DispatchFunction(19))
                    return Unit
                }
                else -> { val pool = payload as w4.e_2
            // true gives reader and false gives writer in the message.
            val s = if(flag) "reader" else "writer"
            val message = StringBuilder().apply {
            append("Timed out attempting to acquire a $s connection.")
            append("\n\nWriter pool:\n")
                    pool.b.d(this)
                    append("Reader pool:")
                    append('\n')
                    pool.a_7.d(this)
                }.toString()
            try {
                a.a_2.x(5, message)
                throw NullPointerException()
            } catch(e: SQLException) {
                val g: Int = pool.g
            if(g == 1) throw e
                if(g == 2) e.printStackTrace()
                return Unit
            }
                }
            }
        }
    }
