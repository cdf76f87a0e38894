/* Stand-in for the youth Banner's ImageLoaderInterface (not served by any registry): makes the view of a banner
 * page and draws one image (the element of setImages' list) into it. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
