/*
 * Marker interface with no members, implemented by PlayerDetails and StateMarker.
 */
package home;

public interface HomeItem {}
