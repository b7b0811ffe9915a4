// Stand-in for the FancyShowCaseView library (no registry serves it): shows its showcases one after
// another, each once the previous one is gone, then tells the complete listener.
package me.toptas.fancyshowcase;

import java.util.ArrayDeque;

public class FancyShowCaseQueue {

    private final ArrayDeque<FancyShowCaseView> queue = new ArrayDeque<>();
    private FancyShowCaseView current;
    private OnCompleteListener completeListener;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        queue.add(view);
        return this;
    }

    public void setCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    public void show() {
        current = queue.poll();
        if (current == null) {
            if (completeListener != null) completeListener.onComplete();
            return;
        }
        current.setOnRemoved(this::show);
        current.show();
    }

    /** Drops the queue; the showcase on screen goes too, its listener told it was skipped. */
    public void cancel(boolean callSkipListener) {
        queue.clear();
        FancyShowCaseView showing = current;
        current = null;
        if (showing == null) return;
        showing.setOnRemoved(null);
        if (callSkipListener && showing.getDismissListener() != null) {
            showing.getDismissListener().onSkipped(null);
        }
        showing.removeView();
    }
}
