/*
 * Holds a player row's frame together with its country image, name text and photo. bind builds the
 * holder from an inflated row by looking up the three children in order. It stops at the first one
 * missing and reports that view's id in the thrown exception; otherwise the constructor stores the
 * root and children as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galvimex.androlandgarros.R;

import app.ui.text.ViewTextHelpers;
import viewbinding.BaseViewHolder;

public final class PlayerInfoBinding implements BaseViewHolder {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView country;

    @NonNull
    public final TextView playerName;

    @NonNull
    public final ImageView playerPhoto;

    public PlayerInfoBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView country,
            @NonNull TextView playerName,
            @NonNull ImageView playerPhoto
    ) {
        this.rootView = rootView;
        this.country = country;
        this.playerName = playerName;
        this.playerPhoto = playerPhoto;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so falling out of the block leaves it on the view that
        // was not found. For example, with country present and playerName absent, the message
        // names playerName.
        missingId: {
            id = R.id.country;
            ImageView country = (ImageView) ViewTextHelpers.findViewByIdRecursive(R.id.country, rootView);
            if (country != null) {
                id = R.id.playerName;
                TextView playerName = (TextView) ViewTextHelpers.findViewByIdRecursive(R.id.playerName, rootView);
                if (playerName != null) {
                    id = R.id.playerPhoto;
                    ImageView playerPhoto = (ImageView) ViewTextHelpers.findViewByIdRecursive(R.id.playerPhoto, rootView);
                    if (playerPhoto != null) {
                        // rootView must be a FrameLayout. Any other root type makes this cast
                        // throw ClassCastException, even after all three children were found.
                        return new PlayerInfoBinding((FrameLayout) rootView, country, playerName, playerPhoto);
                    }
                }
            }
            break missingId;
        }
        // Resources.getResourceName gives the readable resource name of the missing id for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
