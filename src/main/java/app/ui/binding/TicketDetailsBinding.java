/*
 * Holds one ticket page's views as public final fields, all passed to the constructor and never
 * reassigned. Seven blocks are held as LabelValueBinding objects rather than as plain View
 * references. getRoot returns rootView, the scroll container, which is also exposed as a public
 * field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galvimex.dradato.ui.tickets.views.SeatingContainerView;
import com.galvimex.dradato.ui.views.tickets.AnimatedStrokeFrameLayout;

/**
 * Binding of layout/ticket_details_item: one ticket's page (QR code, holder, seating, access and order blocks).
 */
public final class TicketDetailsBinding implements ViewBinding {
    /**
     * The scroll container that getRoot returns. rootLayout below is a separate ConstraintLayout
     * reference passed in on its own, and nothing here ties the two together.
     */
    public final NestedScrollView rootView;
    public final FrameLayout accessAndCourtBlock;
    public final TextView accessTime;
    public final TextView accessValue;
    public final AnimatedStrokeFrameLayout animatedStrokeContainer;
    public final TextView assign;
    /**
     * First of seven LabelValueBinding fields, one per block. Swapping two of them in the
     * constructor compiles without complaint.
     */
    public final LabelValueBinding barcodeIdBlock;
    public final TextView birthday;
    public final LabelValueBinding buyerIdentityBlock;
    public final TextView courtName;
    public final LabelValueBinding gatesInfoContainer;
    public final LabelValueBinding gatesTimeContainer;
    public final TextView identity;
    public final TextView notAssignedBody;
    public final TextView notAssignedTitle;
    public final LabelValueBinding orderBlock;
    public final ImageView partner1;
    public final ImageView partner2;
    public final ImageView qrCode;
    /**
     * qrCodeBackground, tagBackground and tagCenter are typed only as View, so any view at all can
     * be passed for them.
     */
    public final View qrCodeBackground;
    public final CardView qrCodeRoot;
    public final ConstraintLayout rootLayout;
    public final SeatingContainerView seatingContainerView;
    public final TextView tag;
    public final View tagBackground;
    public final View tagCenter;
    public final LabelValueBinding ticketAmountBlock;
    public final LabelValueBinding ticketIdBlock;
    public final TextView transitionInProgress;
    public final TextView transmit;
    public final ImageButton upgradeInfo;

    /**
     * Thirty arguments follow the root in field order, sorted by name. Eleven TextViews, seven
     * LabelValueBindings and three ImageViews are among them, so swapping two arguments of the
     * same type goes unnoticed by the compiler. No argument is checked for null here.
     */
    public TicketDetailsBinding(NestedScrollView rootView,
            FrameLayout accessAndCourtBlock,
            TextView accessTime,
            TextView accessValue,
            AnimatedStrokeFrameLayout animatedStrokeContainer,
            TextView assign,
            LabelValueBinding barcodeIdBlock,
            TextView birthday,
            LabelValueBinding buyerIdentityBlock,
            TextView courtName,
            LabelValueBinding gatesInfoContainer,
            LabelValueBinding gatesTimeContainer,
            TextView identity,
            TextView notAssignedBody,
            TextView notAssignedTitle,
            LabelValueBinding orderBlock,
            ImageView partner1,
            ImageView partner2,
            ImageView qrCode,
            View qrCodeBackground,
            CardView qrCodeRoot,
            ConstraintLayout rootLayout,
            SeatingContainerView seatingContainerView,
            TextView tag,
            View tagBackground,
            View tagCenter,
            LabelValueBinding ticketAmountBlock,
            LabelValueBinding ticketIdBlock,
            TextView transitionInProgress,
            TextView transmit,
            ImageButton upgradeInfo) {
        this.rootView = rootView;
        this.accessAndCourtBlock = accessAndCourtBlock;
        this.accessTime = accessTime;
        this.accessValue = accessValue;
        this.animatedStrokeContainer = animatedStrokeContainer;
        this.assign = assign;
        this.barcodeIdBlock = barcodeIdBlock;
        this.birthday = birthday;
        this.buyerIdentityBlock = buyerIdentityBlock;
        this.courtName = courtName;
        this.gatesInfoContainer = gatesInfoContainer;
        this.gatesTimeContainer = gatesTimeContainer;
        this.identity = identity;
        this.notAssignedBody = notAssignedBody;
        this.notAssignedTitle = notAssignedTitle;
        this.orderBlock = orderBlock;
        this.partner1 = partner1;
        this.partner2 = partner2;
        this.qrCode = qrCode;
        this.qrCodeBackground = qrCodeBackground;
        this.qrCodeRoot = qrCodeRoot;
        this.rootLayout = rootLayout;
        this.seatingContainerView = seatingContainerView;
        this.tag = tag;
        this.tagBackground = tagBackground;
        this.tagCenter = tagCenter;
        this.ticketAmountBlock = ticketAmountBlock;
        this.ticketIdBlock = ticketIdBlock;
        this.transitionInProgress = transitionInProgress;
        this.transmit = transmit;
        this.upgradeInfo = upgradeInfo;
    }

    @Override
    public View getRoot() {
        // Returns the NestedScrollView widened to View. The public rootView field gives the same
        // object in its scroll type.
        return rootView;
    }
}
