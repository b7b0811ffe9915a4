/*
 * Checks ImageSizeCalculator against a 600 by 800 px box and PhotoItemDecoration against a
 * horizontal list of three photos. The expected sizes match scaling each photo by the smaller of
 * the two box ratios. So 1000 by 2000 uses 0.4 and becomes 400 by 800, and 2000 by 1000 uses 0.3
 * and becomes 600 by 300. A photo with a null width takes the whole box.
 */
package app.photos

import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoSizingTest {
    private val photos = listOf(
        Photo("p", 1000, 2000, null),
        Photo("l", 2000, 1000, null),
        Photo("u", null, 1000, null),
    )
    private val calculator = ImageSizeCalculator(photos, 600, 800, true)

    @Test
    fun photoFitsTheBoxKeepingItsRatioOrFillsItWhenASideIsUnknown() {
        assertEquals(Pair(400, 800), calculator.calculateSize(0))
        assertEquals(Pair(600, 300), calculator.calculateSize(1))
        assertEquals(Pair(600, 800), calculator.calculateSize(2))
    }

    @Test
    fun outerItemsAreCentredAndInnerOnesSpacedOnlyWhenResizing() {
        val list = RecyclerView(ApplicationProvider.getApplicationContext())
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = photos.size
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // The 3000 px width lets all three items be laid out, so getChildAt(position) returns the
        // item at that position.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 3000, 800)

        fun offsets(decoration: PhotoItemDecoration, position: Int) = Rect().also {
            decoration.getItemOffsets(it, list.getChildAt(position), list, RecyclerView.State())
        }
        // The expected outer offsets match centring the edge photos in 1000 px: (1000 − 400) / 2 =
        // 300 before the first and (1000 − 600) / 2 = 200 after the last, with 10 px on every
        // inner side.
        val resizing = PhotoItemDecoration(calculator, 1000, 10)
        assertEquals(Rect(300, 0, 10, 0), offsets(resizing, 0))
        assertEquals(Rect(10, 0, 10, 0), offsets(resizing, 1))
        assertEquals(Rect(10, 0, 200, 0), offsets(resizing, 2))
        // With the calculator's last argument false, the decoration adds no offsets at all.
        assertEquals(Rect(), offsets(PhotoItemDecoration(ImageSizeCalculator(photos, 600, 800, false), 1000, 10), 0))
    }
}
