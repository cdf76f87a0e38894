/*
 * Shows a dialog at the bottom of the screen with a grid of 29 emoji images. Tapping one builds a
 * JSON payload with the current user, the emoji id and, for the last four emoji, a random result.
 * The same string is posted on the local EventBus and sent as a custom message to the chat room
 * named in the arguments, and then the dialog closes. mContext is set in onAttach before init uses
 * it. The room id must come in the WANGYI_ROOM_ID argument.
 */
package com.ralderex.mosheng.fragment;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseDialogFragment;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.chat.MagicEmojiAttachment;
import com.ralderex.mosheng.entity.event.MagicEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MagicEmojiDialog extends BaseDialogFragment {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Holds the fixed ids 1 to 29. Each value picks its image by name in MyAdapter.convert.
     */
    private List<Integer> mList;

    private MyAdapter mAdapter;
    /**
     * Set in onAttach. Both the grid layout manager and getRes depend on it.
     */
    private Context mContext;

    /**
     * Target room for every emoji message sent from this dialog. It is read once in init.
     */
    private String mWangYiRoomID;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when the dialog window exists. It anchors the dialog to the bottom at
        // full width and replaces the window background with a transparent one.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected int getLayoutRes() {
        // The animation is set as a side effect whenever the layout id is requested, so
        // getDialog() must already be non-null at that point.
        getDialog().getWindow().setWindowAnimations(
                R.style.baseBottomAnim);//进场出场动画

        return R.layout.dialog_mogic_emoji;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Arguments are required: with no bundle, the getString call throws a
        // NullPointerException.
        Bundle bundle = getArguments();
        mWangYiRoomID = bundle.getString("WANGYI_ROOM_ID");
        mList = Arrays.asList(new Integer[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
                12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26,
                27, 28, 29});

        // Five columns for 29 items gives six rows, with four cells in the last one.
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        mAdapter = new MyAdapter(mList);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject eventArg = new JSONObject();
                JSONObject users = new JSONObject();
                try {
                    users.put("nickname", MyApplication.getUserInfo().nickname);
                    users.put("unid", MyApplication.getUnid());
                    users.put("imgphoto", MyApplication.getUserInfo().imgphoto);
                    users.put("usertype", "1");
                    eventArg.put("fromUser", users);
                    // Positions are zero-based and ids one-based, so the first cell sends
                    // magicEmId 1 and the last sends 29.
                    eventArg.put("magicEmId", position + 1);

                    Random rad = new java.util.Random();
                    // Only positions 25 to 28 (ids 26 to 29) get a random result, from nextInt(2),
                    // nextInt(6), nextInt(3) and nextInt(9). For example, id 27 gets 0 to 5. Every
                    // other emoji sends -1.
                    if (position == 25) {
                        eventArg.put("result", rad.nextInt(2));
                    } else if (position == 26) {
                        eventArg.put("result", rad.nextInt(6));
                    } else if (position == 27) {
                        eventArg.put("result", rad.nextInt(3));
                    } else if (position == 28) {
                        eventArg.put("result", rad.nextInt(9));
                    } else {
                        eventArg.put("result", -1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The one JSON string is used for both the local event and the room message, so
                // both carry the same emoji id and random result.
                EventBus.getDefault().post(new MagicEvent(eventArg.toString()));

                MagicEmojiAttachment attachment = new MagicEmojiAttachment("magicEmojiNotification",
                        eventArg.toString());
                ChatRoomMessage chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(mWangYiRoomID, attachment);
                // The second argument false marks a first send rather than a resend.
                NIMClient.getService(ChatRoomService.class).sendMessage(chatRoomMessage, false);
                dismiss();
            }
        });
    }

    private class MyAdapter extends CZBaseQucikAdapter<Integer> {

        public MyAdapter(List<Integer> data) {
            super(R.layout.item_magic_emoji, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // The item value becomes part of the resource name, so item 7 loads magic_emoji_7.
            helper.setImageBitmap(R.id.iv_magic_emoji, getRes("magic_emoji_" + item));
        }
    }

    /**
     * Finds the named image among the app's mipmap resources. getIdentifier returns 0 when no
     * resource has that name.
     */
    public Bitmap getRes(String tmp) {
        // 按名称在 mipmap 中查找资源
        ApplicationInfo appInfo = mContext.getApplicationInfo();
        int resID = getResources().getIdentifier(tmp, "mipmap", appInfo.packageName);
        return BitmapFactory.decodeResource(getResources(), resID);
    }
}
