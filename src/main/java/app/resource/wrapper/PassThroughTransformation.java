/*
 * Identity transformation shared through a single instance: it returns the resource untouched,
 * whatever the target width and height, and adds nothing to the digest.
 */
package app.resource.wrapper;

import android.content.Context;

import app.transform.Transformation;

import java.security.MessageDigest;

import app.resource.Resource;

public final class PassThroughTransformation implements Transformation {
    public static final PassThroughTransformation INSTANCE = new PassThroughTransformation();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(Context context, Resource resource, int i, int i2) {
        return resource;
    }
}
