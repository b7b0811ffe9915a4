package common

import app.account.AccountPage

/** The account screen the ticket screens send a signed-out user to: the sign-in. */
object AccountScreens {
    fun ticketsAuth(): AccountPage = AccountPage.LOGIN
}

/** The account screen to open when the tickets need the user to sign in again. */
object LoginSnackBarHelper {
    fun getAccountActivityMode(): AccountPage = AccountScreens.ticketsAuth()
}
