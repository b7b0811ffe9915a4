package clicks

import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** The food details screen's clicks: kind 19, its close button, closes it with its return transition. */
class FoodDetailsClickListener(private val activity: AppCompatActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.supportFinishAfterTransition()
    }
}
