/*
 * A CodedResult that carries one boolean and is always built with code 2.
 */
package feed.items;

public final class BooleanCode extends CodedResult {
    public final boolean flag;
    public BooleanCode(boolean value) {
        super(2);
        this.flag = value;
    }
}
