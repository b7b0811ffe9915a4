package androidx.recyclerview.widget

/**
 * The span sizes of the app's news and photo grids: the first item takes [firstItemSpan] columns,
 * every other item one.
 */
class FirstItemSpanSizeLookup(private val firstItemSpan: Int) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = if (position == 0) firstItemSpan else 1
}
