/*
 * Scene event carrying one MediaUi item, compared by value as a data class.
 */
package app.news2

import app.media2.MediaUi

data class OnMediaClicked(val media: MediaUi) : SceneEvent
