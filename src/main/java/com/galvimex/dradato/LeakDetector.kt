/*
 * Takes any object, nullable or not, and does nothing with it.
 */
package com.galvimex.dradato

class LeakDetector {

    fun watchObject(any: Any?) {
    }
}
