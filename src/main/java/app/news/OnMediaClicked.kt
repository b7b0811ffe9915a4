/*
 * Input carrying the media that was tapped in the player news list.
 */
package app.news

import app.media2.MediaUi

data class OnMediaClicked(val media: MediaUi): StoryPlayerState
