package photos;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvimex.androlandgarros.R;

/**
 * The views of activity_photo_details: the photo list inside the swipe-to-dismiss frame, and the
 * controls over it (close icon, caption and the caption's backdrop) that zooming and taps hide.
 */
public final class PhotoDetailsBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final FrameLayout swipeView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView caption;
    @NonNull
    public final View overlay;

    private PhotoDetailsBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.swipeView = rootView.findViewById(R.id.swipeView);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.icon = rootView.findViewById(R.id.icon);
        this.caption = rootView.findViewById(R.id.caption);
        this.overlay = rootView.findViewById(R.id.overlay);
    }

    @NonNull
    public static PhotoDetailsBinding bind(@NonNull View rootView) {
        return new PhotoDetailsBinding(rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
