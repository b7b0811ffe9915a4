package ui.response;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * One answer row of a poll: the choice text at the start, the share of votes at the end, and behind
 * them a bar filled to that share once the results are shown. Rows start clickable; the poll locks
 * them after a vote.
 */
public class PollResultView extends FrameLayout {
    public final TextView choiceTextView;
    public final TextView percentageResponse;
    private final View fill;
    private final GradientDrawable background = new GradientDrawable();
    private final GradientDrawable fillShape = new GradientDrawable();
    private int radius;
    private int color = Color.LTGRAY;
    private int choiceStartMargin;
    private int percentageEndMargin;

    public PollResultView(Context context) {
        super(context);
        fill = new View(context);
        fill.setBackground(fillShape);
        fill.setPivotX(0f);
        fill.setScaleX(0f);
        addView(fill, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        choiceTextView = new TextView(context);
        addView(choiceTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        percentageResponse = new TextView(context);
        percentageResponse.setVisibility(GONE);
        addView(percentageResponse, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        setBackground(background);
        setClickable(true);
        applyColors();
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        background.setCornerRadius(radius);
        fillShape.setCornerRadius(radius);
    }

    /** The colour of the bar that shows the share of votes. */
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCardBackgroundColor(int color) {
        background.setColor(color);
        setBackground(background);
    }

    public String getA11yLabel() {
        CharSequence label = getContentDescription();
        return label == null ? null : label.toString();
    }

    public void setA11yLabel(String label) {
        setContentDescription(label);
    }

    /** The start margin of the choice text and the end margin of the percentage. */
    public void applyLayout(int layout1Width, int layout1Height) {
        choiceStartMargin = layout1Width;
        percentageEndMargin = layout1Height;
        updateChoiceLayout();
    }

    public void updateChoiceLayout() {
        LayoutParams choice = (LayoutParams) choiceTextView.getLayoutParams();
        choice.setMarginStart(choiceStartMargin);
        choice.setMarginEnd(percentageEndMargin);
        choiceTextView.setLayoutParams(choice);
        LayoutParams percentage = (LayoutParams) percentageResponse.getLayoutParams();
        percentage.setMarginEnd(percentageEndMargin);
        percentageResponse.setLayoutParams(percentage);
    }

    /** Shows the share of votes, 0 to 100, as text and as the filled part of the bar. */
    public void setResponse(int percentage) {
        int shown = Math.max(0, Math.min(100, percentage));
        percentageResponse.setText(shown + "%");
        percentageResponse.setVisibility(VISIBLE);
        fill.setScaleX(shown / 100f);
    }

    /** The bar in the row's colour, as for an answer that was not chosen. */
    public void applyColors() {
        fillShape.setColor(color);
        fill.setAlpha(1f);
    }

    /** Marks the chosen answer: its bar fully opaque, with a short pulse of the row. */
    public void pulse() {
        fillShape.setColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        ObjectAnimator.ofFloat(this, SCALE_X, 1f, 1.04f, 1f).setDuration(300).start();
        ObjectAnimator.ofFloat(this, SCALE_Y, 1f, 1.04f, 1f).setDuration(300).start();
    }
}
