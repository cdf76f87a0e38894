package com.ralderex.mosheng.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.netease.nim.uikit.GlideApp;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class PrivateChatListAdapter extends CZBaseQucikAdapter<RecentContact> {

    public PrivateChatListAdapter(int layoutResId, List<RecentContact> data) {
        super( layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentContact item) {
        // The extension stores names and avatars for both sides. When its unid matches the current
        // user, rHeadUrl and rNickname are shown; otherwise headUrl and nickname. The values must
        // be Strings or the casts throw.
        Map<String, Object> extension = item.getExtension();
        if (extension != null && extension.containsKey("unid")) {
            if (((String) extension.get("unid")).equals(MyApplication.getUnid())) {
                String picUrl = (String) extension.get("rHeadUrl");
                GlideApp.with(mContext)
                        .load(picUrl)
                        .error(R.mipmap.avatar_default)
                        .dontAnimate()
                        .into((CircleImageView) holder.getView(R.id.private_chat_list_head_img));
                holder.setText(R.id.private_chat_list_name_tv, (String) extension.get("rNickname"));
            } else {
                String picUrl = (String) extension.get("headUrl");
                GlideApp.with(mContext)
                        .load(picUrl)
                        .error(R.mipmap.avatar_default)
                        .dontAnimate()
                        .into((CircleImageView) holder.getView(R.id.private_chat_list_head_img));
                holder.setText(R.id.private_chat_list_name_tv, (String) extension.get("nickname"));
            }
        } else {
            // Without an extension, only the name falls back to the sender nick and the avatar is
            // not loaded.
            holder.setText(R.id.private_chat_list_name_tv, item.getFromNick());
        }
        setUnReadState(item.getUnreadCount(), (TextView) holder.getView(R.id.private_chat_list_unread_tv));
        // The content is parsed for emoji and tags at a 0.45 scale. -1 and 0 are passed through as
        // given.
        MoonUtil.identifyRecentVHFaceExpressionAndTags(mContext, holder.getView(R.id.private_chat_list_content_tv),
                item.getContent(), -1, 0.45f);

        // The time is formatted by the library's recent-contact time string.
        holder.setText(R.id.private_chat_list_data_tv, TimeUtil.getTimeShowString(item.getTime(), true));

    }

    /**
     * A count of zero or less hides the badge. 1 to 99 shows the number, and 100 or more shows
     * "99+" (150 → "99+").
     */
    private void setUnReadState(int unReadCount, TextView unReadTv) {
        if (unReadCount <= 0) {
            unReadTv.setVisibility(View.GONE);
        } else if (unReadCount > 0 && unReadCount < 100) {
            unReadTv.setVisibility(View.VISIBLE);
            unReadTv.setText("" + unReadCount);
        } else {
            unReadTv.setVisibility(View.VISIBLE);
            unReadTv.setText("99+");
        }
    }
}
