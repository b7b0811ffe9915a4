package app.model6

/**
 * An image for the UI: a url or a drawable resource.
 */
interface ImageUI
