// Stand-in for the FancyShowCaseView library (no registry serves it): the focus shape a showcase is
// built with; the overlay below draws no cut-out, so the shape is only kept.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE
}
