/*
 * Runnable with two modes over the schedule binding's dates RecyclerView. Mode 1 posts a mode-0
 * task with its two positions swapped, so that task runs later on the view's thread. Mode 0
 * smoothly scrolls to its target position, but only when the target differs from the start.
 */
package app.tickets2;

import app.ui.binding.TicketsScheduleBinding;


public final class ScrollToPositionTask implements Runnable {
    /**
     * The constructor decides the mode: (int, int, binding) gives 0 and (int, binding, int) gives
     * 1.
     */
    public final int mode;
    public final int fromPosition;
    public final int toPosition;
    public final TicketsScheduleBinding recycler;

    public ScrollToPositionTask(int fromPosition, int toPosition, TicketsScheduleBinding recyclerBinding) {
        this.mode = 0;
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
        this.recycler = recyclerBinding;
    }

    @Override
    public final void run() {
        int currentMode = this.mode;
        int position = this.fromPosition;
        switch (currentMode) {
            case 0:
                // When the start and target are equal, nothing scrolls.
                if (position != this.toPosition) {
                    this.recycler.datesRecyclerView.smoothScrollToPosition(this.toPosition);
                    return;
                }
                return;
            default:
                // A value of -1 in fromPosition means there is no position, and nothing is posted.
                if (position != -1) {
                    TicketsScheduleBinding recyclerBinding = this.recycler;
                    // The swap means mode 1 with from=4 and to=2 posts a task that runs from 2
                    // toward 4 and scrolls to 4.
                    recyclerBinding.datesRecyclerView.post(new ScrollToPositionTask(this.toPosition, position, recyclerBinding));
                    return;
                }
                return;
        }
    }

    public ScrollToPositionTask(int fromPosition, TicketsScheduleBinding recyclerBinding, int toPosition) {
        this.mode = 1;
        this.fromPosition = fromPosition;
        this.recycler = recyclerBinding;
        this.toPosition = toPosition;
    }
}
