/*
 * Re-parses the repository's config after Remote Config finishes a fetch-and-activate or an
 * activate. As a Completable source it completes once the fetch ends, whether it succeeded or
 * failed, and never signals an error. As a task listener it only re-parses.
 */
package analytics

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class RemoteConfigFetcher(
    private val repository: RemoteConfigRepository
) : CompletableOnSubscribe, OnCompleteListener<Boolean> {

    override fun subscribe(emitter: CompletableEmitter) {
        Firebase.remoteConfig.fetchAndActivate().addOnCompleteListener {
            repository.fetchConfigFromRemote()
            emitter.onComplete()
        }
    }

    override fun onComplete(task: Task<Boolean>) {
        repository.fetchConfigFromRemote()
    }
}
