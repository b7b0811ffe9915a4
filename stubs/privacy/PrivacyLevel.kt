// Stand-in for the Piano (AT Internet) analytics SDK, which no registry serves: the privacy levels
// the app sets from the user's consent.
package privacy

enum class PrivacyLevel {
    OPT_IN,
    OPT_OUT,
}
