package app.transform;

import android.content.Context;

import app.resource.Resource;

import java.security.MessageDigest;

/**
 * Turns a loaded resource into another for a target size; the digest names it in cache keys.
 */
public interface Transformation {

    void updateDigest(MessageDigest messageDigest);

    Resource transform(Context context, Resource resource, int width, int height);
}
