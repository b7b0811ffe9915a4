/*
 * Wraps a pagination input so HomeReducer can page the news list.
 */
package app.home2

import app.pages.state.PaginationInput

data class PaginationWrapper(val input: PaginationInput) : HomeAction
