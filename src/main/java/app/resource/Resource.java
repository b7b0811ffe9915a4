package app.resource;

/**
 * A loaded value with the class it reports, its size in bytes and its release.
 */
public interface Resource {

    Class getResourceClass();

    Object get();

    int size();

    void recycle();
}
