package com.ralderex.mosheng.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.ChatRoomAdapter;
import com.ralderex.mosheng.adapter.RoomActivityAdapter;
import com.ralderex.mosheng.adapter.RoomAdapter;
import com.ralderex.mosheng.adapter.RoomMagicAdapter;
import com.ralderex.mosheng.chat.CrapsBean;
import com.ralderex.mosheng.chat.CrapsGameAttachment;
import com.ralderex.mosheng.chat.EggAttachment;
import com.ralderex.mosheng.chat.EggBean;
import com.ralderex.mosheng.chat.GiftAttachment;
import com.ralderex.mosheng.chat.GiftBean;
import com.ralderex.mosheng.chat.GiftBroastAttachment;
import com.ralderex.mosheng.chat.MagicBean;
import com.ralderex.mosheng.chat.MagicEmojiAttachment;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.LivingSettingDialog;
import com.ralderex.mosheng.dialog.PrivateChatDialog;
import com.ralderex.mosheng.dialog.RoomMsgItemClickDialog;
import com.ralderex.mosheng.dialog.RoomSetKeyDialog;
import com.ralderex.mosheng.dialog.ShareDialog;
import com.ralderex.mosheng.entity.ChatRoomBean;
import com.ralderex.mosheng.entity.FinishRoomEvent;
import com.ralderex.mosheng.entity.GiftAdapter;
import com.ralderex.mosheng.entity.GiftData;
import com.ralderex.mosheng.entity.RoomBean;
import com.ralderex.mosheng.entity.RoomData;
import com.ralderex.mosheng.entity.RoomMsgItemClickBean;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.UserMicAdpater;
import com.ralderex.mosheng.entity.event.EnterRoomEvent;
import com.ralderex.mosheng.entity.event.ExitRoomEvent;
import com.ralderex.mosheng.entity.event.LeaveMicEvent;
import com.ralderex.mosheng.entity.event.MagicEvent;
import com.ralderex.mosheng.entity.event.ModifyRoomInfoEvent;
import com.ralderex.mosheng.entity.event.SmallRoomEvent;
import com.ralderex.mosheng.fragment.MagicEmojiDialog;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.ZegoUtils;
import com.ralderex.mosheng.widget.popup.GiftNumPop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 聊天室（语音直播间）。以 "ROOM_DATA"（RoomData）进入；已在房间时不带数据再次启动只回到本页。
 * 麦位、公屏消息、魔法表情、礼物面板、房间设置/成员/话题/排行/音乐/举报等入口都在这里。
 * 最小化时主界面显示房间小窗（SmallRoomEvent），FinishRoomEvent 退出房间并关闭本页。
 */
public class ChatRoomActivity extends BaseActivityV2 {
    private static final int REQUEST_MEMBERS = 100;
    private static final int REQUEST_TOPIC = 101;

    // 以下视图由 ChatRoomActivity_ViewBinding 绑定
    ImageView mIvSetting;
    CircleImageView mIvPic;
    ImageView mIvPicGif;
    ImageView mIvVip;
    TextView mTvName;
    TextView mTvRoomName;
    RecyclerView mRecycler;
    RecyclerView mRecyclerChat;
    TextView mTvRoomId;
    ImageView mChatImg;
    ImageView mLockImg;
    ImageView mIvSpeak;
    RelativeLayout mRooter;
    SVGAImageView svgaFullScreen;
    TextView mTvOnlineCount;
    TextView mTvTopic;
    ImageView mTopicIconImg;
    LottieAnimationView mLottieAnimationView;
    LottieAnimationView mLottieCraps;
    LottieAnimationView mIvVolume;
    RelativeLayout mRlMusic;
    ImageView mIvVoice;
    ImageView mIvAdd;
    RecyclerView mRecycleMagics;
    LinearLayout mLlGift;
    LinearLayout mGiftLayout;
    RecyclerView mRecycleGiftMics;
    ProgressBar mProgressBar;
    TextView mTvSendGiftNum;
    RecyclerView mRecycleGift;
    RecyclerView mRecycleEggGift;
    TextView mTvMoney;
    LinearLayout mLlNum;
    TextView mTvNotice;
    View mUnReadMsgView;
    ImageView mIvWifiState;
    TextView mTvWifi;
    LinearLayout mLlNotice;
    LinearLayout mLlFullGiftNoticeBottom;
    CircleImageView mIvFullSenderPic;
    TextView mTvFullSender;
    TextView mTvFullReceiver;
    ImageView mIvGiftImg;
    TextView mTvFullGiftNum;
    TextView mTvFullGiftRoomName;
    RecyclerView mRecyclerActivity;
    TextView mTvGift;
    TextView mTvEgg;
    RelativeLayout mEffectParentRL;
    RelativeLayout mEffectHeadRL;
    CircleImageView mEffectHeadImg;
    RelativeLayout mEffectContentRL;
    TextView mEffectContentTv;

