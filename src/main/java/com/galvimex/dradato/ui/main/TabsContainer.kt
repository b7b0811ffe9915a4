/*
 * Implemented by hosts that can switch to a tab identified by a Uri.
 */
package com.galvimex.dradato.ui.main

import android.net.Uri

interface TabsContainer {
    fun openTab(uri: Uri)
}
