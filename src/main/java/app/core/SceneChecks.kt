package app.core

import app.model6.Scene

/** True when the scene holds data (shown, or refreshing over it). */
fun Scene<*>.hasData(): Boolean = getDataOrNull() != null
