/*
 * Keeps chosen values per Option and acts as a Glide Key. get falls back to each option's default,
 * and updateDiskCacheKey passes every entry through its option's KeyUpdater into the digest.
 */
package image.load;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {

    public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(Option<T> option) {
        // containsKey is checked first, so a value stored as null comes back as null, while an
        // absent option yields its default, option.value.
        return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Entries are visited in map order; an option made with Option.of has the empty updater,
        // so its value never changes the disk cache key.
        for (int i = 0; i < values.size(); i++) {
            Option<Object> option = (Option<Object>) values.keyAt(i);
            Object value = values.valueAt(i);
            Option.KeyUpdater<Object> updater = option.updater;
            // The key bytes are computed once and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            updater.update(option.keyBytes, value, messageDigest);
        }
    }

    @Override public  boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            // Option keys compare by id alone, so maps holding equal values under same-id options
            // are equal.
            return values.equals(other.values);
        }
        return false;
    }

    @Override public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{"
                + "values=" + values
                + '}';
    }

    public void putAll(Options options) {
        // Entries from the other Options replace any held here under an equal Option key.
        values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) options.values);
    }
}
