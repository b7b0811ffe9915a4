/*
 * Pager snapping for the photo details list that also keeps the screen in step with the photo the
 * user lands on. Each fling asks PagerSnapHelper for the target page. For a valid page, it shows
 * that photo's caption and icon, enables swipe-to-dismiss, and animates the photo shown before
 * back to its centre. The activity's currentPosition is the state shared across calls: it is read
 * as the previous page and then overwritten with the new target.
 */
package app.photos;

import android.graphics.PointF;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import analytics.AnalyticsTracker;

import photos.PhotoDetailsBinding;
import app.ui.binding.MediaBindingBase;
import app.ui.gesture.ZoomToPointAnimation;
import app.ui.list.ListItemViewHolder;

import com.galvimex.dradato.ui.main.gallery.PhotoDetailsActivity;
import com.galvimex.dradato.ui.views.SwipeToDismissView;
import com.galvimex.dradato.ui.views.media.TouchImageView;

import java.util.List;

import androidx.databinding.ViewDataBinding;

public final class PhotoSnapHelper extends PagerSnapHelper {
    public final List photos;
    public final PhotoDetailsActivity activity;
    public final PhotoDetailsBinding binding;
    public final AnalyticsTracker analyticsTracker;

    public PhotoSnapHelper(List photos, PhotoDetailsActivity activity, PhotoDetailsBinding binding, AnalyticsTracker analyticsTracker) {
        this.photos = photos;
        this.activity = activity;
        this.binding = binding;
        this.analyticsTracker = analyticsTracker;
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        PhotoDetailsBinding bindingHolder = this.binding;
        TextView captionView = bindingHolder.caption;
        // The parent returns -1 (RecyclerView.NO_POSITION) when it finds no page to snap to, and
        // the range check below then skips every UI update.
        int targetPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        List list = this.photos;
        PhotoDetailsActivity photoDetailsActivity = this.activity;
        if (targetPosition >= 0 && targetPosition < list.size()) {
            CharSequence caption = ((Photo) list.get(targetPosition)).getText();
            int sharedIndex = PhotoDetailsActivity.sharedIndex;
            captionView.setText(caption);
            // Read before currentPosition is overwritten below; for example, swiping from page 2
            // to page 3 resets the zoom of page 2.
            int previousPosition = photoDetailsActivity.currentPosition;
            bindingHolder.icon.setVisibility(0);
            captionView.setVisibility(0);
            ((SwipeToDismissView) bindingHolder.swipeView).setSwipeEnabled(true);
            // Reset the zoom of the photo that was shown before the snap.
            RecyclerView.ViewHolder viewHolder = bindingHolder.recyclerView.findViewHolderForAdapterPosition(previousPosition);
            if (viewHolder instanceof ListItemViewHolder) {
                ViewDataBinding itemBinding = ((ListItemViewHolder) viewHolder).params;
                // Only media item bindings hold a zoomable image; other item bindings are left
                // alone.
                MediaBindingBase mediaBindingBase = itemBinding instanceof MediaBindingBase ? (MediaBindingBase) itemBinding : null;
                if (mediaBindingBase != null) {
                    TouchImageView touchImageView = mediaBindingBase.image;
                    if (touchImageView != null) {
                        // Posted to run on the next animation frame of the image view.
                        touchImageView.postOnAnimation(new ZoomToPointAnimation(touchImageView, new PointF(0.5f, 0.5f)));
                    }
                }
            }
        }
        // Set even when the target is out of range, so currentPosition can hold -1, and
        // onPhotoSelected is called in that case too.
        photoDetailsActivity.currentPosition = targetPosition;
        photoDetailsActivity.onPhotoSelected(this.analyticsTracker, list);
        return targetPosition;
    }
}
