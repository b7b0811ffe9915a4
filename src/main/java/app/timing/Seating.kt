package app.timing

/**
 * Data class pour les informations de placement
 */
data class Seating constructor(val label: String?, val value: String?)
