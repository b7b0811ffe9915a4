/*
 * Holds the six feature tiles of the stadium home block, one field for each shortcut, under their
 * constraint layout root.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galvimex.dradato.coreui.ui.FeatureView;

/**
 * Binding of layout/in_stadia_home_features_block_cell: one tile for each home shortcut.
 */
public final class FeaturesBlockBinding implements ViewBinding {
    /**
     * The fields carry no null annotations and the constructor makes no checks, so each tile is
     * whatever the caller passed, in the parameter order animations, courtOccupation, food,
     * myVouchers, practicalInfos, tickets.
     */
    public final ConstraintLayout root;
    public final FeatureView animations;
    public final FeatureView courtOccupation;
    public final FeatureView food;
    public final FeatureView myVouchers;
    public final FeatureView practicalInfos;
    public final FeatureView tickets;

    public FeaturesBlockBinding(ConstraintLayout root, FeatureView animations, FeatureView courtOccupation, FeatureView food, FeatureView myVouchers, FeatureView practicalInfos, FeatureView tickets) {
        this.root = root;
        this.animations = animations;
        this.courtOccupation = courtOccupation;
        this.food = food;
        this.myVouchers = myVouchers;
        this.practicalInfos = practicalInfos;
        this.tickets = tickets;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
