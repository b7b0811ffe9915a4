/*
 * Home section event carrying the custom block that was clicked.
 */
package home

internal data class OnCustomBlockClicked(val customBlock: CustomBlock) : HomeSection
