/*
 * Input that replaces the player news state with its own function's result.
 */
package app.news

data class HandleScene(val delegate: PlayerDetailsNewsState.() -> PlayerDetailsNewsState): StoryPlayerState
