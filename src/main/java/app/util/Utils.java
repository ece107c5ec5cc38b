/*
 * Groups unrelated static helpers with shared constant tables. The file helpers work as a chain:
 * findCachedFile gets a directory from getStorageDir, which also creates it, then compares each
 * entry's name with getFileNameFromUrl of the url. The binary searches return a match index or the
 * bitwise complement of the insertion point. The size helpers round a byte need up to a fixed
 * series of limits. The class keeps no instance state; flags is its only mutable static. It also
 * implements a wheel item listener whose callback is empty.
 */
package app.util;

import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import com.contrarywind.listener.OnItemSelectedListener;
import com.daimajia.easing.BaseEasingMethod;
import com.daimajia.easing.Skill;
import com.velroto.mobilapp.R;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

import network.ApiRequest;

import okhttp3.Response;

// Shared static helpers (logging, attribute tables, file and storage helpers, layout
// and animation helpers, search and size helpers) plus no-op callbacks.
public class Utils implements OnItemSelectedListener {
    public static final byte[] BASE64_CHARS = {65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 90, 97, 98, 99, 100, 101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 43, 47};

    /**
     * If these arrays are passed to obtainStyledAttributes, values come back in array order.
     * Reordering entries would therefore shift every index a reader uses.
     */
    public static final int[] WHEEL_VIEW_ATTRS = {R.attr.wheelview_dividerColor, R.attr.wheelview_dividerWidth, R.attr.wheelview_gravity, R.attr.wheelview_lineSpacingMultiplier, R.attr.wheelview_textColorCenter, R.attr.wheelview_textColorOut, R.attr.wheelview_textSize};

