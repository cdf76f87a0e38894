/*
 * Opens a one-to-one chat on top of the messaging UI kit's BaseMessageActivity. The static start
 * methods store the contact id, title and avatar URL in static fields and launch the screen with
 * clear-top and single-top flags. onCreate puts the stored title in the custom header, and
 * fragment builds a PrivateChatFragment from the intent extras, adds the P2P session type and an
 * extra map describing both users. Because the fields are static, the most recent start call
 * supplies the data for whatever instance reads them next.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.fragment.PrivateChatFragment;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.BaseMessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

public class PrivateMsgActivity extends BaseMessageActivity {

    /**
     * Static and shared by every instance; set only by the start methods and read in onCreate and
     * getExtMap.
     */
    static String mContactId;
    static String mTitle = "";
    static String mHeadUrl = "";
    private static boolean mIsFromChatRoom;

    /**
     * The caller must pass a non-null title and avatar URL or the header and extra map receive
     * null.
     */
    public static void start(Context context, String contactId, String title, String headUrl
            , SessionCustomization customization, IMMessage anchor) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        mContactId = contactId;
        mTitle = title;
        mHeadUrl = headUrl;
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, PrivateMsgActivity.class);
        // Reuses an existing instance at the top of the stack instead of stacking a new one; the
        // stored static fields then describe the newest contact.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A plain start always clears the chat-room return path.
        mIsFromChatRoom = false;
        context.startActivity(intent);
    }

    public static void start(Context context, String contactId, String title, String headUrl
            , SessionCustomization customization, IMMessage anchor, boolean isFromChatRoom) {
        Intent intent = new Intent();
        intent.putExtra("account", contactId);
        mContactId = contactId;
        mTitle = title;
        mHeadUrl = headUrl;
        intent.putExtra("customization", customization);
        if (anchor != null) {
            intent.putExtra("anchor", anchor);
        }
        intent.setClass(context, PrivateMsgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        // Set from the argument here. The other start resets the flag to false.
        mIsFromChatRoom = isFromChatRoom;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_private_msg;
    }

    @Override
    protected void initToolBar() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView headerTitle = findViewById(R.id.header_tv_text);
        headerTitle.setText(mTitle);

        ImageView back = findViewById(R.id.header_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected MessageFragment fragment() {
        // Non-null when started through either start method, since both put the account extra.
        Bundle arguments = getIntent().getExtras();
        // Added to the same extras so the fragment's arguments carry the account, customization,
        // optional anchor and session type together.
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        Map<String, Object> map = getExtMap();

        PrivateChatFragment fragment = new PrivateChatFragment();
        fragment.setExtMap(map);
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected boolean enableSensor() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Launched from the chat room, back reopens ChatRoomActivity with a custom slide animation
        // and closes this screen instead of the default back behavior.
        if (mIsFromChatRoom) {
            startActivity(new Intent(this, ChatRoomActivity.class));
            overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Keys without a prefix describe the signed-in user from MyApplication; the r-prefixed keys
     * describe the other party as stored by the last start call.
     */
    private Map<String, Object> getExtMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("unid", MyApplication.getUserInfo().unid);
        map.put("nickname", MyApplication.getUserInfo().nickname);
        map.put("headUrl", MyApplication.getUserInfo().imgphoto);
        map.put("rUnid", mContactId);
        map.put("rNickname", mTitle);
        map.put("rHeadUrl", mHeadUrl);

        return map;
    }

}
