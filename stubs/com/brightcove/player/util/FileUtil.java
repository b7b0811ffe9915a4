// Stand-in for the Brightcove player SDK (no registry serves it): a video player, not rebuilt.
// The SDK's file helpers; the StrictMode steps belong to the SDK's downloads, which are not here.
package com.brightcove.player.util;

public class FileUtil {
    public static final class StrictMode {
        public static Object a(String path) {
            throw new UnsupportedOperationException("Brightcove downloads are not available");
        }

        public static Object b(String path) {
            throw new UnsupportedOperationException("Brightcove downloads are not available");
        }

        public static Object d(String path) {
            throw new UnsupportedOperationException("Brightcove downloads are not available");
        }
    }
}
