package app.menu.state

import app.model6.Scene

/** A screen's scene changed (SwitchingEmitter kind 0): the new scene, compared by value. */
data class OnSceneChanged(val scene: Scene<*>)