    public static final int[] FRAGMENT_ATTRS = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};

    public static final int[] FRAGMENT_CONTAINER_VIEW_ATTRS = {android.R.attr.name, android.R.attr.tag};

    /**
     * Shared zero-length arrays. Being empty, they can be handed out without copying.
     */
    public static final int[] EMPTY_INT_ARRAY = new int[0];

    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    /**
     * A public, mutable static array of three flags, all false at start and shared by every caller
     * in the process.
     */
    public static boolean[] flags = new boolean[3];

    public static final int[] NAV_GRAPH_ATTRS = {R.attr.startDestination};

    public static final int[] NAVIGATOR_ATTRS = {android.R.attr.label, android.R.attr.id};

    public static final int[] COORDINATOR_LAYOUT_ATTRS = {com.karumi.dexter.R.attr.keylines, com.karumi.dexter.R.attr.statusBarBackground};

    public static final int[] COORDINATOR_LAYOUT_PARAMS_ATTRS = {android.R.attr.layout_gravity, com.karumi.dexter.R.attr.layout_anchor, com.karumi.dexter.R.attr.layout_anchorGravity, com.karumi.dexter.R.attr.layout_behavior, com.karumi.dexter.R.attr.layout_dodgeInsetEdges, com.karumi.dexter.R.attr.layout_insetEdge, com.karumi.dexter.R.attr.layout_keyline};

    public static final int[] COLOR_STATE_LIST_ITEM_ATTRS = {android.R.attr.color, android.R.attr.alpha, butterknife.R.attr.alpha};

    public static final int[] FONT_FAMILY_ATTRS = {butterknife.R.attr.fontProviderAuthority, butterknife.R.attr.fontProviderCerts, butterknife.R.attr.fontProviderFetchStrategy, butterknife.R.attr.fontProviderFetchTimeout, butterknife.R.attr.fontProviderPackage, butterknife.R.attr.fontProviderQuery};

    public static final int[] FONT_FAMILY_FONT_ATTRS = {android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, butterknife.R.attr.font, butterknife.R.attr.fontStyle, butterknife.R.attr.fontVariationSettings, butterknife.R.attr.fontWeight, butterknife.R.attr.ttcIndex};

    public static final int[] GRADIENT_COLOR_ATTRS = {android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX, android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor, android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY};

    public static final int[] GRADIENT_COLOR_ITEM_ATTRS = {android.R.attr.color, android.R.attr.offset};

    public static final int[] BOTTOM_NAVIGATION_ATTRS = {R.attr.accentColor, R.attr.colored, R.attr.coloredActive, R.attr.coloredInactive, R.attr.disableColor, R.attr.inactiveColor, R.attr.selectedBackgroundVisible, R.attr.tabLayoutId, R.attr.translucentNavigationEnabled};

    public static final int[] RATING_STAR_VIEW_ATTRS = {R.attr.rsv_cornerRadius, R.attr.rsv_drawStrokeForEmptyStar, R.attr.rsv_drawStrokeForFullStar, R.attr.rsv_drawStrokeForHalfStar, R.attr.rsv_enableSelectRating, R.attr.rsv_onlyHalfStar, R.attr.rsv_rating, R.attr.rsv_starBackgroundColor, R.attr.rsv_starForegroundColor, R.attr.rsv_starMargin, R.attr.rsv_starNum, R.attr.rsv_starThickness, R.attr.rsv_strokeColor, R.attr.rsv_strokeWidth};

    // Appends the short class name and identity hash of the object, or "null".
    public static void appendObjectSummary(Object obj, StringBuilder sb) {
        // Example: an object of class Foo whose identity hash is 1a2b appends "Foo{1a2b". Only the
        // opening brace is written.
        if (obj == null) {
            sb.append("null");
            return;
        }
        String simpleName = obj.getClass().getSimpleName();
        // getSimpleName is empty for anonymous classes, so the binary name is cut after its last
        // '.'. For example, "a.b.Foo$1" becomes "Foo$1".
        if (simpleName.length() <= 0) {
            simpleName = obj.getClass().getName();
            int lastDot = simpleName.lastIndexOf('.');
            if (lastDot > 0) {
                simpleName = simpleName.substring(lastDot + 1);
            }
        }
        sb.append(simpleName);
        sb.append('{');
        sb.append(Integer.toHexString(System.identityHashCode(obj)));
    }

    /**
     * Searches only the first size entries, which must be sorted ascending. It returns the index
     * of a match, or else ~insertion point, which is always negative. Example: for values {2,5,9},
     * size 3 and key 6, mid 1 holds 5 < 6 so low becomes 2; mid 2 holds 9 > 6 so high becomes 1.
     * The loop ends and returns ~2 = -3. Size 0 returns -1. The unsigned shift keeps mid correct
     * even if low + high overflows int.
     */
    public static int binarySearchInt(int[] values, int size, int key) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = values[mid];
            if (midValue < key) {
                low = mid + 1;
            } else {
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * The same search over longs. When a key appears more than once, whichever matching index is
     * probed first is returned, not necessarily the lowest.
     */
    public static int binarySearchLong(long[] values, int size, long key) {
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = values[mid];
            if (midValue < key) {
                low = mid + 1;
            } else {
                if (midValue <= key) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Assumes min <= max. With min 5 and max 3, a value of 4 returns 5.
     */
    public static int clamp(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * request must be non-null, since responseAs is read before any null check.
     */
    public static void closeResponseBody(Response response, ApiRequest request) {
        // Nothing is closed when request.responseAs is 4 or any link of the response chain is null.
        // Exceptions thrown by close are swallowed.
        if (request.responseAs != 4 && response != null && response.body() != null && response.body().source() != null) {
            try {
                response.body().source().close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null for an empty dirName, a missing directory or no matching entry. The url's file
     * name is recomputed for each entry, and exceptions from getStorageDir or getFileNameFromUrl
     * propagate to the caller.
     */
    public static File findCachedFile(Context context, String url, String dirName, int location) throws Exception {
        if (TextUtils.isEmpty(dirName)) {
            return null;
        }
        File storageDir = getStorageDir(context, dirName, location);
        // getStorageDir has already tried to create the directory, so this is true only if that
        // creation failed.
        if (!storageDir.exists()) {
            return null;
        }
        // listFiles gives null on an I/O error, and that case is treated as no match.
        // Subdirectories are skipped even if their name matches.
        File[] files = storageDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.isDirectory() && file.getName().equals(getFileNameFromUrl(url))) {
                    return file;
                }
            }
        }
        return null;
    }

    // location: 2 = cache dir, 3 = app's external files dir, 4 = external storage root, else internal files dir.
    public static File getStorageDir(Context context, String dirName, int location) throws Exception {
        File file;
        // Locations 3 and 4 throw unless the external storage state is "mounted". Location 3 falls
        // back to the internal files path when getExternalFilesDir returns null.
        if (location != 2) {
            if (location == 3) {
                if (!"mounted".equals(Environment.getExternalStorageState())) {
                    throw new Exception("External storage is not available for write operation");
                }
                File externalFilesDir = context.getExternalFilesDir(null);
                file = new File(externalFilesDir == null ? context.getFilesDir().getAbsolutePath() : externalFilesDir.getAbsolutePath(), dirName);
            } else if (location != 4) {
                file = new File(context.getFilesDir(), dirName);
            } else {
                if (!"mounted".equals(Environment.getExternalStorageState())) {
                    throw new Exception("External storage is not available for write operation");
                }
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                if (externalStorageDirectory == null) {
                    file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), dirName);
                } else {
                    file = new File(externalStorageDirectory, dirName);
                }
            }
        } else {
            file = new File(context.getCacheDir(), dirName);
        }
        // The result of mkdirs is not checked, so the returned File may not exist.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static int idealIntArraySize(int count) {
        // Rounds the byte need up to the first limit of 2^n − 12, for n from 4 to 31, then
        // converts back to entries. Example: count 10 needs 40 bytes. The limits 4 and 20 are too
        // small, 52 fits, so 52 / 4 = 13 entries. If no limit is large enough, bytes stays as
        // computed.
        int bytes = count * 4;
        for (int shift = 4; shift < 32; shift++) {
            int limit = (1 << shift) - 12;
            if (bytes <= limit) {
                bytes = limit;
                break;
            }
        }
        return bytes / 4;
    }

    public static int idealLongArraySize(int count) {
        // The same rounding at 8 bytes per entry. Example: count 10 needs 80 bytes, the first
        // fitting limit is 116, and 116 / 8 = 14 by integer division.
        int bytes = count * 8;
        for (int shift = 4; shift < 32; shift++) {
            int limit = (1 << shift) - 12;
            if (bytes <= limit) {
                bytes = limit;
                break;
            }
        }
        return bytes / 8;
    }

    // Last path segment if it has an extension, else the URL's hash code; a non-URL name is returned as is.
    public static String getFileNameFromUrl(String url) throws Exception {
        try {
            String path = new URL(url).getPath();
            String fileName = null;
            if (path != null) {
                String[] segments = path.split("/");
                if (segments.length > 0) {
                    fileName = segments[segments.length - 1];
                    // The pattern is compiled on every call. It accepts any segment containing a
                    // dot anywhere, so ".hidden" and "a." count as having an extension.
                    if (!Pattern.compile(".*\\..*").matcher(fileName).matches()) {
                        fileName = null;
                    }
                }
            }
            return fileName == null ? String.valueOf(url.hashCode()) : fileName;
        } catch (MalformedURLException ex) {
            // A string with no protocol, such as "b.mp3", lands here and is returned unchanged;
            // one containing "/" throws instead.
            if (url.contains("/")) {
                throw new Exception("File name should not contain path separator \"/\"");
            }
            return url;
        }
    }

    /**
     * True only when the widget matches constraints in that orientation and has no dimension ratio.
     * For orientation 0, the default, min and max widths must also be 0; for any other orientation,
     * the heights.
     */
    public static boolean isMatchConstraintWithoutMargins(ConstraintWidget widget, int orientation) {
        // orientation indexes the behaviours array directly, so it must be a valid index of that
        // array.
        ConstraintWidget.DimensionBehaviour[] behaviours = widget.mListDimensionBehaviors;
        if (behaviours[orientation] != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            return false;
        }
        // Any non-zero ratio, positive or negative, makes the result false before the min and max
        // checks.
        if (widget.mDimensionRatio != 0.0f) {
            ConstraintWidget.DimensionBehaviour otherBehaviour = behaviours[orientation != 0 ? 0 : 1];
            return false;
        }
        if (orientation == 0) {
            if (widget.mMatchConstraintDefaultWidth != 0) {
                return false;
            }
            if (widget.mMatchConstraintMinWidth != 0 || widget.mMatchConstraintMaxWidth != 0) {
                return false;
            }
        } else {
            if (widget.mMatchConstraintDefaultHeight != 0) {
                return false;
            }
            if (widget.mMatchConstraintMinHeight != 0 || widget.mMatchConstraintMaxHeight != 0) {
                return false;
            }
        }
        return true;
    }

    public static void logError(String tag, String message) {
        // The message is prefixed with ':', so logError("vpp", "x") logs ":x" at error level under
        // tag "vpp".
        Log.e(tag, ":" + message);
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Gives the animator the easing of the skill for that duration.
     */
    public static ValueAnimator applyEasingEvaluator(Skill easing, float duration, ValueAnimator valueAnimator) {
        // The evaluator comes from the skill for the given duration, and the same animator is
        // returned so the call can be chained.
        BaseEasingMethod evaluator = easing.getMethod(duration);
        valueAnimator.setEvaluator(evaluator);
        return valueAnimator;
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static boolean objectsEqual(Object obj, Object obj2) {
        // Two nulls count as equal. A null first argument with a non-null second gives false
        // without calling equals, while a non-null first argument uses its own equals.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    /**
     * The wheel callback below does nothing.
     */
    @Override
    public void onItemSelected(int i) {
    }
}
