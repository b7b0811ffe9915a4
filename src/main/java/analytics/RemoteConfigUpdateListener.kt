/*
 * Reacts to real-time Remote Config updates by activating the new values and then re-parsing the
 * repository's config through RemoteConfigFetcher.
 */
package analytics

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.ktx.remoteConfig

class RemoteConfigUpdateListener(private val repository: RemoteConfigRepository) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // The re-parse waits for activation to finish, since getString returns only activated
        // values.
        Firebase.remoteConfig.activate().addOnCompleteListener(RemoteConfigFetcher(repository))
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        // nothing to do here
    }
}
