/*
 * Scene event that wraps a PaginationInput so it can be passed as a SceneEvent.
 */
package app.news2

import app.pages.state.PaginationInput

data class PaginationWrapper(val input:PaginationInput) : SceneEvent
