// Stand-in for the ad-free purchase (a billing service, not rebuilt): no purchase exists, so ads
// are never switched off by it.
package adfree

object AdFree {

    @JvmStatic
    fun isActive(): Boolean = false
}
