package results

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

/**
 * The end of a video opened from a news page ([kind] 1: a filtered list, 2: the stories page). The
 * video screen sets no result, so the page has nothing to update.
 */
class ResultCallback(private val page: Fragment, private val kind: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) = Unit
}
