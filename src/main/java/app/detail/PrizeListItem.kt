package app.detail

/** A row of the gaming prizes list: a rank's header, then its prizes. */
sealed class PrizeListItem

data class PrizeHeaderItem(val title: String) : PrizeListItem()

data class PrizeItem(val label: String, val url: String?) : PrizeListItem()