    private RoomData mRoomData;
    private final List<RoomBean> mMicList = new ArrayList<>();
    private RoomAdapter mMicAdapter;
    private RoomMagicAdapter mMagicAdapter;
    private ChatRoomAdapter mChatAdapter;
    private RoomActivityAdapter mActivityAdapter;
    private GiftAdapter mGiftAdapter;
    private GiftAdapter mEggGiftAdapter;
    private UserMicAdpater mGiftUserAdapter;
    private boolean isGiftLoaded;
    private int mGiftNum = 1;
    private boolean isExited;

    /**
     * 房间里其他人的消息：文字上公屏，魔法表情在发送者的麦位上播放；
     * 服务端发给全体成员（含自己）的礼物、礼物广播、砸蛋结果和猜拳
     */
    private final Observer<List<ChatRoomMessage>> mIncomingObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            for (ChatRoomMessage message : messages) {
                if (mRoomData != null && message.getSessionId().equals(mRoomData.yunxinRoomNo + "")) {
                    onIncoming(message);
                }
            }
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(mIncomingObserver, true);
        initRecycles();
        RoomData data = (RoomData) getIntent().getSerializableExtra("ROOM_DATA");
        if (data == null) {
            finish();
            return;
        }
        enterRoom(data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        RoomData data = (RoomData) intent.getSerializableExtra("ROOM_DATA");
        if (data != null) {
            enterRoom(data);
        } else {
            // 从子页面或小窗回到本页：刷新麦位等房间信息，主界面收起小窗
            loadRoomInfo();
            EventBus.getDefault().post(new EnterRoomEvent());
        }
    }

