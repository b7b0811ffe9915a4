/*
 * Lists the episodes of one season and plays the one the user taps. onViewCreated reads the season
 * that newInstance stored in the arguments and fetches its episodes on an io thread. Back on the
 * main thread it sets a PodcastAdapter, whose click builds a MediaItem and hands it to the
 * controller that MusicConnector supplies. The subscription is kept so that onDestroyView can
 * dispose of it.
 */
package com.galvimex.dradato.ui.podcasts

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config2.InitConfig
import app.player.MusicConnector
import app.player.PlaybackExtras
import app.podcast.model.Podcast
import com.bumptech.glide.Glide
import com.galvimex.androlandgarros.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import podcast.data.PodcastRepository

/** One season's episodes; a tap plays the episode in the podcast player. */
class PodcastsFragment : Fragment(R.layout.fragment_podcasts) {

    private val repository: PodcastRepository by inject()
    /**
     * Set in onViewCreated and disposed in onDestroyView, so a reply that arrives after the view
     * is gone never reaches the dropped list.
     */
    private var subscription: Disposable? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The connector is tied to the view's lifecycle rather than the fragment's, since the
        // fragment can outlive its view.
        val connector = MusicConnector(view.context, viewLifecycleOwner.lifecycle)
        // The layout's root must itself be the RecyclerView, or this cast throws.
        val list = view as RecyclerView
        list.layoutManager = LinearLayoutManager(view.context)
        // A season without an id asks for season 0.
        subscription = repository.fetchPodcasts(season().id ?: 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ podcasts ->
                list.adapter = PodcastAdapter(podcasts) { podcast ->
                    connector.getControllerAsync { browser ->
                        browser.setMediaItem(mediaItem(podcast))
                        // setMediaItem replaces whatever the player held, and prepare loads the
                        // new item before play starts it.
                        browser.prepare()
                        browser.play()
                    }
                }
            }, { Toast.makeText(view.context, R.string.common_content_error, Toast.LENGTH_SHORT).show() })
    }

    override fun onDestroyView() {
        subscription?.dispose()
        super.onDestroyView()
    }

    /**
     * API 33 and later use the typed getSerializable, older versions the untyped one with a cast.
     * Both paths throw when the arguments or the season are missing.
     */
    @Suppress("DEPRECATION")
    private fun season(): InitConfig.Podcasts.Seasons.Season =
        if (Build.VERSION.SDK_INT >= 33) requireArguments().getSerializable(KEY_SEASON, InitConfig.Podcasts.Seasons.Season::class.java)!!
        else requireArguments().getSerializable(KEY_SEASON) as InitConfig.Podcasts.Seasons.Season

    /** The episode as the player service plays it: its audio, title, cover and its page to share. */
    private fun mediaItem(podcast: Podcast) = MediaItem.Builder()
        .setMediaId(podcast.getAudioUrlOrIdString())
        .setUri(podcast.getAudioUrl())
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(podcast.getName())
                .setArtworkUri(podcast.getImageUrl()?.toUri())
                .setMediaType(MediaMetadata.MEDIA_TYPE_PODCAST_EPISODE)
                .setExtras(bundleOf(PlaybackExtras.shareUrlKey to podcast.getSiteUrl()))
                .build()
        )
        .build()

    /**
     * Holds a fixed list and is built anew for each fetched reply.
     */
    private class PodcastAdapter(
        private val podcasts: List<Podcast>,
        private val onClick: (Podcast) -> Unit
    ) : RecyclerView.Adapter<PodcastAdapter.Holder>() {

        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.podcastImage)
            val name: TextView = view.findViewById(R.id.podcastName)
            val description: TextView = view.findViewById(R.id.podcastDescription)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_podcast, parent, false))

        override fun getItemCount() = podcasts.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val podcast = podcasts[position]
            holder.name.text = podcast.getName()
            holder.description.text = podcast.getDescription()
            // Glide shows the podcast logo until the episode image has loaded.
            Glide.with(holder.image).load(podcast.getImageUrl()).placeholder(R.drawable.ic_logo_podcast).into(holder.image)
            // The listener captures this position's podcast, so each rebind of a recycled holder
            // replaces it.
            holder.itemView.setOnClickListener { onClick(podcast) }
        }
    }

    companion object {
        private const val KEY_SEASON = "key_season"

        fun newInstance(season: InitConfig.Podcasts.Seasons.Season) = PodcastsFragment().apply {
            // The season travels as a Serializable in the arguments, so it is still there after
            // the fragment is recreated. season() reads it back under KEY_SEASON.
            arguments = Bundle().apply { putSerializable(KEY_SEASON, season) }
        }
    }
}
