package app.scene

/** The settings that the scene cell mapper is built with; the mapper reads none of them yet. */
class SceneConfig
