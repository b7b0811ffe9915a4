/*
 * Holds the views of one side on a net points pager page: the player's photo and flag, the name,
 * the points and percent texts, and a progress bar for each. The types are fully qualified rather
 * than imported. The constructor stores each view once, and nothing here keeps a text and its bar
 * in step.
 */
package com.galvimex.dradato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the views of item_pager_net_points: the player's image, flag and name, and the points
 * and percent bars with their texts. Parameters run in alphabetical field order.
 */
public abstract class ItemPagerNetPointsBinding extends ViewDataBinding {
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView flagPlayer;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView imagePlayer;
    @NonNull
    public final android.widget.TextView namePlayer;
    /**
     * points pairs with progressBarPoints and pointsPercent with progressBarPointsPercent; the
     * calling code sets the text and the bar of each pair separately.
     */
    @NonNull
    public final android.widget.TextView points;
    @NonNull
    public final android.widget.TextView pointsPercent;
    @NonNull
    public final android.widget.ProgressBar progressBarPoints;
    @NonNull
    public final android.widget.ProgressBar progressBarPointsPercent;

    /**
     * Each parameter sits on its own line behind a leading comma. Same-typed views are adjacent,
     * two CircleImageViews, three TextViews and two ProgressBars, so swapping neighbours still
     * compiles.
     */
    protected ItemPagerNetPointsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , de.hdodenhof.circleimageview.CircleImageView flagPlayer
            , de.hdodenhof.circleimageview.CircleImageView imagePlayer
            , android.widget.TextView namePlayer
            , android.widget.TextView points
            , android.widget.TextView pointsPercent
            , android.widget.ProgressBar progressBarPoints
            , android.widget.ProgressBar progressBarPointsPercent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flagPlayer = flagPlayer;
        this.imagePlayer = imagePlayer;
        this.namePlayer = namePlayer;
        this.points = points;
        this.pointsPercent = pointsPercent;
        this.progressBarPoints = progressBarPoints;
        this.progressBarPointsPercent = progressBarPointsPercent;
    }
}
