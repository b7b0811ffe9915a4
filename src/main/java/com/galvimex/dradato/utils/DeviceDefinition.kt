/*
 * Lists phone and tablet display classes, each with a short string code.
 */
package com.galvimex.dradato.utils

enum class DeviceDefinition(val code: String) {
    PHONE_SIMPLE("ssd"),
    PHONE_HIDE("shd"),
    PHONE_VERY_HIGH("sthd"),
    TABLET_SIMPLE("tsd"),
    TABLET_HIGH("thd")
}
