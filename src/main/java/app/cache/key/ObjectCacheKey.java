/*
 * Wraps any non-null object as a Glide cache key. Equality and hash come from that object, and the
 * disk-cache digest comes from its toString text.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;
import java.util.Objects;

public final class ObjectCacheKey implements Key {

    public final Object value;

    public ObjectCacheKey(Object object) {
        Objects.requireNonNull(object, "Argument must not be null");
        value = object;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ObjectCacheKey) {
            ObjectCacheKey key = (ObjectCacheKey) obj;
            return value.equals(key.value);
        }
        return false;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ObjectKey{object=").append(value).append('}').toString();
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // Values with the same toString text feed the same bytes into the digest.
        messageDigest.update(value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public final int hashCode() {
        return value.hashCode();
    }
}
