// Stand-in for the FancyShowCaseView library (no registry serves it): told when a showcase is
// dismissed by the user or skipped by a cancelled queue.
package me.toptas.fancyshowcase;

public interface DismissListener {
    void onDismiss(String id);

    void onSkipped(String id);
}
