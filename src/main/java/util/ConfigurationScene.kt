package util

import app.core.getDataOrNull
import app.model6.Scene
import config.Configuration

/** The configuration that a loaded configuration scene holds; null while it loads or after an error. */
fun Scene<Any?>.ugetDataOrNull(): Configuration? = getDataOrNull() as Configuration?
