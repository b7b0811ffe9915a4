/*
 * Marker for home section values; it adds nothing to HomeElement.
 */
package home;

public interface HomeSection extends HomeElement {

}
