// Stand-in for the Piano (AT Internet) analytics SDK, which no registry serves: the optional parts
// the app turns on when it builds the SDK.
package tracking

enum class SdkDelegate {
    AUDIENCE_MANAGER,
    IDENTIFY_CONTEXT,
}
