package gamingzone

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
/** The gaming zone's screen, whose mini games list opens a game. */
typealias GamingZoneModel = app.detail.GamingFragment
