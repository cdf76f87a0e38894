/*
 * Event carrying one image Uri, set at construction.
 */
package com.ralderex.mosheng.entity.event;

import android.net.Uri;

public class DialogPicEvent {
    public Uri mUri;

    public DialogPicEvent(Uri uri) {
        this.mUri = uri;
    }
}
