package utils

import analytics.RemoteConfigRepository

/**
 * The feature switches that the tutorials read: a feature is enabled when the remote config's
 * content availability holds true for its key.
 */
class AppConfig(private val remoteConfigRepository: RemoteConfigRepository) {

    fun interface Features {
        fun isEnabled(key: String): Boolean
    }

    fun features(): Features = Features { remoteConfigRepository.config.isContentAvailable(it) }

    fun featureFlags(): Features = features()
}
