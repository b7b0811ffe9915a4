/*
 * Declares five argument-less playback commands for a player controller to implement.
 */
package com.galvimex.dradato.services.radio.handler

interface PlayerHandler {

    fun pause()
    fun resume()
    fun stop()
    fun close()
    fun start()
}
