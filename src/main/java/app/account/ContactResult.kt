package app.account

/** What a sign-in or a session refresh leaves: the signed-in account, null when its token does not decode. */
class ContactResult(val account: Account?)
