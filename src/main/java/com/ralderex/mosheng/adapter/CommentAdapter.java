/*
 * Shows comments in a RecyclerView with an optional header view at position 0; when a header is
 * present, every data index is shifted by one. Each row shows the author, text, time, like count,
 * avatar, an optional picture or emoticon, a pinned marker and the nested replies rendered as
 * HTML. Taps open the profile, image, detail or report screens. The like button sends a GET
 * request, and the Handler then marks the entity liked, raises its count and rebinds the row with
 * the header offset. Binding any pinned comment sets isContainTop, which callers read through
 * getIsContainTop.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.CommentDetailActivity;
import com.ralderex.mosheng.activity.ImageDetailsActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.ReportActivity;
import com.ralderex.mosheng.entity.CommentEntity;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.UrlJoin;
import com.ralderex.mosheng.widget.WebImageView;
import com.netease.nim.uikit.GlideApp;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 1;
    private List<CommentEntity> dataList;
    private Context mContext;
    /**
     * When this is non-null, position 0 is the header and comment rows start at adapter position
     * 1.
     */
    private View mHeaderView = null;    //判断有没有headerView,可指定具体类型
    /**
     * "0" means rows get no click handler that opens the comment detail screen.
     */
    private String mId = "0";
    /**
     * Selects the like type ("dypl" or "pl") and the report type ("hhy" or "dz").
     */
    private boolean isDyn = false; //是否为动态
    /**
     * Only ever set to true, during binding.
     */
    private boolean isContainTop = false;  //是否有置顶评论

    public CommentAdapter(Context context, List<CommentEntity> list) {
        dataList = list;
        mContext = context;
    }

    public CommentAdapter(Context context, List<CommentEntity> list, String id) {
        dataList = list;
        mContext = context;
        mId = id;
    }

    public CommentAdapter(Context context, List<CommentEntity> list, String id, boolean isDyn) {
        dataList = list;
        mContext = context;
        mId = id;
        this.isDyn = isDyn;
    }

    public CommentAdapter(Context context, List<CommentEntity> list, boolean isDyn) {
        dataList = list;
        mContext = context;
        this.isDyn = isDyn;
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // Announces an insertion at 0 so the existing rows are shown one position lower.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, every position is a normal comment row.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (mHeaderView != null) {
            // The header takes one extra slot: 5 comments with a header give a count of 6.
            return dataList.size() + 1;
        } else {
            return dataList.size();
        }
    }

    public boolean getIsContainTop() {
        return isContainTop;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView contentTv;
        public TextView timeTv;
        public WebImageView picIv;
        public TextView childTv;
        public TextView reportTv;
        private final ImageView ivFace;
        private TextView pariseTv;
        private LinearLayout pariseLl;
        private ImageView pariseIv;
        private final ImageView mIvTop;

        public ViewHolder(View view) {
            super(view);
            nameTv = (TextView) view.findViewById(R.id.tv_nickname);
            contentTv = (TextView) view.findViewById(R.id.tv_content);
            timeTv = (TextView) view.findViewById(R.id.tv_time);
            picIv = (WebImageView) view.findViewById(R.id.iv_avatar);
            ivFace = view.findViewById(R.id.iv_face_img);
            childTv = (TextView) view.findViewById(R.id.tv_child);
            pariseLl = (LinearLayout) view.findViewById(R.id.ll_praise);
            pariseIv = (ImageView) view.findViewById(R.id.iv_praise);
            reportTv = view.findViewById(R.id.tv_report);
            pariseTv = (TextView) view.findViewById(R.id.tv_praise_num);
            mIvTop = view.findViewById(R.id.iv_top);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The header view is wrapped in the same holder type; its lookups may find no views,
            // which is harmless because binding returns early for the header.
            ViewHolder holder = new ViewHolder(mHeaderView);
            return holder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (mHeaderView != null) {
            // Converts the adapter position to a list index: adapter position 1 becomes dataList
            // index 0.
            position -= 1;
        }
        holder.nameTv.setText(dataList.get(position).nickname);
        holder.contentTv.setText(dataList.get(position).content);
        holder.timeTv.setText(dataList.get(position).adate);
        // dzcount is a numeric string, shown as is and later parsed when a like succeeds.
        holder.pariseTv.setText(dataList.get(position).dzcount);
        if (TextUtils.isEmpty(dataList.get(position).content)) {
            holder.contentTv.setVisibility(View.GONE);
        } else {
            holder.contentTv.setVisibility(View.VISIBLE);
        }
        // A comment whose istop is "yes" shows the pin icon and records that the list contains a
        // pinned comment.
        if (dataList.get(position).istop != null && dataList.get(position).istop.equals("yes")) {
            holder.mIvTop.setVisibility(View.VISIBLE);
            isContainTop = true;
        } else {
            holder.mIvTop.setVisibility(View.GONE);
        }
        String emotionUrl = dataList.get(position).emoticon;//emoticon添加表情图，pic添加图片。emoticon为空，pic是图片url，是图片
        String picStr = dataList.get(position).pic;
        // Picks the image to show. If pic is set and not "0", pic is used. If pic is "0", the
        // emoticon is used, or nothing when the emoticon is null. If pic is null, the emoticon is
        // used and may itself be null. Example: pic "0" with emoticon "e.gif" gives "e.gif".
        if (picStr != null) {
            if (emotionUrl != null || !picStr.equals("0")) {
                if (picStr.equals("0")) {
                    picStr = emotionUrl;
                }
            } else {
                picStr = null;
            }
        } else {
            if (emotionUrl != null) {
                picStr = emotionUrl;
            } else {
                picStr = null;
            }
        }

        // Both null and an empty string hide the image view.
        if (TextUtils.isEmpty(picStr)) {
            holder.ivFace.setVisibility(View.GONE);
        } else {
            holder.ivFace.setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(picStr).into(holder.ivFace);
        }

        String finalEmotionUrl = picStr;
        // The listener is attached even when the image is hidden, and it opens the detail screen
        // with the chosen address.
        holder.ivFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                intent.putExtra("PIC_URL", finalEmotionUrl);
                mContext.startActivity(intent);
            }
        });

        // A null iszan counts as not liked.
        if (dataList.get(position).iszan == null || dataList.get(position).iszan.equals("no")) {
            holder.pariseIv.setImageResource(R.mipmap.ss_dz);
        } else {
            holder.pariseIv.setImageResource(R.mipmap.ss_dz2);
        }
        // Joins the replies into one HTML string, with "<br>" between them. Each reply is the
        // nickname plus ":" passed through the commet_nickname format, followed by the reply's
        // content. Two replies therefore give formattedA contentA<br>formattedB contentB.
        if (dataList.get(position).zipl != null && dataList.get(position).zipl.size() > 0) {
            holder.childTv.setVisibility(View.VISIBLE);
            String c = "";
            int count = dataList.get(position).zipl.size();
            for (int i = 0; i < count; i++) {
                if (i > 0) {
                    c += "<br>";
                }
                c += String.format(mContext.getString(R.string.commet_nickname), dataList.get(position).zipl.get(i).nickname + ":");
                c += dataList.get(position).zipl.get(i).content;
            }
            // Android 7.0 and later take the compact HTML mode flag; older versions use the
            // single-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.childTv.setText(Html.fromHtml(c, Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.childTv.setText(Html.fromHtml(c));
            }
        } else {
            holder.childTv.setVisibility(View.GONE);
        }

        String picUrl = dataList.get(position).imgphoto;
        holder.picIv.setImageUrl(picUrl, R.mipmap.avatar_default);

        // This is the list index (already shifted past the header), captured at bind time for
        // every listener below.
        final int pos = position;
        holder.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", dataList.get(pos).unid);
                mContext.startActivity(intent);
            }
        });

        if (!mId.equals("0")) {
            // Every row opens the same detail screen, using the adapter's mId and isDyn rather
            // than anything from the row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(mContext, CommentDetailActivity.class);
                    Bundle b = new Bundle();
                    i.putExtras(b);
                    i.putExtra("id", mId);
                    i.putExtra("isDyn", isDyn);
                    mContext.startActivity(i);
                }
            });
        }

        holder.pariseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zan(pos);
            }
        });

        holder.reportTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(pos);
            }
        });
    }

    /**
     * Returns the default avatar when the address is null or empty. Otherwise it loads the image
     * through Glide, center-cropped to 250 by 250, and waits on get(), which blocks the calling
     * thread. If the wait is interrupted or the load fails, it returns null.
     */
    private Bitmap getBitmap(String picUrl) {
        Bitmap bitmap = null;
        if (picUrl == null || picUrl.equals("") || picUrl.equals("")) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.avatar_default);
        } else {
            try {
                bitmap = GlideApp.with(mContext)
                        .asBitmap()
                        .load(picUrl)
                        .centerCrop()
                        .into(250, 250)
                        .get();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * 点赞
     *
     * @param pos 对象位置
     */
    private void zan(final int pos) {
        // Stops when the user is not logged in. The context must be an Activity, because it is
        // cast here.
        if (!IsLogined.isLogined((Activity) mContext)) {
            return;
        }
        HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
        // The comment id is sent as did, and UrlJoin appends all the parameters to the address for
        // a GET request.
        map.put("did", dataList.get(pos).id);
        if (isDyn) {
            map.put("liketype", "dypl");
        } else {
            map.put("liketype", "pl");
        }

        String url = UrlJoin.MakeURL("https://api.app.example/app/dynamic/dynamic_like", map);
        new HttpVolleyRequest<MyBaseEntity>(mContext).HttpVolleyRequestGet(url, MyBaseEntity.class, new Response.Listener<MyBaseEntity>() {
            @Override
            public void onResponse(MyBaseEntity response) {
                // Success sends MSG_PRAISE_OK with the list index in arg1; any other ret sends
                // MSG_ERROR with the server's message.
                if (response.ret.equals("0")) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_PRAISE_OK;
                    msg.arg1 = pos;
                    mHandler.sendMessage(msg);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_ERROR;
                    msg.obj = response.msg;
                    mHandler.sendMessage(msg);
                }
            }
        }, null);
    }

    private final static int MSG_PRAISE_OK = 0;
    private final static int MSG_ERROR = 1;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PRAISE_OK:
                    // Marks the entity liked and adds one to its count: a dzcount of "12" becomes
                    // "13". The row is then rebound at index + 1 when a header exists, because
                    // adapter positions include the header.
                    dataList.get(msg.arg1).iszan = "yes";
                    int num = Integer.valueOf(dataList.get(msg.arg1).dzcount) + 1;
                    dataList.get(msg.arg1).dzcount = num + "";
                    if (mHeaderView != null) {  //判断headerview是否存在
                        notifyItemChanged(msg.arg1 + 1);//如果存在则position需+1
                    } else {
                        notifyItemChanged(msg.arg1);
                    }
                    break;

                case MSG_ERROR:
                    // Shows the server's message as a toast, which again needs the context to be
                    // an Activity.
                    ToastUtil.show((Activity) mContext, (String) msg.obj);
                    break;

                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 举报
     *
     * @param pos 对象位置
     */
    private void report(int pos) {
        // Opens the report screen with this comment's id, text and author, plus a type chosen by
        // isDyn.
        Intent intent = new Intent(mContext, ReportActivity.class);
        intent.putExtra("id", dataList.get(pos).id);
        intent.putExtra("content", dataList.get(pos).content);
        intent.putExtra("nickname", dataList.get(pos).nickname);
        intent.putExtra("type", isDyn ? "hhy" : "dz");
        mContext.startActivity(intent);
    }
}
