package app.poll

import app.config.ConfigLoader
import app.request.ConfigRequest

/**
 * Calls [ConfigLoader.loadConfig] with [multiSelect] and a [ConfigRequest] built from the
 * same arguments, and returns its result.
 */
internal suspend fun pollSelection(
    userInteraction: (Int) -> Unit,
    configLoader: ConfigLoader,
    multiSelect: Boolean,
): Any? {
    val request = ConfigRequest(userInteraction, configLoader, multiSelect)
    // multiSelect reaches loadConfig twice, directly and inside request, so both always agree.
    return configLoader.loadConfig(multiSelect, request)
}
