package decor

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias RecyclerDecorAdapter = me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter
