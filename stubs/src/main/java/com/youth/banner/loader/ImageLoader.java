/* Stand-in for the youth Banner's ImageLoader (not served by any registry): an ImageLoaderInterface over plain
 * ImageViews; the app's loader only says how to draw an image. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
