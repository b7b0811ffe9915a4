/*
 * UnderlineSpan for which every UnderlineSpan counts as equal, since an underline carries no value
 * to compare.
 */
package com.galvimex.dradato.ui.tickets

import android.os.Parcel
import android.text.style.UnderlineSpan

internal class FixedUnderlineSpan : UnderlineSpan {

    constructor() : super()

    constructor(src: Parcel) : super(src)

    override fun equals(other: Any?): Boolean = other is UnderlineSpan

    override fun hashCode(): Int = FixedUnderlineSpan::class.java.hashCode()
}
