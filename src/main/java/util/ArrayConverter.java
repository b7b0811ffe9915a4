package util;

/** The null check these generated factories call, under the name they give it: Guava's Preconditions.checkNotNull. */
public final class ArrayConverter {
    private ArrayConverter() {
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return com.google.common.base.Preconditions.checkNotNull(reference, errorMessage);
    }
}
