package media.list.pages

import android.view.View
import com.galvimex.androlandgarros.databinding.MediaListHeaderViewBinding

// The header's arrow, under the name the filter page reads it by: the button that fades as the list scrolls.
internal val MediaListHeaderViewBinding.actionButton: View get() = arrow
