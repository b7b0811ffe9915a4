/*
 * Wraps a pagination input so the player news reducer hands it to its paginator.
 */
package app.news

import app.pages.state.PaginationInput

data class PaginationWrapper(val input: PaginationInput): StoryPlayerState
