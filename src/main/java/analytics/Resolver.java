/*
 * Item contract: matches tests it, fetch returns an Observable, describe returns a String.
 */
package analytics;

import java.io.UnsupportedEncodingException;

public interface Resolver
{
    boolean matches(final Object item);
    
    io.reactivex.Observable fetch(final Object item) throws UnsupportedEncodingException;
    
    String describe(final Object item);
}
