package app.poll

import androidx.room.RoomDatabase
import app.request.ConfigRequest

/**
 * Calls [RoomDatabase.useConnection] with [multiSelect] and a [ConfigRequest] built from the
 * same arguments, and returns its result.
 */
internal suspend fun pollSelection(
    userInteraction: (Int) -> Unit,
    configLoader: RoomDatabase,
    multiSelect: Boolean,
): Any? {
    val request = ConfigRequest(userInteraction, configLoader, multiSelect)
    // multiSelect reaches useConnection twice, directly and inside request, so both always agree.
    return configLoader.useConnection(multiSelect, request)
}