    private void initRecycles() {
        // 房主的房间设置（绑定里没有 iv_setting 的点击）
        mIvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSettingDialog();
            }
        });
        mMicAdapter = new RoomAdapter(mMicList);
        mRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecycler.setAdapter(mMicAdapter);
        mMicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onMicClick(mMicList.get(position));
            }
        });
        mMagicAdapter = new RoomMagicAdapter(mMicList);
        mRecycleMagics.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecycleMagics.setAdapter(mMagicAdapter);

        mChatAdapter = new ChatRoomAdapter(new ArrayList<ChatRoomBean>());
        mRecyclerChat.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerChat.setAdapter(mChatAdapter);
        mChatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatRoomBean bean = mChatAdapter.getData().get(position);
                if (!TextUtils.isEmpty(bean.unid) && !bean.unid.equals(MyApplication.getUnid())) {
                    showUserMenu(1, bean.unid, bean.nickname, bean.userHeadIcon);
                }
            }
        });

        mActivityAdapter = new RoomActivityAdapter(null);
        mRecyclerActivity.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerActivity.setAdapter(mActivityAdapter);
        mActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomData.ActivityBean bean = mActivityAdapter.getData().get(position);
                startActivity(new Intent(mContext, WebViewAct.class).putExtra("webUrl", bean.openUrl));
            }
        });

        mGiftAdapter = newGiftAdapter(mRecycleGift);
        mEggGiftAdapter = newGiftAdapter(mRecycleEggGift);
        mGiftUserAdapter = new UserMicAdpater(null);
        mRecycleGiftMics.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecycleGiftMics.setAdapter(mGiftUserAdapter);
        mGiftUserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RoomBean> users = mGiftUserAdapter.getData();
                RoomBean bean = users.get(position);
                bean.isChecked = !bean.isChecked;
                // 第 0 项是"全部"：选中全部时选中每个人，单选时"全部"随之更新
                if (position == 0) {
                    for (RoomBean user : users) {
                        user.isChecked = bean.isChecked;
                    }
                } else {
                    boolean all = true;
                    for (int i = 1; i < users.size(); i++) {
                        all &= users.get(i).isChecked;
                    }
                    users.get(0).isChecked = all;
                }
                mGiftUserAdapter.notifyDataSetChanged();
            }
        });
    }

    private GiftAdapter newGiftAdapter(RecyclerView recyclerView) {
        final GiftAdapter adapter = new GiftAdapter(null);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // 礼物和砸蛋礼物两页共用一个选中项
                clearGiftChecked(mGiftAdapter);
                clearGiftChecked(mEggGiftAdapter);
                adapter.getData().get(position).checked = true;
                adapter.notifyDataSetChanged();
            }
        });
        return adapter;
    }

    private void clearGiftChecked(GiftAdapter adapter) {
        for (GiftData.ListBean bean : adapter.getData()) {
            bean.checked = false;
        }
        adapter.notifyDataSetChanged();
    }

    private void enterRoom(RoomData data) {
        boolean isNewRoom = mRoomData == null || mRoomData.roomNo != data.roomNo;
        mRoomData = data;
        MyApplication.getInstance().setCurRoomNo(data.roomNo);
        MyApplication.getInstance().setIsInChatActivity(true);
        showRoom();
        if (isNewRoom) {
            NIMClient.getService(ChatRoomService.class).enterChatRoom(new EnterChatRoomData(data.yunxinRoomNo + ""));
            isGiftLoaded = false;
            mChatAdapter.getData().clear();
            mChatAdapter.notifyDataSetChanged();
            if (!TextUtils.isEmpty(data.announcement)) {
                addChatMsg(newMsg(ChatRoomBean.MSG_NOTICE, data.announcement));
            }
            if (!TextUtils.isEmpty(data.welcomeWord)) {
                ChatRoomBean welcome = newMsg(ChatRoomBean.MSG_WELCOME, data.welcomeWord);
                welcome.welcomeWord = data.welcomeWord;
                addChatMsg(welcome);
            }
            addChatMsg(newSelfMsg(ChatRoomBean.MSG_TYPE_ENTER_ROOM, ""));
            showEnterEffect();
        }
        EventBus.getDefault().post(new EnterRoomEvent());
    }

    private void showRoom() {
        mTvRoomName.setText(mRoomData.name);
        mTvRoomId.setText("ID:" + mRoomData.roomNo);
        mTvOnlineCount.setText(mRoomData.onlineCount + mRoomData.initMemberCount + "人");
        mTvTopic.setText(mRoomData.topic);
        mTvNotice.setText(mRoomData.announcement);
        mLlNotice.setVisibility(TextUtils.isEmpty(mRoomData.announcement) ? View.GONE : View.VISIBLE);
        mLockImg.setVisibility("yes".equals(mRoomData.isLock) ? View.VISIBLE : View.GONE);
        mIvSetting.setVisibility(isOwner() ? View.VISIBLE : View.GONE);
        mChatImg.setEnabled(!"no".equals(mRoomData.isOpenPublicScreen));
        if (mRoomData.owner != null) {
            mTvName.setText(mRoomData.owner.nickname);
            Glide.with(mContext).load(mRoomData.owner.imgphoto).into(mIvPic);
        }
        mMicList.clear();
        if (mRoomData.micStatus != null) {
            mMicList.addAll(mRoomData.micStatus);
        }
        mMicAdapter.notifyDataSetChanged();
        mMagicAdapter.notifyDataSetChanged();
        mActivityAdapter.setNewData(mRoomData.activies);
        mIvSpeak.setVisibility(getMyMic() != null ? View.VISIBLE : View.GONE);
    }

    // 自己带坐骑进入时显示进场特效，3 秒后隐藏
    private void showEnterEffect() {
        if (mRoomData.userDriveSeat == null || TextUtils.isEmpty(mRoomData.userDriveSeat.name)) {
            mEffectParentRL.setVisibility(View.GONE);
            return;
        }
        ChatRoomBean drive = newSelfMsg(ChatRoomBean.MSG_DRIVE, "");
        drive.driveSeatName = mRoomData.userDriveSeat.name;
        drive.driveSeatIcon = mRoomData.userDriveSeat.icon;
        addChatMsg(drive);
        mEffectParentRL.setVisibility(View.VISIBLE);
        Glide.with(mContext).load(MyApplication.getUserInfo().imgphoto).into(mEffectHeadImg);
        mEffectContentTv.setText(MyApplication.getUserInfo().nickname + " 带着TA的【" + mRoomData.userDriveSeat.name + "】进入了房间");
        mEffectParentRL.postDelayed(new Runnable() {
            @Override
            public void run() {
                mEffectParentRL.setVisibility(View.GONE);
            }
        }, 3000);
    }

    private boolean isOwner() {
        return mRoomData.owner != null && MyApplication.getUnid().equals(mRoomData.owner.unid);
    }

    private boolean isAdmin() {
        return "yes".equals(mRoomData.currentUserIsAdmin);
    }

    /**
     * RoomMsgItemClickDialog 的角色：0 房主，3 房管，1 普通成员
     */
    private int getRole() {
        return isOwner() ? 0 : (isAdmin() ? 3 : 1);
    }

    private RoomBean getMyMic() {
        for (RoomBean bean : mMicList) {
            if (MyApplication.getUnid().equals(bean.unid)) {
                return bean;
            }
        }
        return null;
    }

    private ChatRoomBean newMsg(int type, String content) {
        ChatRoomBean bean = new ChatRoomBean();
        bean.type = type;
        bean.content = content;
        return bean;
    }

    private ChatRoomBean newSelfMsg(int type, String content) {
        ChatRoomBean bean = newMsg(type, content);
        bean.unid = MyApplication.getUnid();
        bean.nickname = MyApplication.getUserInfo().nickname;
        bean.userHeadIcon = MyApplication.getUserInfo().imgphoto;
        bean.headUrl = MyApplication.getUserInfo().imgphoto;
        bean.userLevel = MyApplication.getUserInfo().userLevel;
        bean.roleType = getRole();
        return bean;
    }

    private void addChatMsg(ChatRoomBean bean) {
        mChatAdapter.addData(bean);
        mRecyclerChat.scrollToPosition(mChatAdapter.getData().size() - 1);
    }

    private void onMicClick(RoomBean bean) {
        if (TextUtils.isEmpty(bean.unid)) {
            if (isOwner() || isAdmin()) {
                // 房主/房管给空麦位抱人上麦
                startActivityForResult(new Intent(mContext, ChatRoomMembersActivity.class)
                        .putExtra("ROOM_ID", mRoomData.roomNo + "")
                        .putExtra("USER_TYPE", isOwner() ? 1 : 3)
                        .putExtra("IS_FROM_ONLINE", false)
                        .putExtra("position", bean.position + ""), REQUEST_MEMBERS);
            } else if ("yes".equals(bean.isLockMic)) {
                showErrorToast("该麦位已被锁定");
            } else if (getMyMic() == null) {
                changeMic(true, MyApplication.getUnid(), bean.position + "");
            } else {
                exchangeMic(bean.position + "");
            }
        } else if (MyApplication.getUnid().equals(bean.unid)) {
            DialogAlert.showDialog(this, "确定下麦吗?", new DialogAlert.OnOkListener() {
                @Override
                public void OnOkClick() {
                    RoomBean mine = getMyMic();
                    if (mine != null) {
                        changeMic(false, mine.unid, mine.position + "");
                    }
                }
            });
        } else {
            showUserMenu(3, bean.unid, bean.nickname, bean.imgphoto);
        }
    }

    private void showUserMenu(int msgType, final String unid, final String nickname, final String portrait) {
        RoomMsgItemClickDialog dialog = new RoomMsgItemClickDialog();
        dialog.setOnChatMsgItem(msgType, getRole(), true);
        dialog.setonRoomItemClickListener(new RoomMsgItemClickDialog.onRoomItemClickListener() {
            @Override
            public void onItemClick(RoomMsgItemClickBean bean) {
                switch (bean.itemType) {
                    case RoomMsgItemClickDialog.ITEM_TYPE_SEND_GIFT:
                        showGiftPanel(unid);
                        break;
                    case RoomMsgItemClickDialog.ITEM_TYPE_WATCH_INFO:
                        startPerson(unid);
                        break;
                    case RoomMsgItemClickDialog.ITEM_TYPE_SEND_PRI_MSG:
                        HenpiUtil.getInstance().startPrivateChat(ChatRoomActivity.this, unid, nickname, portrait);
                        break;
                    case RoomMsgItemClickDialog.ITEM_TYPE_KICK_OUT_ROOM:
                        kickUserOut(unid);
                        break;
                    case RoomMsgItemClickDialog.ITEM_TYPE_SET_ROOM_MANAGE:
                        setAdmin("set", unid);
                        break;
                    case RoomMsgItemClickDialog.ITEM_TYPE_CANCEL_ROOM_MANAGE:
                        setAdmin("unset", unid);
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show(getSupportFragmentManager(), null);
    }

    private void startPerson(String unid) {
        startActivity(new Intent(mContext, PersonActivity.class)
                .putExtra("unid", unid)
                .putExtra("IS_FROM_CHAT_ROOM", true));
    }

    private ArrayMap<String, String> roomParams() {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("roomNo", mRoomData.roomNo + "");
        return map;
    }

    private void loadRoomInfo() {
        if (mRoomData == null) return;
        new BaseTask<RoomData>(mContext, RServices.get(mContext).getRoomInfo(roomParams()))
                .handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
                    @Override
                    public void onSuccess(RoomData data) {
                        mRoomData = data;
                        showRoom();
                    }

                    @Override
                    public void onFail(String erro) {
                    }
                });
    }

    /**
     * 上麦（up=true）或下麦；unid 为被操作的人，position 为麦位
     */
    private void changeMic(final boolean up, final String unid, String position) {
        ArrayMap<String, String> map = roomParams();
        map.put("unids", unid);
        map.put("position", position);
        new BaseTask<RoomData>(mContext, up ? RServices.get(mContext).pullToMicro(map)
                : RServices.get(mContext).kickOutMicro(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
                    @Override
                    public void onSuccess(RoomData data) {
                        mRoomData = data;
                        showRoom();
                        if (MyApplication.getUnid().equals(unid)) {
                            if (up) {
                                if (!ZegoUtils.pushZego(MyApplication.getInstance().getAudioRoomClient())) {
                                    showErrorToast("推流失败，请重新上麦");
                                }
                            } else {
                                EventBus.getDefault().post(new LeaveMicEvent());
                            }
                        }
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    // 已在麦上时点空麦位：换到该麦位
    private void exchangeMic(String position) {
        ArrayMap<String, String> map = roomParams();
        map.put("unids", MyApplication.getUnid());
        map.put("position", position);
        new BaseTask<RoomData>(mContext, RServices.get(mContext).exchangeMicro(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<RoomData>() {
                    @Override
                    public void onSuccess(RoomData data) {
                        mRoomData = data;
                        showRoom();
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    /**
     * 房主的设置面板：管理、上锁 / 解锁和开关公屏由本页处理（面板自己的管理项不带房间资料，另两项只会关闭面板）
     */
    private void showSettingDialog() {
        final LivingSettingDialog dialog = new LivingSettingDialog();
        dialog.show(getSupportFragmentManager(), null);
        getSupportFragmentManager().executePendingTransactions();
        dialog.getDialog().findViewById(R.id.dialog_living_setting_lock_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if ("yes".equals(mRoomData.isLock)) {
                    unlockRoom();
                } else {
                    RoomSetKeyDialog keyDialog = new RoomSetKeyDialog();
                    keyDialog.setTitle("设置房间密码");
                    keyDialog.setCallbackListener(new RoomSetKeyDialog.callbackListener() {
                        @Override
                        public void callback(String str) {
                            lockRoom(str);
                        }
                    });
                    keyDialog.show(getSupportFragmentManager(), null);
                }
            }
        });
        dialog.getDialog().findViewById(R.id.dialog_living_setting_screen_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                closePublicScreen();
            }
        });
        dialog.getDialog().findViewById(R.id.dialog_living_setting_manage_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(mContext, RoomManageActivity.class)
                        .putExtra(RoomManageActivity.KEY_FROM, RoomManageActivity.FROM_LIST_MODIFY)
                        .putExtra(RoomManageActivity.KEY_ROOM_DATA, mRoomData));
            }
        });
    }

    private void lockRoom(String password) {
        ArrayMap<String, String> map = roomParams();
        map.put("password", password);
        new BaseTask<MyBaseEntity>(mContext, RServices.get(mContext).getRoomLock(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<MyBaseEntity>() {
                    @Override
                    public void onSuccess(MyBaseEntity data) {
                        mRoomData.isLock = "yes";
                        showRoom();
                        showSuccessToast("上锁成功");
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    private void unlockRoom() {
        new BaseTask<String>(mContext, RServices.get(mContext).unlockRoom(roomParams()))
                .handleErroResponse(new BaseTask.ResponseErroListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mRoomData.isLock = "no";
                        showRoom();
                        showSuccessToast("解锁成功");
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    private void closePublicScreen() {
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).closePublicScreen(roomParams()), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (!"0".equals(entity.getRet())) {
                            showErrorToast(entity.getMsg());
                            return;
                        }
                        mRoomData.isOpenPublicScreen = "no".equals(mRoomData.isOpenPublicScreen) ? "yes" : "no";
                        showRoom();
                        showSuccessToast("no".equals(mRoomData.isOpenPublicScreen) ? "公屏已关闭" : "公屏已开启");
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    private void kickUserOut(final String unid) {
        ArrayMap<String, String> map = roomParams();
        map.put("unids", unid);
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).kickUserOut(map), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (!"0".equals(entity.getRet())) {
                            showErrorToast(entity.getMsg());
                            return;
                        }
                        showSuccessToast("操作成功");
                        loadRoomInfo();
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    private void setAdmin(String action, String unid) {
        ArrayMap<String, String> map = roomParams();
        map.put("unids", unid);
        map.put("action", action);
        new BaseTask<Object>(mContext, RServices.get(mContext).setAdmin(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        showSuccessToast("操作成功");
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    // 开关自己的麦克风（在麦上时）
    private void changeMicAction() {
        final RoomBean mine = getMyMic();
        if (mine == null) return;
        final String status = "yes".equals(mine.isOpenMic) ? "no" : "yes";
        ArrayMap<String, String> map = roomParams();
        map.put("position", mine.position + "");
        map.put("isOpenMic", status);
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).changeMicAction(map), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        if (!"0".equals(entity.getRet())) {
                            showErrorToast(entity.getMsg());
                            return;
                        }
                        mine.isOpenMic = status;
                        mIvSpeak.setSelected("yes".equals(status));
                        mMicAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    // 猜拳：结果由服务端以 crapsGame 消息发给房间里每个人（含自己），在掷的人的麦位上播放
    private void playRandom() {
        if (getMyMic() == null) {
            showErrorToast("上麦后才能猜拳");
            return;
        }
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).playRandom(roomParams()), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    private void showTextInput() {
        final EditText editText = new EditText(mContext);
        new AlertDialog.Builder(this)
                .setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("发送", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendText(editText.getText().toString().trim());
                    }
                })
                .show();
    }

    private void sendText(String text) {
        if (TextUtils.isEmpty(text)) {
            showErrorToast("请输入内容");
            return;
        }
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(mRoomData.yunxinRoomNo + "", text);
        // 收到的一方从扩展字段取发送者的昵称、头像和等级
        Map<String, Object> extension = new HashMap<>();
        extension.put("nickname", MyApplication.getUserInfo().nickname);
        extension.put("imgphoto", MyApplication.getUserInfo().imgphoto);
        extension.put("userLevel", MyApplication.getUserInfo().userLevel);
        message.setRemoteExtension(extension);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false);
        addChatMsg(newSelfMsg(isOwner() ? ChatRoomBean.MSG_TEXT_OWNER : ChatRoomBean.MSG_TEXT, text));
    }

    /**
     * 打开礼物面板；targetUnid 不为空时只选中该用户
     */
    private void showGiftPanel(String targetUnid) {
        List<RoomBean> users = new ArrayList<>();
        RoomBean all = new RoomBean();
        users.add(all);
        if (mRoomData.owner != null && !MyApplication.getUnid().equals(mRoomData.owner.unid)) {
            RoomBean owner = new RoomBean();
            owner.unid = mRoomData.owner.unid;
            owner.nickname = mRoomData.owner.nickname;
            owner.imgphoto = mRoomData.owner.imgphoto;
            owner.isOwner = true;
            users.add(owner);
        }
        for (RoomBean mic : mMicList) {
            if (!TextUtils.isEmpty(mic.unid) && !mic.unid.equals(MyApplication.getUnid())
                    && (mRoomData.owner == null || !mic.unid.equals(mRoomData.owner.unid))) {
                users.add(mic);
            }
        }
        boolean allChecked = true;
        for (int i = 1; i < users.size(); i++) {
            RoomBean user = users.get(i);
            user.isChecked = targetUnid == null || targetUnid.equals(user.unid);
            allChecked &= user.isChecked;
        }
        all.isChecked = allChecked && users.size() > 1;
        mGiftUserAdapter.setNewData(users);
        mLlGift.setVisibility(View.VISIBLE);
        if (!isGiftLoaded) {
            loadGiftList();
        }
    }

    private void loadGiftList() {
        mProgressBar.setVisibility(View.VISIBLE);
        new BaseTask<GiftData>(mContext, RServices.get(mContext).getGiftList(roomParams()))
                .handleErroResponse(new BaseTask.ResponseErroListener<GiftData>() {
                    @Override
                    public void onSuccess(GiftData data) {
                        mProgressBar.setVisibility(View.GONE);
                        isGiftLoaded = true;
                        mTvMoney.setText(data.money);
                        mGiftAdapter.setNewData(data.list);
                        mEggGiftAdapter.setNewData(data.eggGiftList);
                    }

                    @Override
                    public void onFail(String erro) {
                        mProgressBar.setVisibility(View.GONE);
                        showErrorToast(erro);
                    }
                });
    }

    private GiftData.ListBean getCheckedGift() {
        List<GiftData.ListBean> gifts = new ArrayList<>(mGiftAdapter.getData());
        gifts.addAll(mEggGiftAdapter.getData());
        for (GiftData.ListBean gift : gifts) {
            if (gift.checked) return gift;
        }
        return null;
    }

    private void sendGift() {
        final GiftData.ListBean gift = getCheckedGift();
        if (gift == null) {
            showErrorToast("请选择礼物");
            return;
        }
        StringBuilder unids = new StringBuilder();
        List<RoomBean> users = mGiftUserAdapter.getData();
        for (int i = 1; i < users.size(); i++) {
            if (users.get(i).isChecked) {
                if (unids.length() > 0) {
                    unids.append(",");
                }
                unids.append(users.get(i).unid);
            }
        }
        if (unids.length() == 0) {
            showErrorToast("请选择送礼对象");
            return;
        }
        ArrayMap<String, String> map = roomParams();
        map.put("giftId", gift.id + "");
        map.put("num", mGiftNum + "");
        map.put("unids", unids.toString());
        new BaseTask<UserInfoEntity>(mContext, RServices.get(mContext).sendGift(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity data) {
                        if (data != null && data.userinfo != null) {
                            mTvMoney.setText(data.userinfo.money);
                        }
                        // 公屏的礼物、特殊礼物的广播和砸蛋结果由服务端发给房间里每个人（含自己）
                        mLlGift.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(String erro) {
                        showErrorToast(erro);
                    }
                });
    }

    // 特殊礼物的广播：全屏通知条（5 秒后隐藏）和礼物的全屏 svga 特效
    private void showFullGiftNotice(GiftBean gift) {
        Glide.with(mContext).load(gift.getFromUser().getImgphoto()).into(mIvFullSenderPic);
        Glide.with(mContext).load(gift.giftIcon).into(mIvGiftImg);
        mTvFullSender.setText(gift.getFromUser().getNickname());
        mTvFullReceiver.setText(gift.toUser);
        mTvFullGiftNum.setText("x" + gift.getGiftNum());
        mTvFullGiftRoomName.setText(gift.roomName);
        mLlFullGiftNoticeBottom.setVisibility(View.VISIBLE);
        mLlFullGiftNoticeBottom.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLlFullGiftNoticeBottom.setVisibility(View.GONE);
            }
        }, 5000);
        if (TextUtils.isEmpty(gift.getSvgaUrl())) return;
        try {
            new SVGAParser(mContext).parse(new URL(gift.getSvgaUrl()), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    svgaFullScreen.setLoops(1);
                    svgaFullScreen.setImageDrawable(new SVGADrawable(videoItem));
                    svgaFullScreen.startAnimation();
                }

                @Override
                public void onError() {
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    private void switchGiftTab(boolean egg) {
        mRecycleGift.setVisibility(egg ? View.GONE : View.VISIBLE);
        mRecycleEggGift.setVisibility(egg ? View.VISIBLE : View.GONE);
        mTvGift.setSelected(!egg);
        mTvEgg.setSelected(egg);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pic:
                if (mRoomData.owner != null) startPerson(mRoomData.owner.unid);
                break;
            case R.id.iv_chat:
                if ("no".equals(mRoomData.isOpenPublicScreen)) {
                    showErrorToast("公屏已关闭");
                } else {
                    showTextInput();
                }
                break;
            case R.id.iv_speak:
                changeMicAction();
                break;
            case R.id.tv_topic:
                if (isOwner() || isAdmin()) {
                    startActivityForResult(new Intent(mContext, ChatRoomTopicActivity.class)
                            .putExtra("ROOM_ID", mRoomData.roomNo + "")
                            .putExtra("TOPIC_TITLE", mRoomData.topic)
                            .putExtra("TOPIC_CONTENT", mRoomData.topicContent), REQUEST_TOPIC);
                } else if (!TextUtils.isEmpty(mRoomData.topicContent)) {
                    ToastUtil.show(mContext, mRoomData.topicContent);
                }
                break;
            case R.id.rl_music:
                if (getMyMic() == null) {
                    showErrorToast("上麦后才能播放音乐");
                } else {
                    startActivity(new Intent(mContext, MySongActivity.class));
                }
                break;
            case R.id.iv_voice:
                mIvVoice.setSelected(!mIvVoice.isSelected());
                break;
            case R.id.iv_random:
                playRandom();
                break;
            case R.id.ll_num:
                GiftNumPop pop = new GiftNumPop(this, mGiftNum);
                pop.setOnNumClickListener(new GiftNumPop.OnNumClickListener() {
                    @Override
                    public void onClick(int count) {
                        mGiftNum = count;
                        mTvSendGiftNum.setText(String.valueOf(count));
                    }
                });
                pop.showAsDropDown(mLlNum, 0, 0);
                break;
            case R.id.iv_exit:
                showExitDialog();
                break;
            case R.id.fl_share:
                ShareDialog shareDialog = new ShareDialog();
                shareDialog.setShareUrl(mRoomData.shareUrl);
                shareDialog.setShareTitle(mRoomData.shareTitle);
                shareDialog.setShareText(mRoomData.shareContent);
                shareDialog.setShareImg(mRoomData.cover);
                shareDialog.show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_members:
                startActivityForResult(new Intent(mContext, ChatRoomMembersActivity.class)
                        .putExtra("ROOM_ID", mRoomData.roomNo + "")
                        .putExtra("USER_TYPE", isOwner() ? 1 : (isAdmin() ? 3 : 0))
                        .putExtra("IS_FROM_ONLINE", true), REQUEST_MEMBERS);
                break;
            case R.id.iv_gift:
                showGiftPanel(null);
                break;
            case R.id.iv_emoji:
                if (getMyMic() == null) {
                    showErrorToast("上麦后才能使用魔法表情");
                } else {
                    MagicEmojiDialog dialog = new MagicEmojiDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("WANGYI_ROOM_ID", mRoomData.yunxinRoomNo + "");
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(), null);
                }
                break;
            case R.id.rl_rank:
                startActivity(new Intent(mContext, GiftRankActivity.class).putExtra("ROOM_ID", mRoomData.roomNo + ""));
                break;
            case R.id.iv_private_chat:
                mUnReadMsgView.setVisibility(View.GONE);
                new PrivateChatDialog().show(getSupportFragmentManager(), null);
                break;
            case R.id.empty_gift:
            case R.id.rl_gift_empty:
                mLlGift.setVisibility(View.GONE);
                break;
            case R.id.tv_recharge:
                startActivity(new Intent(mContext, WalletActivity.class).putExtra("IS_FROM_CHAT_ROOM", true));
                break;
            case R.id.tv_send:
                sendGift();
                break;
            case R.id.fl_gift:
                switchGiftTab(false);
                break;
            case R.id.fl_egg:
                switchGiftTab(true);
                break;
            default:
                break;
        }
    }

    private void showExitDialog() {
        DialogAlert.showExitRoomDialog(this, new DialogAlert.OnOkListener() {
            @Override
            public void OnOkClick() {
                minimize();
            }
        }, new DialogAlert.OnExitListener() {
            @Override
            public void OnExitClick() {
                EventBus.getDefault().post(new FinishRoomEvent());
            }
        });
    }

    /**
     * 收起房间：回到主界面并显示房间小窗，本页保留在后台
     */
    private void minimize() {
        EventBus.getDefault().post(new SmallRoomEvent(mRoomData));
        startActivity(new Intent(mContext, MainActivityV2.class));
        overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
    }

    @Override
    public void onBackPressed() {
        if (mLlGift.getVisibility() == View.VISIBLE) {
            mLlGift.setVisibility(View.GONE);
        } else {
            showExitDialog();
        }
    }

    /**
     * 退出房间（自己退出、小窗关闭或切换到其他房间时都会收到）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishRoom(FinishRoomEvent event) {
        if (isExited || mRoomData == null) return;
        isExited = true;
        final String yunxinRoomNo = mRoomData.yunxinRoomNo + "";
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("roomno", mRoomData.roomNo + "");
        new BaseTask<BaseEntity>(mContext, RServices.get(mContext).getOutRoom(map), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                    }

                    @Override
                    public void onFail(String erro) {
                    }
                });
        // 不等服务端结果，本地立即离开语音房和聊天室
        MyApplication.getInstance().getAudioRoomClient().logoutRoom();
        NIMClient.getService(ChatRoomService.class).exitChatRoom(yunxinRoomNo);
        MyApplication.getInstance().setCurRoomNo(0);
        MyApplication.getInstance().setIsInChatActivity(false);
        EventBus.getDefault().post(new ExitRoomEvent());
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyRoomInfo(ModifyRoomInfoEvent event) {
        mRoomData = event.mRoomDataBean;
        showRoom();
    }

    /**
     * 自己的魔法表情（MagicEmojiDialog 发出）：在自己的麦位上播放
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMagic(MagicEvent event) {
        try {
            JSONObject object = new JSONObject(event.jsonStr);
            showMagic(object.getJSONObject("fromUser").getString("unid"), object.getInt("magicEmId"), object.getInt("result"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showMagic(String unid, int magicEmId, int result) {
        for (RoomBean bean : mMicList) {
            if (unid.equals(bean.unid)) {
                bean.magicEmId = magicEmId;
                bean.result = result;
            }
        }
        mMagicAdapter.notifyDataSetChanged();
    }

    private void onIncoming(ChatRoomMessage message) {
        if (message.getMsgType() == MsgTypeEnum.text) {
            ChatRoomBean bean = newMsg(ChatRoomBean.MSG_TEXT, message.getContent());
            bean.unid = message.getFromAccount();
            Map<String, Object> extension = message.getRemoteExtension();
            if (extension != null) {
                bean.nickname = (String) extension.get("nickname");
                bean.userHeadIcon = (String) extension.get("imgphoto");
                bean.userLevel = (String) extension.get("userLevel");
            }
            if (mRoomData.owner != null && bean.unid.equals(mRoomData.owner.unid)) {
                bean.type = ChatRoomBean.MSG_TEXT_OWNER;
            }
            addChatMsg(bean);
        } else if (message.getAttachment() instanceof MagicEmojiAttachment) {
            MagicBean magic = ((MagicEmojiAttachment) message.getAttachment()).getMagicBean();
            if (magic != null && magic.fromUser != null) {
                showMagic(magic.fromUser.unid, magic.magicEmId, magic.result);
            }
        } else if (message.getAttachment() instanceof GiftAttachment) {
            GiftBean gift = ((GiftAttachment) message.getAttachment()).getGiftBean();
            if (gift != null && gift.getFromUser() != null) {
                ChatRoomBean bean = newMsg(ChatRoomBean.MSG_GIFT, "");
                bean.unid = gift.getFromUser().getUnid() + "";
                bean.nickname = gift.getFromUser().getNickname();
                bean.userHeadIcon = gift.getFromUser().getImgphoto();
                bean.giftSender = gift.getFromUser().getNickname();
                bean.giftReceiver = gift.toUser;
                bean.giftName = gift.getGiftName();
                bean.giftNum = gift.getGiftNum();
                addChatMsg(bean);
            }
        } else if (message.getAttachment() instanceof GiftBroastAttachment) {
            GiftBean gift = ((GiftBroastAttachment) message.getAttachment()).getGiftBean();
            if (gift != null && gift.getFromUser() != null) {
                showFullGiftNotice(gift);
            }
        } else if (message.getAttachment() instanceof EggAttachment) {
            EggBean egg = ((EggAttachment) message.getAttachment()).getEggBean();
            if (egg != null) {
                ChatRoomBean bean = newMsg(ChatRoomBean.MSG_NOTICE_MSG, egg.content);
                bean.unid = egg.unid;
                bean.nickname = egg.nickname;
                addChatMsg(bean);
            }
        } else if (message.getAttachment() instanceof CrapsGameAttachment) {
            CrapsBean craps = ((CrapsGameAttachment) message.getAttachment()).getCrapsBean();
            if (craps != null && craps.crapsInfo != null) {
                for (CrapsBean.ListBean info : craps.crapsInfo) {
                    for (RoomBean bean : mMicList) {
                        if (info.unid.equals(bean.unid)) {
                            bean.craps = info.num;
                        }
                    }
                }
                mMagicAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == REQUEST_MEMBERS) {
            if (resultCode == 200) {
                changeMic(true, data.getStringExtra("UNID"), data.getStringExtra("position"));
            } else if (resultCode == 300) {
                kickUserOut(data.getStringExtra("UNID"));
            }
        } else if (requestCode == REQUEST_TOPIC && resultCode == 300) {
            mRoomData.topic = data.getStringExtra("TOPIC_TITLE");
            mRoomData.topicContent = data.getStringExtra("TOPIC_CONTENT");
            mTvTopic.setText(mRoomData.topic);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(mIncomingObserver, false);
    }
}
