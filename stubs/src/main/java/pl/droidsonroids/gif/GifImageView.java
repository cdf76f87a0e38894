/* Stand-in for android-gif-drawable's GifImageView (the served library loads its native GIF decoder through
 * ReLinker as soon as an image is set, which fails under Robolectric): the app only sets plain drawable
 * resources on it, so it is an ImageView. */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
