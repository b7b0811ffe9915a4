package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.galvimex.androlandgarros.R;

/**
 * The views of the video screen (activity_video): the Brightcove player and the web player in the
 * player container, the loading view, the close button and the container for a web player's full
 * screen view.
 */
public final class VideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout customViewContainer;
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final FrameLayout playerContainer;
    @NonNull
    public final BrightcoveExoPlayerVideoView videoView;
    @NonNull
    public final WebView webView;

    private VideoBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        this.close = rootView.findViewById(R.id.close);
        this.contentLayout = rootView.findViewById(R.id.contentLayout);
        this.customViewContainer = rootView.findViewById(R.id.customViewContainer);
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.playerContainer = rootView.findViewById(R.id.playerContainer);
        this.videoView = rootView.findViewById(R.id.videoView);
        this.webView = rootView.findViewById(R.id.webView);
    }

    @NonNull
    public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
        return new VideoBinding((FrameLayout) inflater.inflate(R.layout.activity_video, null, false));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
