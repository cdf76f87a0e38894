/*
 * Activity that only supplies the search-room-members layout; its init does nothing.
 */
package com.ralderex.mosheng.activity;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;

public class SearchRoomMembersActivity extends BaseActivityV2 {
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_search_room_members;
    }

    @Override
    protected void init() {

    }
}
