package app.account

/** The page AccountActivity opens, passed in its "KEY_PAGE" extra. */
enum class AccountPage {
    LOGIN,
    LOGOUT,
    PROFILE
}
