/*
 * Picks one of several unrelated actions by `kind` and casts `first` and `second` to whatever that
 * action needs, so a wrong pairing of kind and arguments fails with a ClassCastException. Kind 0
 * is the file producer that DataStoreDelegate hands to the preferences factory. Kind 2 runs
 * another instance after its own step. Kind 3 counts calls in a shared IntRef. The last branch
 * covers every kind other than 0 through 5.
 */
@file:OptIn(KoinInternalApi::class)

package app.datastore

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.bubble.BubbleViewHolder
import app.detail.GamingFragment
import app.detail.ScheduleService
import app.stories2.ViewMetricsProvider
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.SingleInstanceFactory
import viewmodelstate.ExtrasList
import org.koin.core.instance.InstanceContext

class MultiActionLambda(
  val kind: Int,
  val first: Any?,
  val second: Any?,
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> with(first as Context) {
      val id = (second as DataStoreDelegate).fileName
      // For a fileName of "settings" this gives filesDir/datastore/settings.preferences_pb under
      // the application context.
      File(applicationContext.filesDir, "datastore/$id.preferences_pb")
    }
    1 -> {
      (first as BubbleViewHolder?)?.itemData?.showPoster()
      (second as ImageView?)?.alpha = 1f
      Unit
    }
    2 -> {
      (first as ImageView).alpha = 1f
      (second as MultiActionLambda).invoke()
      Unit
    }
    3 -> {
      val w: Ref.IntRef = first as Ref.IntRef
      // The counter lives in the shared IntRef, so the provider runs on the second call and on
      // every later one.
      w.element++
      if (w.element >= 2) {
        (second as ViewMetricsProvider).invoke()
      }
      Unit
    }
    4 -> {
      val f: Fragment = first as GamingFragment
      val owner = second as () -> ViewModelStoreOwner
      val viewModelStore = owner.invoke().viewModelStore
      val extras = f.defaultViewModelCreationExtras
      val scope = com.bumptech.glide.UiHelpers.k(f)
      // The resolved ScheduleService is the result for this kind, unlike kinds 1 to 3, which
      // return Unit.
      resolveViewModel(ScheduleService::class, viewModelStore, null, extras, null, scope, null)
    }
    5 -> (first as ExtrasList).getOrNull<Any?>(second as KClass<*>)
    else -> {
      val field = first as SingleInstanceFactory<*>
      val parameters = second as InstanceContext
      // The value is created only while none is held.
      field.get(parameters)
      Unit
    }
  }
}
