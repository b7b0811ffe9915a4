/*
 * A button-styled horizontal row that centers an icon with a label 8 dp to its right. The row
 * itself is clickable and focusable. The icon and label views are public, and the accessors below
 * pass straight through to them. Text size is set in sp and read back in sp.
 */
package app.answer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.text.ViewTextHelpers;

public final class IconTextView extends LinearLayout {

    public final ImageView icon;
    public final TextView label;

    public IconTextView(final Context context) {
        // No XML attributes are passed, so the row's look comes from the theme's buttonStyle
        // attribute.
        super(context, null, android.R.attr.buttonStyle);

        icon = new ImageView(context);
        label = new TextView(context);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 8 dp gap is turned into whole pixels for the current screen before it becomes the
        // label's left margin.
        textParams.leftMargin = ViewTextHelpers.dpToPxInt(8);
        addView(label, textParams);

        setClickable(true);
        setFocusable(true);
    }

    public final TextView getTextView() {
        return label;
    }

    public final Drawable getLeftIcon() {
        return icon.getDrawable();
    }

    public final void setLeftIcon(final Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public final void setTextColor(final int textColor) {
        label.setTextColor(textColor);
    }

    public final float getTextSize() {
        // The label stores its size in pixels, so dividing by scaledDensity gives sp again: 14 sp
        // at scaledDensity 2.0 is stored as 28 px and returns 14.
        return label.getTextSize() / label.getResources().getDisplayMetrics().scaledDensity;
    }

    public final void setTextSize(final float textSizeSp) {
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
    }
}
