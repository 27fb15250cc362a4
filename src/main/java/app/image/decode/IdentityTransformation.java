/*
 * Transformation that returns its input resource untouched and writes nothing into the disk cache
 * key; one shared instance serves every type T.
 */
package app.image.decode;

import load.Transformation;

import resource.Resource;

import android.content.Context;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements Transformation<T> {
    private static final Transformation<?> INSTANCE = new IdentityTransformation<>();

    private IdentityTransformation() {}

    @SuppressWarnings("unchecked")
    public static <T> IdentityTransformation<T> get() {
        // The unchecked cast holds because the instance keeps no T-typed state and transform only
        // returns what it receives.
        return (IdentityTransformation<T>) INSTANCE;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public Resource<T> transform(
            Context context, Resource<T> resource, int outWidth, int outHeight) {
        return resource;
    }
}
