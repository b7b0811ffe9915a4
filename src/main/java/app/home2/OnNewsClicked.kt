/*
 * HomeAction holding one uid, with equality and hashing following that uid.
 */
package app.home2

data class OnNewsClicked(val uid: String) : HomeAction
