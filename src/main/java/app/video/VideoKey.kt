package app.video

/**
 * Names what to play; VideoLoader handles each of the three implementations.
 */
sealed interface VideoKey
