/* Stand-in for the UMeng social SDK's WeChat callback activity (the base of the app's
   wxapi.WXEntryActivity). No WeChat app can be reached here, so no sign-in or share result ever
   arrives: the screen closes at once. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
