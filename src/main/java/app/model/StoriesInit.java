/*
 * Holds a stories alias with a custom parameter map that the constructor always sets to
 * EmptyParams.EMPTY, and compares, hashes and prints instances by those two values.
 */
package app.model;

import java.util.Map;

import jalrinia.HashUtils;
import collections.EmptyParams;

public final class StoriesInit {
    public final String alias;
    public final Map customParameters;
    public StoriesInit(String alias) {
        this.alias = alias;
        this.customParameters = EmptyParams.EMPTY;
    }

    /** The custom parameters, as the widget passes them to the stories request. */
    public final Map<String, String> getParams() {
        return customParameters;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StoriesInit)) return false;
        StoriesInit that = (StoriesInit) other;
        // Alias must be non-null, since equals and hashCode call methods on it directly. Two
        // instances with the same alias are equal, because both hold the same EMPTY map.
        return alias.equals(that.alias)
                && customParameters.equals(that.customParameters);
    }

    @Override
    public final int hashCode() {
        // maxStories is always -1; pageName and productId are always null
        int result = (alias.hashCode() * 31 - 1) * 31;
        return HashUtils.combine(customParameters, result, 961);
    }

    @Override
    public final String toString() {
        return "VelbeFenInit(alias=" + alias +
                ", maxStories=-1, customParameters=" + customParameters +
                ", pageName=null, productId=null)";
    }
}
