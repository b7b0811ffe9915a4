package app.matches

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.FragmentActivity
import app.menu.SettingsFragment
import app.faq.FaqQuestionsFragment
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.media3.extractor.text.CuesWithTiming
import app.podcasts.PodcastsPage
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import com.galvimex.dradato.ui.podcasts.PodcastsActivity
import io.didomi.sdk.Didomi
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts callbacks of several screens to the listener interfaces they are registered with;
 * [kind] selects the behaviour.
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher : Consumer<Any?>, Function<Any, Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    BiFunction<Any, Any, Any?>, InputConnectionCompat.OnCommitContentListener, DidomiCallable,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * The type of target depends on kind and on which interface is called; a mismatched pair
     * throws ClassCastException.
     */
    private val target: Any
    private val kind: Int

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onRefresh() {
        (target as FaqQuestionsFragment).presenter.loadFaqs()
    }

    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as MatchesResultHandler).invoke(t)
            2, 3 -> (target as (Any?) -> Any?).invoke(t)
            5, 9 -> (target as (Any?) -> Any?).invoke(t)
            6 -> (target as (Any?) -> Any?).invoke(t)
            12 -> (target as ImmutableList.Builder<CuesWithTiming>).add(t as CuesWithTiming)
            16, 17 -> (target as (Any?) -> Any?).invoke(t)
            19 -> (target as (Any?) -> Any?).invoke(t)
            20, 21, 22 -> (target as (Any?) -> Any?).invoke(t)
            23 -> (target as (Any?) -> Any?).invoke(t)
            25 -> (target as (Any?) -> Any?).invoke(t)
            else ->
                (target as (Any?) -> Any?).invoke(t)
        }
    }

    override fun apply(p0: Any): Any? {
        return when (kind) {
            // The result is cast to the type the stream expects, so a function returning another
            // type throws here.
            15 -> (target as (Any) -> Any?).invoke(p0) as Map<*, *>?
            27 -> (target as (Any) -> Any?).invoke(p0) as List<*>?
            else ->
                (target as (Any) -> Any?).invoke(p0) as List<*>?
        }
    }

    override fun onCommitContent(contentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        val editText = target as AppCompatEditText
        var extras: Bundle? = opts
        val sdkInt = Build.VERSION.SDK_INT
        // Flag 1 asks for a read permission on the content URI
        if (sdkInt >= 25 && (flags and 1) != 0) {
            try {
                contentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                // If the permission request fails, the content is rejected.
                return false
            }
            val platformInfo = contentInfo.unwrap() as Parcelable?
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", platformInfo)
        }
        val clipData = ClipData(
            contentInfo.description,
            ClipData.Item(contentInfo.contentUri)
        )
        // Source 2: content inserted by an input method
        val builder = ContentInfoCompat.Builder(clipData, 2)
        builder.setLinkUri(contentInfo.linkUri)
        builder.setExtras(extras)
        return ViewCompat.performReceiveContent(editText, builder.build()) == null
    }

    override fun call() {
        val activity: FragmentActivity? = (target as SettingsFragment).activity
        // Nothing is shown while the fragment has no activity.
        activity?.let { Didomi.getInstance().showPreferences(it) }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val podcastsActivity = target as PodcastsActivity
        // Tab positions index the pager adapter's items, so both must keep the same order.
        val seasonItem = podcastsActivity.pagerAdapter.items[position] as PodcastsPage
        tab.setText(seasonItem.season.title)
    }

    override fun apply(p0: Any, p1: Any): Any {
        return when (kind) {
            7 -> (target as (Any, Any) -> Any?).invoke(p0, p1) as ArrayList<*>
            else ->
                (target as (Any, Any) -> Any?).invoke(p0, p1) as Pair<*, *>
        }
    }
}
