/*
 * Scales the image container up as a reported scroll offset grows, acting as an OffsetCallback.
 */
package media.list.pages;

import android.view.View;

import app.ui.binding.MediaListFragmentBinding;

import app.scroll.OffsetCallback;

public final class ScaleOnSlideListener implements OffsetCallback {
    public final float baseScale;
    public final MediaListFragmentBinding binding;
    public final MediaFilterFragment fragment;

    public ScaleOnSlideListener(MediaListFragmentBinding mediaListFragmentBinding, MediaFilterFragment mediaFilterFragment, float f) {
        this.binding = mediaListFragmentBinding;
        this.fragment = mediaFilterFragment;
        this.baseScale = f;
    }

    @Override
    public final void onOffsetChanged(float f) {
        MediaListFragmentBinding mediaListFragmentBinding = this.binding;
        View view = mediaListFragmentBinding.imageContainer;
        int measuredHeight = view.getMeasuredHeight();
        if (this.fragment.isAdded() && f >= 0.0f && measuredHeight > 0) {
            // The scale is the base scale plus the offset as a fraction of the container height,
            // so base 1, offset 100 and height 400 give 1.25 on both axes. A negative offset, an
            // unmeasured view or a fragment that is not added leaves the scale unchanged.
            float measuredHeight2 = (f / ((float) view.getMeasuredHeight())) + this.baseScale;
            view.setScaleX(measuredHeight2);
            view.setScaleY(measuredHeight2);
        }
    }
}
