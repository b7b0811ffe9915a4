package databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.galvimex.androlandgarros.R

/** The views of layout activity_in_stadia: its root is the container of the screen's fragment. */
class ActivityInStadiaBinding private constructor(private val root: FrameLayout) : ViewBinding {

    override fun getRoot(): FrameLayout = root

    companion object {
        fun inflate(inflater: LayoutInflater): ActivityInStadiaBinding =
            ActivityInStadiaBinding(inflater.inflate(R.layout.activity_in_stadia, null, false) as FrameLayout)
    }
}
