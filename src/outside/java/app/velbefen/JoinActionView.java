/*
 * Builds in code a card-style action button: a CardView filling this view holds a ConstraintLayout
 * with a one-line label between an optional start icon and an optional end icon. Public setters
 * store a shape or icon name in a field and apply it at once, turning a shape name into a corner
 * radius and an icon name into a drawable. Showing one icon hides the other, so at most one is
 * visible. The view starts GONE, and the card posts a LayoutPostAction once built.
 */
package app.velbefen;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;

import com.galvimex.androlandgarros.R;

import tasks.LayoutPostAction;

import app.feed.interaction.AccessibilityDelegate;

import app.stories.ui.InteractionScaleSpec;
import app.stories.ui.InteractionView;
import app.stories.ui.StyleUtils;

import app.ui.text.ViewTextHelpers;

public final class JoinActionView extends InteractionView {
    public final CardView cardLayout;
    public final TextView labelTextView;
    public final ImageView startImageView;
    public final ImageView endImageView;
    public String startIcon;
    public String endIcon;
    public final InteractionScaleSpec shapeSpec = new InteractionScaleSpec(220f, 48f, 0.75f, 1.0f);

    /**
     * The initial value is not applied to the card; only setShape$TelveRio_release changes the
     * radius.
     */
    public String shape = "";

    public final CardView getCardLayout$TelveRio_release() {
        return this.cardLayout;
    }

    public final String getEndIcon$TelveRio_release() {
        return this.endIcon;
    }

    public final ImageView getEndImageView$TelveRio_release() {
        return this.endImageView;
    }

    public final TextView getLabelTextView$TelveRio_release() {
        return this.labelTextView;
    }

    public final String getShape$TelveRio_release() {
        return this.shape;
    }

    public final String getStartIcon$TelveRio_release() {
        return this.startIcon;
    }

    public final ImageView getStartImageView$TelveRio_release() {
        return this.startImageView;
    }

    /**
     * Maps a name to the radius: "rounded" gives dpToPxInt(8), "sharp" gives 0, and "pill", null
     * or any other name gives dpToPxInt(52). Each hash test is paired with equals, so a different
     * string sharing a hash still falls to the dpToPxInt(52) default.
     */
    private final void setShape(String str) {
        float dpToPxInt;
        if (str != null) {
            int hashCode = str.hashCode();
            if (hashCode != 3440953) {
                if (hashCode != 109400042) {
                    if (hashCode == 1385468589 && str.equals("rounded")) {
                        dpToPxInt = ViewTextHelpers.dpToPxInt(8);
                    } else {
                        dpToPxInt = ViewTextHelpers.dpToPxInt(52);
                    }
                } else if (str.equals("sharp")) {
                    dpToPxInt = 0.0f;
                } else {
                    dpToPxInt = ViewTextHelpers.dpToPxInt(52);
                }
            } else {
                if (str.equals("pill")) {
                    dpToPxInt = ViewTextHelpers.dpToPxInt(52);
                } else {
                    dpToPxInt = ViewTextHelpers.dpToPxInt(52);
                }
            }
        } else {
            dpToPxInt = ViewTextHelpers.dpToPxInt(52);
        }
        this.cardLayout.setRadius(dpToPxInt);
    }

    /**
     * Null or an unknown name returns before any view changes, so the previous icon and visibility
     * stay. For a known name only the chosen side's image is set, then that side is shown and the
     * other hidden; start "Web" followed by end "Cursor" leaves only the cursor visible while
     * startImageView still holds the web drawable.
     */
    public final void showIcon(String icon, boolean end) {
        if (icon == null) {
            return;
        }
        int resId;
        switch (icon) {
            case "ArrowRight":
                resId = R.drawable.ic_join_arrow_right;
                break;
            case "ArrowUpRight":
                resId = R.drawable.ic_join_arrow_up_right;
                break;
            case "ArrowBox":
                resId = R.drawable.ic_join_arrow_box;
                break;
            case "HandClicking":
                resId = R.drawable.ic_join_hand_clicking;
                break;
            case "Cursor":
                resId = R.drawable.ic_join_cursor;
                break;
            case "Web":
                resId = R.drawable.ic_join_web;
                break;
            default:
                return;
        }
        ImageView start = this.startImageView;
        ImageView end2 = this.endImageView;
        if (end) {
            end2.setImageResource(resId);
        } else {
            start.setImageResource(resId);
        }
        // 0 is VISIBLE and 8 is GONE, so the hidden icon takes no layout space.
        end2.setVisibility(end ? 0 : 8);
        start.setVisibility(!end ? 0 : 8);
    }

    /**
     * Stores the name even when it is null or unknown, so endIcon can name an icon that is not on
     * screen.
     */
    public final void setEndIcon$TelveRio_release(String value) {
        this.endIcon = value;
        showIcon(value, true);
    }

