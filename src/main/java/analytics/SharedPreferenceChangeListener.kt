package analytics

import android.content.SharedPreferences

/** Hands each preference change on to [viewModel], which re-reads its own key. */
class SharedPreferenceChangeListener(private val viewModel: FavoritePlayerListViewModel) :
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) =
        viewModel.onPreferenceChanged(key)
}
