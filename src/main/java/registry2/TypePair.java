/*
 * Pairs a resource class with its ResourceProcessor. Both fields are final and set once in the
 * constructor.
 */
package registry2;

import resource.ResourceProcessor;

public final class TypePair<R, T> {

    public final Class<R> resourceClass;
    public final ResourceProcessor<R, T> decoder;

    public TypePair(Class<R> resourceClass, ResourceProcessor<R, T> decoder) {
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }

}
