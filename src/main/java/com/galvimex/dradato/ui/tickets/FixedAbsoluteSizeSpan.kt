/*
 * AbsoluteSizeSpan that compares by its size and dip flag, so equal spans built separately match
 * each other and hash the same.
 */
package com.galvimex.dradato.ui.tickets

import android.os.Parcel
import android.text.style.AbsoluteSizeSpan

/**
 * [android.text.style.AbsoluteSizeSpan] with equals and hashCode based on size and dip.
 */
internal class FixedAbsoluteSizeSpan : AbsoluteSizeSpan {

    /**
     * @see AbsoluteSizeSpan.AbsoluteSizeSpan
     */
    constructor(size: Int) : super(size)

    /**
     * @see AbsoluteSizeSpan.AbsoluteSizeSpan
     */
    constructor(size: Int, dip: Boolean) : super(size, dip)

    /**
     * @see AbsoluteSizeSpan.AbsoluteSizeSpan
     */
    constructor(src: Parcel) : super(src)

    /**
     * Any AbsoluteSizeSpan with the same size and dip flag is accepted, including a plain
     * AbsoluteSizeSpan as well as this subclass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AbsoluteSizeSpan) return false
        if (size != other.size) return false
        if (dip != other.dip) return false
        return true
    }

    /**
     * For example, size 14 with dip true gives 31 * 14 + true.hashCode(). Spans that differ only
     * in the dip flag therefore get different hashes.
     */
    override fun hashCode(): Int =
        31 * size + dip.hashCode()
}
