/*
 * Picked-image entry whose getItemType returns its own type field unchanged, choosing the adapter
 * layout.
 */
package com.ralderex.mosheng.entity;

import android.net.Uri;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PicSelectEntity implements MultiItemEntity {
    public Uri url;
    public int type;

    @Override
    public int getItemType() {
        return type;
    }
}
