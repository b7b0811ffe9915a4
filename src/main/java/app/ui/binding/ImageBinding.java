/*
 * Abstract binding base that keeps one image view and passes the component, the root view and 0 up
 * to its superclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public abstract class ImageBinding extends x0.e_2 {
    public final ImageView imageView;

    public ImageBinding(DataBindingComponent dataBindingComponent, View view, ImageView imageView) {
        super(dataBindingComponent, view, 0);
        this.imageView = imageView;
    }
}
