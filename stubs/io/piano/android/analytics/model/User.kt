// Stand-in for the Piano analytics SDK, which no registry serves: the identified visitor the app
// hands to the SDK.
package io.piano.android.analytics.model

class User(val id: String, val category: String?, val enableStorage: Boolean)
