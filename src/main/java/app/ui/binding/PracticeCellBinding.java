/*
 * Keeps the views of one practice cell as final fields set once by the constructor, with getRoot
 * returning the root so the cell can be handed to code that only knows ViewBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/in_stadia_home_practice_cell: a training slot with its four player boxes.
 */
public final class PracticeCellBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView allPractices;
    public final TextView firstLine;
    public final View live;
    /**
     * The four player slots are held as PlayerInfoBinding objects rather than as views, one per
     * slot, numbered 1 to 4 in constructor order.
     */
    public final PlayerInfoBinding player1Container;
    public final PlayerInfoBinding player2Container;
    public final PlayerInfoBinding player3Container;
    public final PlayerInfoBinding player4Container;
    public final TextView secondLine;
    public final TextView title;

    /**
     * Arguments run in field order. Four TextViews and four PlayerInfoBindings share a type within
     * their group, so swapping two of them compiles unnoticed.
     */
    public PracticeCellBinding(ConstraintLayout root, TextView allPractices, TextView firstLine, View live, PlayerInfoBinding player1Container, PlayerInfoBinding player2Container, PlayerInfoBinding player3Container, PlayerInfoBinding player4Container, TextView secondLine, TextView title) {
        this.root = root;
        this.allPractices = allPractices;
        this.firstLine = firstLine;
        this.live = live;
        this.player1Container = player1Container;
        this.player2Container = player2Container;
        this.player3Container = player3Container;
        this.player4Container = player4Container;
        this.secondLine = secondLine;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
