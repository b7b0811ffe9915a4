/*
 * Base for results tagged with an int code that the subclass constructor sets once.
 */
package feed.items;

public abstract class CodedResult {
    public final int code;
    public CodedResult(int code) {
        this.code = code;
    }
}
