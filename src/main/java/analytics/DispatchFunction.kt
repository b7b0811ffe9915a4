/*
 * Acts as one (Any?) -> Any? function whose behaviour is fixed by the kind given to the
 * constructor, so one class can serve in many places that each expect a single-argument lambda.
 * Depending on kind, invoke logs or reports a throwable, unwraps a Context, walks navigation
 * destinations or view parents, finds a view's NavController, sets a remote-config option, formats
 * or accepts a string, or deletes and reads ticket tables over a SQLite connection. Beyond kind
 * there is no state, and calls may come in any order.
 */
package analytics

import analytics2.DidomiEventRecord
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.NoWhenBranchMatchedException as NoWhenBranchException
import app.news.PaginationWrapper
import app.pages.state.PaginationInput
import app.tickets.TicketDatesDb
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.galvimex.androlandgarros.R
import java.lang.ref.WeakReference

/**
 * Each instance acts as one of several unrelated one-argument functions, chosen by kind. Any kind
 * not listed falls to the final branch, which reads TicketDatesDb.
 */
public class DispatchFunction(public val kind: Int) : (Any?) -> Any? {
  /**
   * Every branch casts p1 without checking, so an argument of the wrong type for this kind throws
   * ClassCastException instead of returning null.
   */
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        // A null throwable is allowed here and is logged as the text "null".
        Log.i("XITI", "hitPage Error:" + (p1 as Throwable?))
        return Unit
      }
      4 -> {
        val paginationInput = p1 as PaginationInput
        return PaginationWrapper(paginationInput)
      }
      6 -> {
        val context = p1 as Context
        // This unwraps one layer only and returns null for a plain Context, so a caller can repeat
        // it until it gets null; kind 7 behaves the same.
        return if (context is ContextWrapper) context.baseContext else null
      }
      7 -> {
        val context = p1 as Context
        return if (context is ContextWrapper) context.baseContext else null
      }
      9 -> {
        val destination = p1 as NavDestination
        // The parent is null for a root graph, which ends an upward walk.
        return destination.parent
      }
      10 -> {
        val destination = p1 as NavDestination
        var startDestination: NavDestination? = null
        if (destination is NavGraph) {
          // This is null when p1 is not a NavGraph or the graph has no node with its start id.
          startDestination = destination.findNode(destination.startDestinationId)
        }
        return startDestination
      }
      11 -> {
        val view = p1 as View
        val parent = view.parent
        // At the top of a hierarchy the parent is a ViewParent that is not a View, so null is
        // returned and an upward walk stops there.
        return if (parent is View) parent else null
      }
      12 -> {
        val view = p1 as View
        // The tag may hold the controller directly or through a WeakReference; a cleared reference
        // gives null.
        val tag = view.getTag(R.id.nav_controller_view_tag)
        var navController: NavController? = null
        if (tag is WeakReference<*>) {
          navController = tag.get() as NavController?
        } else if (tag is NavController) {
          navController = tag
        }
        return navController
      }
      13 -> {
        val e = p1 as Throwable
        e.printStackTrace()
        // The stack trace is printed locally and the exception is also recorded in Crashlytics, so
        // it reaches the report without crashing the app.
        FirebaseCrashlytics.getInstance().recordException(e)
        return Unit
      }
      14 -> {
        val builder = p1 as FirebaseRemoteConfigSettings.Builder
        // With a zero minimum interval, each fetch may go to the server instead of being served
        // from the cache.
        builder.setMinimumFetchIntervalInSeconds(0L)
        return Unit
      }
      15 -> {
        // Kind 15 only checks the type: null or any Throwable is accepted and ignored.
        p1 as Throwable?
        return Unit
      }
      16 -> {
        return (p1 as DidomiEventRecord).didomiEvent
      }
      18 -> {
        // Kind 18 accepts every string, so as a predicate it never filters anything out.
        p1 as String
        return true
      }
      22 -> {
        // For example, "abc" becomes "\t\tabc".
        return "\t\t" + (p1 as String)
      }
      24 -> {
        // The exception is returned, not thrown; what happens to it is up to the caller.
        return NoWhenBranchException(p1 as String, null)
      }
      26 -> {
        val connection = p1 as SQLiteConnection
        // Kinds 26, 27 and 28 each clear one whole table; the finally block closes the statement
        // even when step throws.
        val statement = connection.prepare("DELETE FROM TicketConfigDb")
        try {
          statement.step()
        } finally {
          statement.close()
        }
        return Unit
      }
      27 -> {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("DELETE FROM TicketSessionDb")
        try {
          statement.step()
        } finally {
          statement.close()
        }
        return Unit
      }
      28 -> {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("DELETE FROM TicketDatesDb")
        try {
          statement.step()
        } finally {
          statement.close()
        }
        return Unit
      }
      else -> {
        val connection = p1 as SQLiteConnection
        val statement = connection.prepare("SELECT * FROM TicketDatesDb")
        val list = try {
          // A missing column throws here, before any row is read; the finally block still closes
          // the statement.
          val idIndex = getColumnIndexOrThrow(statement, "id")
          val dateIndex = getColumnIndexOrThrow(statement, "date")
          val statusIndex = getColumnIndexOrThrow(statement, "status")
          val result = ArrayList<TicketDatesDb>()
          while (statement.step()) {
            val id = statement.getLong(idIndex)
            val date = statement.getLong(dateIndex)
            // The status column is read as a long and narrowed to Int.
            val status = statement.getLong(statusIndex).toInt()
            result.add(TicketDatesDb(id, date, status))
          }
          result
        } finally {
          statement.close()
        }
        // An empty table gives an empty list, not null.
        return list
      }
    }
  }
}
