package app.section

/**
 * The tap handler that a list cell hands to its adapter; it receives the cell's data.
 */
typealias SectionFunction = (Any?) -> Unit
