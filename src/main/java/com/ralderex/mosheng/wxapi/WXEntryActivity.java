package com.ralderex.mosheng.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录/分享回调
 * WeChat opens this screen with the result of a sign-in or share; the social SDK's callback
 * activity hands it on to the listener of the request.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
