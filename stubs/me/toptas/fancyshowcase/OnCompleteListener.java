// Stand-in for the FancyShowCaseView library (no registry serves it): told when the last showcase of
// a queue is gone.
package me.toptas.fancyshowcase;

public interface OnCompleteListener {
    void onComplete();
}
