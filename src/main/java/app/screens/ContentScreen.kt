package app.screens

/** A screen of content that the account presenter serves (its variant 2). */
interface ContentScreen
