/*
 * Wraps a PlayerInfo2 as a list item, passing 0 to BasePlayerItem.
 */
package players.ui

import app.model5.PlayerInfo2

class PlayerItem(val player: PlayerInfo2) : BasePlayerItem(0)
