// Stand-in for the FancyShowCaseView library (no registry serves it): told of the custom view once
// the showcase has inflated it.
package me.toptas.fancyshowcase;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
