/*
 * Abstract binding base holding a constraint layout and a media view, both set once by the
 * constructor, which passes the component, the root view and 0 up to its superclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvimex.dradato.ui.views.media.MediaView;

import androidx.databinding.DataBindingComponent;

public abstract class MediaItemBinding extends x0.e_2 {
    public final ConstraintLayout containerLayout;
    public final MediaView mediaView;

    public MediaItemBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, MediaView mediaView) {
        super(dataBindingComponent, view, 0);
        this.containerLayout = constraintLayout;
        this.mediaView = mediaView;
    }
}
