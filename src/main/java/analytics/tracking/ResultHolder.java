/*
 * Base for results that pair a value with an optional String tag and Integer count; ListResult
 * fills only the value.
 */
package analytics.tracking;

public abstract class ResultHolder {
    public final Object value;

    public final String tag;

    public final Integer count;

    public ResultHolder(Object value, String tag, Integer count) {
        this.value = value;
        this.tag = tag;
        this.count = count;
    }
}
