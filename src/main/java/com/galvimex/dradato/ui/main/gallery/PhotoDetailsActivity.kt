package com.galvimex.dradato.ui.main.gallery

import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import api.model.Article
import app.callbacks3.SwitchFunction
import app.dradato.listeners.ClickDispatchListener
import app.photos.ExternalPhoto
import app.photos.ImageSizeCalculator
import app.photos.Photo
import app.photos.PhotoDetailsAdapter
import app.photos.PhotoItemDecoration
import app.photos.PhotoSnapHelper
import app.photos.ToggleUiCallback
import com.galvimex.androlandgarros.R
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import photos.PhotoDetailsBinding

/**
 * Full-screen photos, swiped one by one: a gallery article's photos from the position tapped
 * ("extra_news", "extra_position"), a list of photos ("extra_photos"), or one photo of an article
 * ("extra_photo"). A tap shows or
 * hides the controls, zooming hides them, the close icon ends the screen.
 */
class PhotoDetailsActivity : AppCompatActivity() {

    private val tracker: AnalyticsTracker by inject()

    /** The position of the photo shown. */
    @JvmField var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // In-stadium photos take the in-stadium theme, set before the views are made.
        if (intent.getBooleanExtra("EXTRA_IS_IN_STADIA", false)) setTheme(R.style.InStadiaTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_details)
        val binding = PhotoDetailsBinding.bind(findViewById<View>(android.R.id.content))
        val photos = photos()
        currentPosition = savedInstanceState?.getInt(KEY_POSITION) ?: intent.getIntExtra("extra_position", 0)

        val metrics = resources.displayMetrics
        val sizeCalculator = ImageSizeCalculator(photos, metrics.widthPixels, metrics.heightPixels, true)
        val spacing = resources.getDimensionPixelSize(R.dimen.photo_details_spacing)
        val adapter = PhotoDetailsAdapter(
            sizeCalculator,
            PhotoItemDecoration(sizeCalculator, metrics.widthPixels, spacing),
            Pair(metrics.widthPixels, metrics.heightPixels),
            SwitchFunction(binding, 8)
        )
        adapter.selectedItem = ToggleUiCallback(Handler(Looper.getMainLooper()), Ref.BooleanRef(), this, binding)
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = adapter
            addItemDecoration(adapter.itemDecoration)
            scrollToPosition(currentPosition)
        }
        PhotoSnapHelper(photos, this, binding, tracker).attachToRecyclerView(binding.recyclerView)
        binding.caption.text = photos.getOrNull(currentPosition)?.text
        binding.icon.setOnClickListener(ClickDispatchListener(this, 22))
        onPhotoSelected(tracker, photos)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_POSITION, currentPosition)
    }

    /** A photo came to the screen: it is the shared position and is tracked. */
    fun onPhotoSelected(tracker: AnalyticsTracker, photos: List<*>) {
        if (currentPosition !in photos.indices) return
        sharedIndex = currentPosition
        tracker.trackPage("photo_${currentPosition + 1}", 2, "News", "Photos")
    }

    @Suppress("UNCHECKED_CAST")
    private fun photos(): List<Photo> {
        (extra("extra_photos") as ArrayList<Photo>?)?.let { return it }
        val news = extra("extra_news") as Article?
        if (news != null) {
            return news.data?.photos.orEmpty().mapNotNull { entry ->
                entry.photo?.let { Photo(it.url, it.dimensions?.width, it.dimensions?.height, entry.spannableSummary) }
            }
        }
        val photo = extra("extra_photo") as ExternalPhoto? ?: return emptyList()
        return listOf(Photo(photo.url, photo.width, photo.height, photo.text.filterNotNull().joinToString("\n")))
    }

    @Suppress("DEPRECATION")
    private fun extra(name: String): Serializable? =
        if (Build.VERSION.SDK_INT >= 33) intent.getSerializableExtra(name, Serializable::class.java) else intent.getSerializableExtra(name)

    companion object {
        private const val KEY_POSITION = "key_position"

        /** The position of the last photo shown, for the gallery that opened it. */
        @JvmField
        var sharedIndex = 0

        /** The given photos from [position] (the older gallery's list). */
        fun getLaunchIntent(context: Context, position: Int, photos: ArrayList<Photo>): Intent =
            Intent(context, PhotoDetailsActivity::class.java)
                .putExtra("extra_position", position)
                .putExtra("extra_photos", photos)
    }
}
