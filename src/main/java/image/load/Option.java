package image.load;

import android.text.TextUtils;

import java.security.MessageDigest;

/**
 * Options are compared and hashed by key alone, so two with the same id but different defaults or
 * updaters replace each other in a map.
 */
public final class Option<T> {
    public final T value;
    public final String key;
    public final KeyUpdater<T> updater;

    /**
     * The key is encoded once by Options and reused; volatile so the written array is visible
     * across threads.
     */
    public volatile byte[] keyBytes;

    /**
     * Returns a new {@link Option} with the given id and value.
     *
     * <p>Uniqueness is based entirely on the id, not the value.
     *
     * <p>The created {@link Option} uses an updater that leaves the {@link MessageDigest} untouched.
     *
     * @param id    The non-null, non-empty id for this option.
     * @param value The optional default value for this option (may be null).
     */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(String id, T value) {
        return new Option<T>(id, value, (KeyUpdater<T>) Option.EMPTY_UPDATER);
    }


    /**
     * Ignores its arguments, so options built with of() leave the disk cache key unchanged.
     */
    public static final KeyUpdater<Object> EMPTY_UPDATER =
            new KeyUpdater<Object>() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {

                }
            };

    public Option(String id, T value, KeyUpdater<T> updater) {
        // TextUtils.isEmpty is true for null too, so both null and empty ids are rejected.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = id;
        this.value = value;
        this.updater = updater;
    }

    @Override public int hashCode() {
        return key.hashCode();
    }

    @Override public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public String toString() {
        return "Option{"
                + "key='" + key + '\''
                + '}';
    }

    public interface KeyUpdater<T> {
        /**
         * Updates the given {@link MessageDigest} with this option's key bytes and value.
         *
         * @param keyBytes      The key byte array.
         * @param value         The value stored for this option.
         * @param messageDigest The {@link MessageDigest} to update with this Option.
         */
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
