package app.profile

import factory.HomeStateFactory

/** The home store's first state, as the Koin definition builds it: every scene loading, in [lang]. */
fun initialProfileState(lang: String, isResumed: Boolean) = HomeStateFactory.create(lang, isResumed)
