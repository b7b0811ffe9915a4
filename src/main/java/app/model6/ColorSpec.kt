package app.model6

/**
 * A colour for the UI, resolved against a context when it is shown (e.g. [ColorRef], a colour
 * resource).
 */
interface ColorSpec
