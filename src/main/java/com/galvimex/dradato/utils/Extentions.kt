/*
 * Extension helpers for the app's common Android chores: reading a Retrofit error body, forcing a
 * locale onto Resources, building styled Spannable text, tinting images, getting ViewModels,
 * lenient date parsing, comparing Uri origins and finding the Activity behind a Context. Most
 * helpers stand alone. The inset helpers work as a chain: doOnApplyWindowInsets takes a snapshot
 * of the view's padding and installs a listener. requestApplyInsetsWhenAttached then makes sure an
 * inset dispatch actually reaches that listener once the view is attached.
 */
package com.galvimex.dradato.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galvimex.dradato.models.login.response.BaseResponse
import com.galvimex.dradato.models.prismic.BasePrismicModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Response

/**
 * Uses a fresh Gson to parse the error body as JSON. Only JsonSyntaxException becomes null; other
 * exceptions still propagate. OkHttp's string() consumes the body, so a second read on the same
 * response gets nothing.
 */
fun <T> Response<T>.getErrorResponse(): BaseResponse? {
    return try {
        Gson().fromJson(errorBody()?.string(), BaseResponse::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }
}

@Suppress("DEPRECATION")
fun Resources.wrapLocale(locale: Locale) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        configuration.apply {
            val locales = locales
            val allLocales = mutableListOf(locale).apply {
                repeat(locales.size()) {
                    // Duplicates are judged by language alone, so a regional variant of the chosen
                    // language is dropped.
                    if (locale.language != locales[it].language) add(locales[it])
                }
            }
            setLocales(LocaleList(*allLocales.toTypedArray()))
        }
    } else {
        configuration.locale = locale
    }
    updateConfiguration(configuration, displayMetrics)
}

/**
 * Every Text is followed by a newline, so a non-empty result ends with '\n', and an empty list
 * gives empty text.
 */
fun List<BasePrismicModel.Text>.toSpannable(): Spannable = SpannableStringBuilder().apply {
    this@toSpannable.forEach {
        append(it.toSpannable()).append('\n')
    }
}

fun TextView.setFotmatedText(textList: List<Pair<String, Typeface>>) {
    text = SpannableStringBuilder().apply {
        textList.forEach {
            // start is taken before the separating space, so each span covers its leading space.
            // For example, [("A",t1),("BC",t2)] gives "A BC", with t1 on 0..1 and t2 on 1..4.
            val start = length
            if (start != 0) {
                append(" ")
            }
            append(it.first)
            setSpan(
                    FontUtils.CustomTypefaceSpan(newType = it.second),
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
    }
}

/**
 * Replaces any existing tint list with one colour used for every state.
 */
fun ImageView.tint(color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Scoped to the host activity, so sibling fragments get the same instance. requireActivity throws
 * if the fragment is not attached.
 */
inline fun <reified T : ViewModel> Fragment.getActivityViewModel(): T =
        ViewModelProviders.of(requireActivity()).get(T::class.java)

inline fun <reified T : ViewModel> Fragment.getViewModel(activity: FragmentActivity): T =
        ViewModelProviders.of(activity).get(T::class.java)

/**
 * Scoped to this fragment alone, unlike the activity-scoped variants.
 */
inline fun <reified T : ViewModel> Fragment.getViewModel(): T =
        ViewModelProviders.of(this).get(T::class.java)

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(): T =
        ViewModelProviders.of(this).get(T::class.java)

/**
 * Only ParseException maps to null; any other failure from parse is not caught.
 */
fun SimpleDateFormat.parseOrNull(s: String?): Date? {
    return try {
        parse(s)
    } catch (e: ParseException) {
        null
    }
}

/**
 * Only scheme and authority are compared, with exact string equality; path and query are ignored.
 */
fun Uri.containsSchemeAndAuhority(uri: Uri) = scheme == uri.scheme && authority == uri.authority

/**
 * The receiver view is not used. The method follows baseContext through ContextWrapper layers
 * until it finds an Activity, and returns null for a context such as the application's.
 */
fun View.getActivity(context: Context): Activity? {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> getActivity(context.baseContext)
        else -> null
    }
}

/**
 * block always receives the padding captured at this call, not the current padding, so repeated
 * dispatches can add insets to the original padding without stacking. Whatever block returns is
 * handed back to the framework as the listener's result.
 */
fun View.doOnApplyWindowInsets(block: (View, insets: WindowInsetsCompat, initialPadding: Rect) -> WindowInsetsCompat) {
    // Create a snapshot of the view's padding state
    val initialPadding = recordInitialPaddingForView(this)
    // Set an actual OnApplyWindowInsetsListener which proxies to the given
    // lambda, also passing in the original padding state
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        block(v, insets, initialPadding)
    }
    // request some insets
    requestApplyInsetsWhenAttached()
}

/**
 * Call [View.requestApplyInsets] in a safe away. On API 20+ it will invoke the method
 * when the view is attached to the window, and will wait for it to happen if not.
 */
fun View.requestApplyInsetsWhenAttached() {
    // Below KITKAT_WATCH nothing is requested at all.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
        if (isAttachedToWindow) {
            // We're already attached, just request as normal
            requestApplyInsets()
        } else {
            // We're not attached to the hierarchy, add a listener to
            // request when we are
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so only the first attach triggers a
                    // request.
                    v.removeOnAttachStateChangeListener(this)
                    v.requestApplyInsets()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }
}

/**
 * The arguments follow Rect's constructor order: left, top, right, bottom.
 */
private fun recordInitialPaddingForView(view: View) = Rect(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
)
