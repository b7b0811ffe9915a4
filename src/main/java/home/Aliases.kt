package home

// Names the code uses in this package for classes that stand elsewhere: each joins its name to the class.
typealias HomeAction = home.HomeItem
typealias OpenPhotoGallery = home.OpenPhoto
typealias OpenPlayer = home.OpenPhoto
typealias HomeInput = home.HomeEvent
typealias PlayerClickedEvent = home.OnPlayerClicked

/** The home's scene handle under the name the reducer imports: the same event as [HandleScene]. */
internal typealias HandleHomeScene = HandleScene
