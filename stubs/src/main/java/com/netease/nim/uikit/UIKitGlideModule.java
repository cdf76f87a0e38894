/* Stand-in for the NetEase IM UIKit's Glide setup (the UIKit is not served by any registry): this AppGlideModule
   lets Glide's annotation processor (glide compiler 4.9.0) generate com.netease.nim.uikit.GlideApp, GlideRequests
   and GlideRequest, the API the app imports. */
package com.netease.nim.uikit;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class UIKitGlideModule extends AppGlideModule {
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
