/*
 * Declares one no-argument callback, loadLive, for implementers to run.
 */
package com.galvimex.dradato.ui.main.matches

interface OnLoadLive {
	fun loadLive()
}
