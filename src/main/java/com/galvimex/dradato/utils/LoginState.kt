package com.galvimex.dradato.utils

/** The call form of [LoginManager.isLoggedIn] that the older screens use. */
fun LoginManager.isLoggedIn(): Boolean = isLoggedIn
