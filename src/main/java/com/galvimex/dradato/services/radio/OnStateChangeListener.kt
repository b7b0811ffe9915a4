/*
 * Callbacks announcing that the player started, is loading, paused or closed.
 */
package com.galvimex.dradato.services.radio

interface OnStateChangeListener {
    fun onPlayerStarted()

    fun onPlayerLoad()

    fun onPlayerPause()

    fun onPlayerClosed()
}
