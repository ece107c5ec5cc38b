package download;

import java.util.WeakHashMap;

/**
 * Shared by the audio download screens; entries go when nothing else holds their key.
 */
public final class DownloadCache {
    public static WeakHashMap cache = new WeakHashMap();
}
