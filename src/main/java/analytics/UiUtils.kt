/*
 * Holds extension helpers for styled text, rounded clipping, scrolling a list to the top, tinting
 * images and reading Retrofit error responses. On the error path, toAuthError calls parseJsonBody
 * for non-auth HTTP codes, and parseJsonBody reads the body through readBodyString. The UiUtils
 * object at the end only forwards to these helpers for callers that use a static-style call.
 */
package analytics

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.DispatchFunction as CoreDispatchFunction
import app.errors.isAuthFailure
import app.model3.ApiError
import auth.TokenExpiredException
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.reactivex.rxjava3.exceptions.CompositeException
import java.nio.charset.StandardCharsets
import retrofit2.Response
import retrofit2.HttpException

/**
 * Null or empty seq leaves the builder unchanged and adds no delimiter. The delimiter goes only
 * between parts: "A" followed by "B" with ", " gives "A, B".
 */
public fun SpannableStringBuilder.appendStyled(
  seq: CharSequence?,
  delim: String? = null,
  font: Typeface? = null,
): SpannableStringBuilder {
  if (seq == null || seq.length == 0) {
    return this
  }
  if (this.length > 0 && delim != null) {
    this.append(delim)
  }
  var text: CharSequence = seq
  if (font != null) {
    val spannable = SpannableString(seq)
    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text appended later does not take on the font.
    spannable.setSpan(StyledTypefaceSpan(font), 0, spannable.length, 33)
    text = spannable
  }
  return this.append(text)
}

public fun clipToRoundedOutline(radius: Float, view: View) {
  view.setOutlineProvider(RoundOutlineProvider(radius))
  // The outline provider must be set for clipping to have a rounded shape to clip to.
  view.setClipToOutline(true)
}

/** The same, in the receiver form that some callers use. */
public fun View.clipToRoundedOutline(radius: Float) = clipToRoundedOutline(radius, this)

public fun Response<*>.parseJsonBody(): ApiError? {
  try {
    // A null body string makes Gson return null; malformed JSON gives null through the catch.
    return Gson().fromJson(readBodyString(), ApiError::class.java)
  } catch (e: JsonSyntaxException) {
    return null
  }
}

/**
 * Nested composites are searched depth-first, and the first match in list order is returned.
 */
public fun Throwable.toAuthError(): TokenExpiredException? {
  if (this is TokenExpiredException) {
    return this
  }
  if (this is CompositeException) {
    for (exception in this.exceptions) {
      val authError = exception.toAuthError()
      if (authError != null) {
        return authError
      }
    }
    return null
  }
  if (this is HttpException) {
    val code = this.code()
    // Codes 400 and 401 always map to TokenExpiredException. Other codes map only when the error
    // body parses to an ApiError for which isAuthFailure is true, so a 403 with an unrelated body
    // gives null.
    if (code != 400 && code != 401) {
      val response = this.response() ?: return null
      val apiError = response.parseJsonBody()
      if (apiError == null || !apiError.isAuthFailure()) {
        return null
      }
    }
    return TokenExpiredException("Token refresh failed with auth exception", code)
  }
  return null
}

// Reads the error body without consuming it, using its declared charset or UTF-8.
public fun Response<*>.readBodyString(): String? {
  val body = this.errorBody()
  // Peeking reads from a copy of the buffer, so the error body can still be read later.
  val source = body?.source()?.peek()
  if (source != null) {
    val charset = body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
    return source.readString(charset)
  }
  return null
}

public fun filterNonEmpty(vararg strings: String?): List<String> {
  // For example, ("a", null, "") gives ["a"].
  return listOfNotNull(*strings).filter { it.length > 0 }
}

public fun RecyclerView.smoothScrollToTop() {
  val scroller = SnapScroller(context, 0)
  scroller.targetPosition = 0
  // Without a layout manager nothing happens.
  layoutManager?.startSmoothScroll(scroller)
}

public fun ImageView.setTintColor(color: Int) {
  // A single colour is used for every view state.
  imageTintList = ColorStateList.valueOf(color)
}

public fun List<*>?.joinWithNewlines(): SpannableString {
  val builder = SpannableStringBuilder()
  if (this != null) {
    // Each item is converted by CoreDispatchFunction(15) and must come back as a CharSequence, or
    // the cast throws. Items are separated by a blank line, and a null list gives an empty string.
    this.joinTo(builder, "\n\n") { CoreDispatchFunction(15)(it) as CharSequence }
  }
  return SpannableString.valueOf(builder)
}

/** The helpers above in the form their callers use: UiUtils.clipToRoundedOutline(radius, view) and so on. */
object UiUtils {
  fun clipToRoundedOutline(radius: Float, view: View) = analytics.clipToRoundedOutline(radius, view)

  /**
   * This is the same call as clipToRoundedOutline under a second name.
   */
  fun applyCornerRadius(radius: Float, view: View) = analytics.clipToRoundedOutline(radius, view)

  fun parseJsonBody(response: Response<*>): ApiError? = response.parseJsonBody()

  fun readBodyString(response: Response<*>): String? = response.readBodyString()

  fun smoothScrollToTop(recyclerView: RecyclerView) = recyclerView.smoothScrollToTop()

  fun setTintColor(view: ImageView, color: Int) = view.setTintColor(color)

  fun joinWithNewlines(items: List<*>?): SpannableString = items.joinWithNewlines()
}
