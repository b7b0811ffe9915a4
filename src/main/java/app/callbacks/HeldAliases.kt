package app.callbacks

import android.content.Context
import app.ui.list.ListItemViewHolder

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias FragmentLifecycleObserver = app.callbacks.LifecycleObserverAdapter
typealias ApiRequestHolder = app.callbacks4.AppRepository
