package decoration

/** The space kept around a list cell, in pixels. */
data class PaddingDecoration(
    override val top: Int = 0,
    override val bottom: Int = 0,
    override val start: Int = 0,
    override val end: Int = 0,
) : CellDecoration() {
    constructor(paddingHorizontal: Int, paddingVertical: Int) :
        this(top = paddingVertical, bottom = paddingVertical, start = paddingHorizontal, end = paddingHorizontal)
}
