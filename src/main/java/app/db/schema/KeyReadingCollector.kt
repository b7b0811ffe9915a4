package app.db.schema

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

/** Forwards, for each [Preferences] snapshot, the value stored under one of the repository's keys. */
class KeyReadingCollector(val apiKeyKey: FlowCollector<Any?>, repository: LocalStoryRepository, mode: Int): FlowCollector<Any?> {

    val localStoryRepository = repository
    val teamID = mode

    override suspend fun emit(value: Any?) = when(teamID){
            // Mode 0 forwards the API key, or null when unset; any other mode forwards the team
            // ID, or an empty string when unset.
            0 -> apiKeyKey.emit((value as Preferences).get(localStoryRepository.apiKeyKey))
            else -> apiKeyKey.emit((value as Preferences)[localStoryRepository.teamIdKey] ?: "")
        }

    }
