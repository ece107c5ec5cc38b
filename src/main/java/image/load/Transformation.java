/*
 * Contract for producing a new Glide Resource from one, given the target output width and height.
 */
package image.load;

import android.content.Context;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
    Resource<T> transform(Context context, Resource<T> resource,
                                            int outWidth, int outHeight);
}
