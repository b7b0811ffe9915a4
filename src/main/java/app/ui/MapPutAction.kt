package app.ui

import com.bumptech.glide.i_2

class MapPutAction(private val owner: i_2, private val index: Int) : (Int) -> Unit {
    /**
     * An index is written once per call, and a repeated index replaces its earlier value.
     */
    override fun invoke(value: Int) {
        owner.optionFilters.put(index, value)
        owner.refresh()
    }
}
