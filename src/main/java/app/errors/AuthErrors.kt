package app.errors

import app.model3.ApiError

/** An API error tells of an expired or refused session by its code "auth-101". */
fun ApiError.isAuthFailure(): Boolean = code == "auth-101"
