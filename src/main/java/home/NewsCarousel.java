/*
 * Wraps a raw ArrayList of cells. The hash is exactly the list's hash, so it depends on the order
 * of the elements.
 */
package home;

import java.util.ArrayList;

public record NewsCarousel(
        ArrayList cells
) {

    @Override
    public int hashCode() {
        return cells.hashCode();
    }

    @Override
    public String toString() {
        return "NewsCarousel(cells=" + cells + ")";
    }
}
