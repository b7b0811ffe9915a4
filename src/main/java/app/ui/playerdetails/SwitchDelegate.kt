/*
 * Adapts one stored value to RxJava Consumer, Function and Predicate callbacks and to a swipe
 * refresh listener, choosing how to cast and call that value by kind. Each method relies on the
 * caller pairing kind with a value of the matching type. A mismatch throws ClassCastException when
 * the method is called.
 */
package app.ui.playerdetails

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.account.AccountPresenter
import app.agenda2.AgendaFragment
import app.agenda2.LoadCallback
import app.callbacks3.SwitchFunction
import app.callbacks4.ResponseMapper
import app.callbacks5.DataCallback
import app.db.ticket.QueryDispatch
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import retrofit2.Response

class SwitchDelegate(val `value`:Any, val kind:Int): Consumer<Any?>, Function<Any, Any?>, Predicate<Any>, SwipeRefreshLayout.OnRefreshListener {
  /**
   * Ignores kind: the value must be an AgendaFragment, whose presenter reloads events.
   */
  override fun onRefresh() {
    val fragment = `value` as AgendaFragment
    fragment.presenter.loadEvents()
  }

  public override fun accept(p1: Any?): Unit {
    when (kind) {
      0 -> (`value` as PlayerDetailsUpdater).invoke(p1)
      5 -> (`value` as DataCallback).invoke(p1)
      14 -> (`value` as (Any?) -> Any?).invoke(p1)
      20, 21 -> (`value` as LoadCallback).invoke(p1)
      22, 23 -> (`value` as (Any?) -> Any?).invoke(p1)
      else -> (`value` as (Any?) -> Any?).invoke(p1)
    }
  }

  public override fun apply(p1: Any): Any? = when (kind) {
    1 -> (`value` as QueryDispatch).invoke(p1)
    15 -> (`value` as (Any?) -> Any?).invoke(p1)
    16 -> (`value` as (Any?) -> Any?).invoke(p1)
    13 -> (`value` as (Any?) -> Any?).invoke(p1)
    10 -> (`value` as (Any?) -> Any?).invoke(p1)
    9 -> (`value` as (Any?) -> Any?).invoke(p1)
    12 -> (`value` as (Any?) -> Any?).invoke(p1)
    7 -> (`value` as (Any?) -> Any?).invoke(p1)
    11 -> (`value` as SwitchFunction).invoke(p1)
    2 -> (`value` as QueryDispatch).invoke(p1)
    6 -> (`value` as QueryDispatch).invoke(p1)
    4 -> (`value` as QueryDispatch).invoke(p1)
    8 -> (`value` as (Any?) -> Any?).invoke(p1)
    17 -> (`value` as (Any?) -> Any?).invoke(p1)
    19 -> {
      val accountMenuPresenter = `value` as AccountPresenter
      // This only checks that the input is a Throwable, throwing otherwise. It then returns the
      // presenter's resource no matter which Throwable arrived.
      p1 as Throwable
      accountMenuPresenter.resource
    }
    // Calls the function only for its side effect and returns Unit, dropping the function's
    // result. Unknown kinds do the same.
    26 -> Unit.apply {
      (`value` as (Any?) -> Any?).invoke(p1)
    }
    27 -> (`value` as ResponseMapper).invoke(p1 as Response<*>)
    else -> Unit.apply {
      (`value` as (Any?) -> Any?).invoke(p1)
    }
  }

  /**
   * Ignores kind: the value's result must be a Boolean, or the cast throws.
   */
  public override fun test(p1: Any): Boolean = (`value` as QueryDispatch).invoke(p1) as Boolean
}
