package app.ui.text

import android.view.View

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias MediaKind = app.match.MatchStatus

/** The code's other name for [findChildViewById]. */
fun findViewByIdRecursive(id: Int, view: View): View? = findChildViewById(id, view)
