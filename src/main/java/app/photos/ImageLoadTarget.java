/*
 * Glide target for one photo item: a loaded drawable goes into the item's image view and hides its
 * progress bar, and a cleared load puts the news placeholder drawable back.
 */
package app.photos;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import app.ui.binding.MediaBindingBase;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvimex.androlandgarros.R;

public final class ImageLoadTarget extends CustomTarget<Drawable> {
    public final MediaBindingBase binding;

    public ImageLoadTarget(MediaBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public final void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        MediaBindingBase mediaBindingBase = this.binding;
        mediaBindingBase.image.setImageDrawable(resource);
        ContentLoadingProgressBar progressBar = mediaBindingBase.progressBar;
        // Hiding is queued on the bar's own view rather than run inside the Glide callback.
        progressBar.post(progressBar::hide);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        binding.image.setImageResource(R.drawable.news_placeholder);
    }
}
