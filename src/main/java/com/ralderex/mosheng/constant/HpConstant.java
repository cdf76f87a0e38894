/*
 * Persists one ShareEntity through the SharedPreferencesUtil singleton under the key
 * "share_entity"; getShareData reads that same key back and casts the result to ShareEntity.
 */
package com.ralderex.mosheng.constant;

import com.ralderex.mosheng.entity.ShareEntity;
import com.ralderex.mosheng.util.SharedPreferencesUtil;

public class HpConstant {

    public static void setShareData(ShareEntity entity) {
        SharedPreferencesUtil.getInstance().saveInfo("share_entity", entity);
    }

    public static ShareEntity getShareData() {
        Object info = SharedPreferencesUtil.getInstance().getInfo("share_entity", ShareEntity.class);
        return (ShareEntity) info;
    }
}
