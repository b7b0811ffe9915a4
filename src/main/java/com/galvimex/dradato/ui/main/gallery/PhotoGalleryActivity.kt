package com.galvimex.dradato.ui.main.gallery

import android.content.Intent
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.commit
import api.model.Article
import app.announce.ContentRepository
import app.photos.PhotoGalleryFragment
import app.ui.binding.FragmentContainerBinding
import baseactivity.BaseBindingActivity
import com.galvimex.androlandgarros.R
import extensions.applyInsets
import extensions.paddingRect
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

/**
 * The photo gallery of one article: the article comes in "key_news", or is looked up by its
 * "key_news_uid" first. "key_is_in_stadia" tells a stadium news from the others.
 */
class PhotoGalleryActivity : BaseBindingActivity() {
    private val repository: ContentRepository by inject()
    private var subscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(requireRootBinding()) {
            val rect = fourth.paddingRect()
            root.applyInsets(first) { insets ->
                fourth.setPadding(rect.left, rect.top + insets.top, rect.right, rect.bottom + insets.bottom)
            }
        }
        // After recreation the fragment manager restores a gallery that was already shown.
        val containerId = (requireBinding() as FragmentContainerBinding).secondaryContainer.id
        if (savedInstanceState == null || supportFragmentManager.findFragmentById(containerId) == null) {
            val news = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("key_news", Article::class.java)
            } else {
                intent.getSerializableExtra("key_news") as Article?
            }
            if (news != null) showGallery(news) else loadGallery(intent.getStringExtra("key_news_uid").orEmpty())
        }
    }

    /** Looks the gallery's article up by its uid, newest first, and shows the first one found. */
    private fun loadGallery(uid: String) {
        subscription?.dispose()
        subscription = repository.getNewsByUid("photo-gallery", uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showGallery(it) }, {
                Toast.makeText(this, R.string.common_content_error, Toast.LENGTH_SHORT).show()
                finish()
            })
    }

    private fun showGallery(news: Article) {
        supportFragmentManager.commit {
            replace(
                (requireBinding() as FragmentContainerBinding).secondaryContainer.id,
                PhotoGalleryFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("key_news", news)
                        putBoolean("KEY_IS_INSTADIA", intent.getBooleanExtra("key_is_in_stadia", false))
                    }
                }
            )
        }
    }

    override fun onDestroy() {
        subscription?.dispose()
        super.onDestroy()
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentContainerBinding =
        FragmentContainerBinding.bind(inflater.inflate(R.layout.activity_photo_gallery, parent, false))

    companion object {
        /** Opens the gallery of [news], or of the news [newsUid] loaded by its uid when [news] is null. */
        fun getLaunchIntent(context: Context, news: Article?, newsUid: String): Intent =
            Intent(context, PhotoGalleryActivity::class.java)
                .putExtra("key_news", news)
                .putExtra("key_news_uid", newsUid)
    }
}
