/*
 * Wraps a list as a result, leaving the tag and count null.
 */
package analytics.tracking;

import java.util.List;

public final class ListResult extends ResultHolder {

    public ListResult(List list) {
        super(list, null, null);
    }
}
