package app.photos;

import android.graphics.drawable.Drawable;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ui.binding.MediaBindingBase;

import b8.b_2;

import image.transition.c_2;

public final class ImageLoadTarget extends b_2 {
    public final MediaBindingBase binding;

    public ImageLoadTarget(MediaBindingBase binding) {
        this.binding = binding;
    }

    @Override
    public final void b(Object resource, c_2 transition) {
        Drawable drawable = (Drawable) resource;
        MediaBindingBase mediaBindingBase = this.binding;
        mediaBindingBase.imageView.setImageDrawable(drawable);
        ContentLoadingProgressBar progressBar = mediaBindingBase.progressBar;
        progressBar.post(new t0.c_2(progressBar, 2));
    }

    @Override
    public final void e(Drawable drawable) {
        binding.imageView.setImageResource(2131231587);
    }
}