    /**
     * The field keeps the raw name, null included, while the card only receives the derived
     * radius.
     */
    public final void setShape$TelveRio_release(String value) {
        this.shape = value;
        setShape(value);
    }

    /**
     * A known name here also hides the end icon, even though endIcon keeps its value.
     */
    public final void setStartIcon$TelveRio_release(String value) {
        this.startIcon = value;
        showIcon(value, false);
    }

    public JoinActionView(Context context) {
        super(context, null, 0);
        CardView cardView = new CardView(context, null);
        // ConstraintSet.connect addresses views only by id, so each child needs a generated id
        // before the constraints below are built.
        cardView.setId(View.generateViewId());
        // -1 is MATCH_PARENT on both axes, so the card fills this view.
        cardView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        StyleUtils.applyCardStyle(cardView);
        // 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so accessibility services report the card using
        // the delegate set next.
        cardView.setImportantForAccessibility(1);
        ViewCompat.setAccessibilityDelegate(cardView, new AccessibilityDelegate(1));
        this.cardLayout = cardView;
        TextView textView = new TextView(context);
        textView.setId(View.generateViewId());
        textView.setTextSize(20.0f);
        textView.setMaxLines(1);
        // -2 wraps the width and -1 matches the height; gravity 16 is center vertical, so the
        // single ellipsized line sits in the middle of the card.
        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
        // -16777216 is opaque black, 0xFF000000.
        textView.setTextColor(-16777216);
        textView.setGravity(16);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        this.labelTextView = textView;
        ImageView imageView = new ImageView(context);
        imageView.setId(View.generateViewId());
        // Both icons start GONE until showIcon picks one.
        imageView.setVisibility(ViewGroup.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        int dpToPxInt = ViewTextHelpers.dpToPxInt(8);
        // The same margin on every side keeps the icon apart from the label and the card edges.
        layoutParams.setMargins(dpToPxInt, dpToPxInt, dpToPxInt, dpToPxInt);
        imageView.setLayoutParams(layoutParams);
        this.startImageView = imageView;
        ImageView imageView2 = new ImageView(context);
        imageView2.setId(View.generateViewId());
        imageView2.setVisibility(ViewGroup.GONE);
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -2);
        int dpToPxInt2 = ViewTextHelpers.dpToPxInt(8);
        layoutParams2.setMargins(dpToPxInt2, dpToPxInt2, dpToPxInt2, dpToPxInt2);
        imageView2.setLayoutParams(layoutParams2);
        this.endImageView = imageView2;
        addView(getCardLayout$TelveRio_release());
        ConstraintLayout constraintLayout = new ConstraintLayout(context);
        constraintLayout.setId(View.generateViewId());
        // All three children are added to the ConstraintLayout before the constraints below refer
        // to their ids.
        constraintLayout.addView(getLabelTextView$TelveRio_release());
        constraintLayout.addView(getStartImageView$TelveRio_release());
        constraintLayout.addView(getEndImageView$TelveRio_release());
        getCardLayout$TelveRio_release().addView(constraintLayout);
        // post defers the LayoutPostAction to the card's message queue, so it does not run inside
        // this constructor.
        getCardLayout$TelveRio_release().post(new LayoutPostAction(this, 23));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.g(constraintLayout);
        // Side codes are ConstraintSet constants: 3 TOP, 4 BOTTOM, 6 START, 7 END, and 0 is
        // PARENT_ID. The start icon shares the label's top and bottom, ends at the label's start
        // and starts at the parent's start.
        constraintSet.connect(getStartImageView$TelveRio_release().getId(), 3, getLabelTextView$TelveRio_release().getId(), 3);
        constraintSet.connect(getStartImageView$TelveRio_release().getId(), 4, getLabelTextView$TelveRio_release().getId(), 4);
        constraintSet.connect(getStartImageView$TelveRio_release().getId(), 7, getLabelTextView$TelveRio_release().getId(), 6);
        constraintSet.connect(getStartImageView$TelveRio_release().getId(), 6, 0, 6);
        // The end icon mirrors it: aligned to the label's top and bottom, starting at the label's
        // end and ending at the parent's end.
        constraintSet.connect(getEndImageView$TelveRio_release().getId(), 3, getLabelTextView$TelveRio_release().getId(), 3);
        constraintSet.connect(getEndImageView$TelveRio_release().getId(), 4, getLabelTextView$TelveRio_release().getId(), 4);
        constraintSet.connect(getEndImageView$TelveRio_release().getId(), 6, getLabelTextView$TelveRio_release().getId(), 7);
        constraintSet.connect(getEndImageView$TelveRio_release().getId(), 7, 0, 7);
        constraintSet.e(getLabelTextView$TelveRio_release().getId(), 1, 2);
        constraintSet.e(getLabelTextView$TelveRio_release().getId(), 3, 4);
        constraintSet.b(constraintLayout);
        // The whole view begins GONE and takes no layout space.
        setVisibility(ViewGroup.GONE);
    }
}
