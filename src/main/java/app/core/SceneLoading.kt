package app.core

import app.model6.Scene

/** The name the news reducer gives [withLoadingUnit]: loading, keeping the data unless [refreshing] is false. */
fun <T> Scene<T>.toLoadingState(refreshing: Boolean): Scene<T> = withLoadingUnit(refreshing)
