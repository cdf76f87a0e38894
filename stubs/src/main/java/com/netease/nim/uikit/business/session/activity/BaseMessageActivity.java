/* Stand-in for the NetEase IM UIKit (not served by any registry): works on the in-process IM of com.netease.nimlib. */
package com.netease.nim.uikit.business.session.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.netease.nim.uikit.business.session.fragment.MessageFragment;

/** A session screen: sets the subclass's layout and puts its MessageFragment into the fragment's container id. */
public abstract class BaseMessageActivity extends FragmentActivity {
    protected MessageFragment messageFragment;

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract MessageFragment fragment();

    /** Whether the proximity sensor switches voice playback to the earpiece; no voice messages here. */
    protected boolean enableSensor() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        initToolBar();
        messageFragment = fragment();
        if (messageFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(messageFragment.getContainerId(), messageFragment).commit();
        }
    }
}
