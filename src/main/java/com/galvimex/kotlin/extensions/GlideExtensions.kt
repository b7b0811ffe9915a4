/*
 * ImageView helpers that load a URL through Glide, tied to the view's context. They come in three
 * scalings: Glide's default, center crop and fit center. Each has a variant with a placeholder
 * drawable shown while the load runs. The url may be null and is handed to Glide as given.
 */
package com.galvimex.kotlin.extensions

import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ImageView.centerCrop(url: String?) {
    Glide.with(context)
        .load(url)
        .apply(RequestOptions.centerCropTransform())
        .into(this)
}

fun ImageView.centerCrop(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(context)
        .load(url)
        .apply(RequestOptions.centerCropTransform().placeholder(placeholder))
        .into(this)
}

/**
 * With no transform set, Glide chooses one from the view's scaleType.
 */
fun ImageView.load(url: String?) {
    Glide.with(context)
        .load(url)
        .into(this)
}

fun ImageView.load(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(context)
        .load(url)
        .apply(RequestOptions().placeholder(placeholder))
        .into(this)
}

fun ImageView.fitCenter(url: String?) {
    Glide.with(context)
        .load(url)
        .apply(RequestOptions.fitCenterTransform())
        .into(this)
}

fun ImageView.fitCenter(url: String?, @DrawableRes placeholder: Int) {
    Glide.with(context)
        .load(url)
        .apply(RequestOptions.fitCenterTransform().placeholder(placeholder))
        .into(this)
}
