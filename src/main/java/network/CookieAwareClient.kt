package network

/**
 * The client that CookieSetupFunction hands on once it has installed the process-wide cookie store:
 * java.net connections read and write their cookies through CookieHandler.getDefault().
 */
class CookieAwareClient
