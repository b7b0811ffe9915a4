/*
 * Fills a media card from an Article: a cross-faded square image with a placeholder, a formatted
 * date, a trailing icon shown only for videos, and an uppercased title. Photo galleries get a
 * small gallery icon before the title. The overload that takes the older News model turns it into
 * an Article by writing it to JSON with Gson and reading it back, so only fields whose JSON names
 * match are carried over. The binding is also exposed through bindings for callers that need the
 * inner views.
 */
package com.galvimex.dradato.ui.views.media

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.galvimex.androlandgarros.R
import databinding.MediaViewBinding
import app.image.isActivityDestroyed
import java.util.Locale
import api.model.Article
import app.newsdetails2.WeakTextDrawableSpan
import analytics.DateUtils
import analytics.LocaleUtils
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson

open class MediaView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout is attached under this FrameLayout as soon as
     * the view is built.
     */
    private val binding: MediaViewBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.media_view, this, true)

    val bindings: MediaViewBinding get() = binding

    private fun setTitle(article: Article) {
        // A null bodyText becomes an empty title rather than failing, and it is uppercased with
        // the device's default locale.
        val title = article.bodyText.orEmpty().uppercase(Locale.getDefault())
        if (article.mediaType == "photo-gallery") {
            val subtitleView = binding.title
            // "_ " gives one placeholder character for the icon span plus a space before the
            // title.
            val textWithIcon = SpannableString("_ $title")
            val drawable = subtitleView.context.getDrawable(R.drawable.ic_articles_gallery)!!
            // The icon is drawn at half its intrinsic size, so a 48×48 drawable shows as 24×24.
            drawable.setBounds(0, 0, drawable.intrinsicWidth / 2, drawable.intrinsicHeight / 2)
            // The leading "_" is drawn as the gallery icon
            textWithIcon.setSpan(WeakTextDrawableSpan(drawable, subtitleView), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            subtitleView.text = textWithIcon
        } else {
            binding.title.text = title
        }
    }

    /** Shows [news] of the older news model: the same Prismic document, read as an [Article]. */
    fun setMedia(news: com.galvimex.dradato.models.prismic.news.News) =
        setMedia(Gson().let { gson -> gson.fromJson(gson.toJson(news), Article::class.java) })

    fun setMedia(news: Article) {
        val imageUrl = news.squareImageUrl
        val imageView = binding.image
        val iconView = binding.trailingIcon
        // If the hosting activity is already destroyed, no image load is started and the image
        // view keeps whatever it showed before.
        if (!imageView.context.isActivityDestroyed()) {
            val request = Glide.with(imageView.context)
                .load(imageUrl)
                .apply(RequestOptions().centerCrop().placeholder(R.drawable.background_article_pattern_top))
            val transition = DrawableTransitionOptions.withCrossFade()
            request
                .transition(transition)
                .into(imageView)
        }
        // Pinned articles show pinnedDate instead of date. The input must match ISO-8601 with a
        // zone offset such as +02:00, and it is re-rendered with the shared pattern and locale.
        binding.titleView.text = DateUtils.reformatDate(
            if (news.pinned) news.pinnedDate else news.date,
            "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            DateUtils.datePattern,
            LocaleUtils.locale
        )
        // Only the exact mediaType "video" shows the trailing icon.
        iconView.visibility = if (news.mediaType == "video") View.VISIBLE else View.GONE
        setTitle(news)
    }
}
