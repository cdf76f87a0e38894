/*
 * Binds a list of music entries to numbered rows; tapping a row highlights it, starts an animated
 * icon and plays the row's decrypted audio address through one VoicePlayUtil2 player that the
 * adapter owns. The adapter stores the last tapped position in oldpos, so the next tap can clear
 * that row's selector flag and rebind it before the new row is marked. Purchases go through
 * payMusic, whose network callback hands each outcome to a Handler. The Handler then shows a
 * toast, posts a refresh event or offers a recharge dialog.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.RechargeListActivity;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.entity.BaseDataEntity;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.event.ShareSuccessRefreshEvent;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.EncryptUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.VoicePlayUtil2;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectListAdapter extends RecyclerView.Adapter<CollectListAdapter.ViewHolder> {
    /**
     * Supplied by the caller and not copied; the click handler writes the selector flags on these
     * entities directly.
     */
    private List<MusicEntity> dataList;
    private int resourceId;
    private Activity mContext;
    private VoicePlayUtil2 voicePlayUtil;
    /**
     * -1 means no row has been tapped yet, so there is no previous highlight to clear.
     */
    private int oldpos = -1;

    public CollectListAdapter(Activity context, int resourceId, List<MusicEntity> dataList) {
        this.dataList = dataList;
        this.resourceId = resourceId;
        mContext = context;
        // One player for the whole adapter, so starting playback from any row goes through the
        // same instance.
        voicePlayUtil = new VoicePlayUtil2();
    }

    /**
     * Message codes: 2 means the purchase succeeded, 3 means an error whose text travels in obj,
     * and 4 means the balance is too low. The Handler runs on the looper of the thread that builds
     * the adapter.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    ToastUtil.showSuccess(mContext, "购买成功~");
                    EventBus.getDefault().post(new ShareSuccessRefreshEvent());
                    break;

                case 3:
                    ToastUtil.showError(mContext, (String) msg.obj);
                    break;

                case 4:
                    // Asks the user to recharge; only the OK button opens the recharge list
                    // screen.
                    DialogAlert.showDialog(mContext, "大佬，皮蛋不足了，求求你充值一下吧。。~",
                            new DialogAlert.OnOkListener() {
                                @Override
                                public void OnOkClick() {
                                    mContext.startActivity(new Intent(mContext, RechargeListActivity.class));
                                }
                            });
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 付费
     *
     * @param mtid 音乐类型id
     */
    private void payMusic(String mtid) {
        // Starts from the shared request parameters and adds the music type id.
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        map.put("mtid", mtid);

        new HttpVolleyRequest<BaseDataEntity>(mContext).HttpVolleyRequestPost("https://api.app.example/app/voice/paymusic_type", map, BaseDataEntity.class,
                new Response.Listener<BaseDataEntity>() {
                    @Override
                    public void onResponse(BaseDataEntity response) {
                        // On ret "0", copies the new balance from the response into the cached
                        // user info and saves it before signalling success, so later screens see
                        // the updated money.
                        if ("0".equals(response.ret)) {
                            UserInfo mInfo = MyApplication.getUserInfo();
                            mInfo.money = response.data.userinfo.money;
                            MyApplication.setUserInfo(mInfo);
                            Message msg = mHandler.obtainMessage();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        } else if ("6010602".equals(response.ret)) {
                            Message msg = mHandler.obtainMessage();
                            msg.what = 2;
                            mHandler.sendMessage(msg);
                        } else if ("6010604".equals(response.ret)) {
                            // This code sends message 4, which opens the recharge dialog.
                            mHandler.sendEmptyMessage(4);
                        } else {
                            // Any other code shows the server's message text as an error toast. No
                            // error listener is passed, so transport failures produce no message
                            // here.
                            Message msg = mHandler.obtainMessage();
                            msg.what = 3;
                            msg.obj = response.msg;
                            mHandler.sendMessage(msg);
                        }
                    }
                }, null);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView playIv;
        public TextView titleTv;
        public TextView subTv;
        public ImageView collectIv;
        public TextView nTv;
        public ImageView ivLabel;
        public ProgressBar prb;
        public LinearLayout contentLl;
        public ImageView music_anim;     //音乐ico

        public ViewHolder(View view) {
            super(view);
            nTv = view.findViewById(R.id.tv_n);
            titleTv = (TextView) view.findViewById(R.id.tv_title);
            subTv = (TextView) view.findViewById(R.id.tv_sub);
            collectIv = (ImageView) view.findViewById(R.id.iv_collect);
            playIv = (ImageView) view.findViewById(R.id.iv_play);
            prb = (ProgressBar) view.findViewById(R.id.pro);
            contentLl = (LinearLayout) view.findViewById(R.id.ll_content);
            ivLabel = (ImageView) view.findViewById(R.id.iv_label);
            music_anim = (ImageView) view.findViewById(R.id.image);
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the row_music layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_music, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // If the position is past the end of the list, the exception is caught and the row stays
        // partly bound instead of crashing.
        try {
            holder.collectIv.setVisibility(View.GONE);
            // Shows a one-based number, so position 0 displays "1.".
            holder.nTv.setText((position + 1) + ".");
            holder.nTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(dataList.get(position).title);
            holder.subTv.setText(dataList.get(position).type);

            // The address is decrypted at each bind and captured for this row's click listener.
            final String url = EncryptUtil.decrypt(dataList.get(position).url, "DECRYPT_KEY_PLACEHOLDER", "DECRYPT_IV_PLACEHOLDER");
            final String typeid = dataList.get(position).typeid;
            final String type = dataList.get(position).type;

            // Holders are recycled, so every visual property is reset to the idle look first.
            // Without this, a reused row could keep the white text or pause icon from an earlier
            // play.
            holder.collectIv.setImageResource(R.mipmap.row_collect);
            holder.playIv.setImageResource(R.mipmap.row_play);
            holder.contentLl.setBackgroundResource(R.color.colorWhite);
            holder.titleTv.setTextColor(Color.parseColor("#0e0e0e"));
            holder.nTv.setTextColor(Color.parseColor("#0e0e0e"));
            holder.subTv.setTextColor(Color.parseColor("#c6c6c6"));
            holder.music_anim.setVisibility(View.GONE);

            // Restores the highlight for the entity that the last tap marked, even after the row
            // scrolls off and back.
            if (dataList.get(position).selector) {
                holder.contentLl.setBackgroundResource(R.drawable.shape_music_bg);
            } else {
                holder.contentLl.setBackgroundResource(R.color.colorWhite);
            }

            holder.playIv.setImageResource(R.mipmap.row_play);
            holder.playIv.setTag(holder.playIv);

            // The content view is tagged with the entity id.
            holder.contentLl.setTag(dataList.get(position).id);
            holder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On Android 6.0 and later, storage permission is checked at runtime. If it is
                    // missing, the method requests it and returns without playing, so the user has
                    // to tap again after granting it.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                        //检查存储权限
                        if (ContextCompat.checkSelfPermission(mContext,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //申请WRITE_EXTERNAL_STORAGE权限
                            ActivityCompat.requestPermissions(mContext,
                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    0);
                            return;
                        }
                    }
                    // Switches the tapped row to the playing look: pause icon and white text.
                    holder.collectIv.setImageResource(R.mipmap.row_collect_b);
                    holder.playIv.setImageResource(R.mipmap.row_pause);


                    holder.titleTv.setTextColor(Color.parseColor("#ffffff"));
                    holder.nTv.setTextColor(Color.parseColor("#ffffff"));
                    holder.subTv.setTextColor(Color.parseColor("#ffffff"));

                    // Example: row 3 was tapped before and row 5 is tapped now. Entity 3 loses its
                    // selector flag and is rebound back to idle. Tapping row 5 again skips the
                    // clearing step.
                    if (oldpos != -1) {
                        if (oldpos != position) {
                            dataList.get(oldpos).selector = false;
                            notifyItemChanged(oldpos);
                        }
                    }
                    dataList.get(position).selector = true;

                    holder.nTv.setVisibility(View.GONE);
                    holder.music_anim.setVisibility(View.VISIBLE);
                    holder.contentLl.setBackgroundResource(R.drawable.shape_music_bg);
                    // The image view's drawable must be an AnimationDrawable, or this cast throws.
                    AnimationDrawable animationDrawable = (AnimationDrawable) holder.music_anim.getDrawable();
                    animationDrawable.start();
                    voicePlayUtil.setUrl(url);
                    // The player gets the row's views and the animation so it can update them when
                    // playback changes.
                    voicePlayUtil.start(holder.playIv, holder.music_anim, holder.nTv, animationDrawable);

                    // Remembered so the next tap on another row can clear this one.
                    oldpos = position;
                }
            });
        } catch (IndexOutOfBoundsException e) {
        }
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
