/*
 * HomeAction holding one url, with equality comparing that url.
 */
package app.home2

data class OnInformationBlockClicked(val url: String) : HomeAction
