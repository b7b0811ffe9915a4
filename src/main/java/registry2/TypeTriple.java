/*
 * Groups a data class, a resource class and a ResourceDecoder from T to R. All three are final and
 * assigned once in the constructor.
 */
package registry2;

import resource.ResourceDecoder;

public final class TypeTriple<T, R>
{
    public final Class<T> dataClass;
    public final Class<R> resourceClass;
    public final ResourceDecoder<T, R> transcoder;

    public TypeTriple(
            Class<T> dataClass,
            Class<R> resourceClass,
            ResourceDecoder<T, R> transcoder)
    {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcoder = transcoder;
    }

}
