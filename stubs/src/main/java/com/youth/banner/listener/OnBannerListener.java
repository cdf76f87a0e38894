/* Stand-in for the youth Banner's OnBannerListener (not served by any registry): a tap on a banner page, with the
 * index into the list given to setImages. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
