/*
 * A LoadState that carries a live-matches scene, with equality, hash and text based only on that
 * scene.
 */
package app.menu.state

import app.model6.Scene

class ReceiveLiveMatches(
    val liveMatches: Scene<*>
) : LoadState() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiveLiveMatches) return false
        // Two events are equal exactly when their scenes are equal, whatever the scene's own
        // equals decides.
        if (liveMatches != other.liveMatches) return false
        return true
    }

    override fun hashCode(): Int {
        return liveMatches.hashCode()
    }

    override fun toString(): String {
        return "ReceiveLiveMatches(liveMatches=$liveMatches)"
    }

}
