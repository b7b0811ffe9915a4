package app.datastore

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.bubble.BubbleViewHolder
import app.config.ConfigHolder
import app.detail.GamingFragment
import app.detail.ScheduleService
import app.inject.LazyHolder
import app.prefs.DataStoreProvider
import app.stories2.ViewMetricsProvider
import app.viewmodel.ThreadUtils
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.e_2
import viewmodelstate.ExtrasList

/**
 * The value of kind fixes what first and second must be. A mismatch fails the cast with
 * ClassCastException.
 */
class MultiActionLambda(
  val kind: Int,
  val first: Any?,
  val second: Any?,
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> with(first as Context) {
      val id = (second as DataStoreDelegate).fileName
      // With fileName "settings", this gives filesDir/datastore/settings.preferences_pb.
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
      // The counter grows on every call. The provider runs on the second call and every call after
      // it.
      w.element++
      if (w.element >= 2) {
        (second as ViewMetricsProvider).invoke()
      }
      Unit
    }
    4 -> {
      val f: Fragment = first as GamingFragment
      val vmstore = second as DataStoreProvider
      val viewModelStore = (vmstore.fragment as GamingFragment).viewModelStore
      val extras = f.defaultViewModelCreationExtras
      val scope = com.bumptech.glide.h_2.k(f)
      ThreadUtils.resolveViewModel(ScheduleService::class, viewModelStore, extras, null, scope, null)
    }
    5 -> ExtrasList.resolve(first as ExtrasList, second as e_2)
    else -> {
      val field = first as LazyHolder
      val parameters = second as ConfigHolder
      // The value is created only while it is null. If create returns null, the next call tries
      // again.
      if (field.value == null) {
        field.value = field.create(parameters)
      }
      Unit
    }
  }
}
