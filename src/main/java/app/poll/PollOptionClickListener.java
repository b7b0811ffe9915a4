/*
 * Forwards a tap on one of a binary poll's two options to the poll view's click callback as index
 * 0 or 1. The callback is fetched from the view on each click, so a callback replaced on the view
 * reaches listeners already attached.
 */
package app.poll;

import android.view.View;

public final class PollOptionClickListener implements View.OnClickListener {
    public final int position;
    public final BinaryPollView pollView;

    public PollOptionClickListener(BinaryPollView pollView, int position) {
        this.position = position;
        this.pollView = pollView;
    }

    @Override
    public final void onClick(View v) {
        // Position 0 reports the first option, any other position the second
        switch (this.position) {
            case 0:
                pollView.getOnClickBinaryPoll$app().invoke(0);
                return;
            default:
                pollView.getOnClickBinaryPoll$app().invoke(1);
                return;
        }
    }
}
