// Stand-in for the Facebook SDK's instrument report types (a tracking SDK, not rebuilt).
package diagnostics

enum class ErrorSource {
    CrashShield,
}
