/*
 * Renders chat room messages in a list with two layouts. View type 2 uses the drive-seat layout;
 * every other item uses the message layout, where a switch on item.type picks the text. Most rows
 * are SpannableStrings built by private helpers, which color fixed-width prefixes by character
 * offset. When the user has a non-zero level, the helpers also put a level image over a leading 0
 * placeholder. One field caches the message view's original text colors, so a reused row that an
 * earlier case recolored can be reset.
 */
package com.ralderex.mosheng.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.entity.ChatRoomBean;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.netease.nim.uikit.GlideApp;

import java.util.List;

public class ChatRoomAdapter extends CZBaseMultiItemAdapter<ChatRoomBean> {

    /**
     * Holds the text colors taken from the first message view bound. They are reapplied on later
     * binds because cases 9 and 12 change the color of a view that may be reused for another type.
     */
    private ColorStateList mDefaultMsgTextColors;

    /**
     * Types 1 and 2 are the only view types registered, each with its own layout.
     */
    public ChatRoomAdapter(List<ChatRoomBean> data) {
        super(data);
        addItemType(1, R.layout.item_chat_room_type_msg);
        addItemType(2, R.layout.item_chat_room_type_drive_seat);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomBean item) {
        // Drive-seat rows put the entry text in one view and the seat name in a second view, then
        // load the seat icon.
        if (helper.getItemViewType() == 2) {
            helper.setBackgroundRes(R.id.rl_bg, R.drawable.shape_item_chat_room_drive_seat_bg);
            helper.setText(R.id.chat_room_msg_tv, getStartLevelSpannableString(item, "进入了房间"));
            if (TextUtils.isEmpty(item.driveSeatName)) {
                helper.setText(R.id.chat_room_msg_tv2, "");
            } else {
                // The prefix is 8 characters (two spaces plus 带着TA的), so the color span starting
                // at 7 begins at the opening bracket. For the name X the string is 10 long, and
                // the span covers 【X】.
                String driveSeatNameStr = "  带着TA的【" + item.driveSeatName + "】";
                SpannableString driveSeatNameSpannableString = new SpannableString(driveSeatNameStr);
                driveSeatNameSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffe327")),
                        7,
                        driveSeatNameStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.chat_room_msg_tv2, driveSeatNameSpannableString);
            }
            // Exceptions thrown while starting the Glide request are printed and swallowed, so a
            // bad icon does not stop the row from binding.
            try {
                GlideApp.with(mContext)
                        .asBitmap()
                        .load(item.driveSeatIcon)
                        .dontAnimate()
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.empty_fav)
                        .into((ImageView) helper.getView(R.id.iv_drive_seat));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            helper.setBackgroundRes(R.id.chat_room_msg_tv, R.drawable.shape_item_chat_room_bg);
            TextView msgTv = helper.getView(R.id.chat_room_msg_tv);
            // On the first bind the colors are only captured. After that, every message row is
            // reset to them before its case may recolor it.
            if (mDefaultMsgTextColors == null) {
                mDefaultMsgTextColors = msgTv.getTextColors();
            } else {
                msgTv.setTextColor(mDefaultMsgTextColors);
            }
            // Each type selects how the text is built. Types 0, 6 and 7 share the entry-style
            // helper with different verbs. Types 2, 3, 5 and 10 are user messages, with no tag,
            // the owner tag, the admin tag and the manager tag respectively.
            switch (item.type) {
                case 0:
                    helper.setText(R.id.chat_room_msg_tv, getStartLevelSpannableString(item, "进入房间"));
                    break;
                case 1:
                    // 公告： is 3 characters, so offsets 0 to 3 color the label and 3 to the end
                    // color the content.
                    SpannableString announcementSpannableString = new SpannableString("公告：" + item.content);
                    announcementSpannableString.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#FFFF9BA2")),
                            0,
                            3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    announcementSpannableString.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#FFFFFFFF")),
                            3,
                            announcementSpannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.chat_room_msg_tv, announcementSpannableString);

                    break;
                case 2:
                    helper.setText(R.id.chat_room_msg_tv, getTextMsgLevelSpannableString(item));
                    break;
                case 3:
                    helper.setText(R.id.chat_room_msg_tv, getOwnerTextMsgLevelSpannableString(item));
                    break;
                case 4:
                    // This uses the same split as the announcement: the 3-character label 消息： gets
                    // its own color and the rest is the content.
                    SpannableString infoSpannableString = new SpannableString("消息：" + item.content);
                    infoSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFC820")),
                            0,
                            3,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    infoSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                            3,
                            infoSpannableString.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.chat_room_msg_tv, infoSpannableString);
                    break;
                case 5:
                    helper.setText(R.id.chat_room_msg_tv, getAdminLevelSpannableString(item));
                    break;
                case 6:
                    helper.setText(R.id.chat_room_msg_tv, getStartLevelSpannableString(item, "离开房间"));
                    break;
                case 7:
                    helper.setText(R.id.chat_room_msg_tv, getStartLevelSpannableString(item, "被踢出房间"));
                    break;
                case 9:
                    // Sets the base color to white; the spans below then color only the two names.
                    helper.setTextColor(R.id.chat_room_msg_tv, ContextCompat.getColor(mContext, R.color.colorWhite));
                    SpannableString giftSpannableString = new SpannableString(item.giftSender + "送给" + item.giftReceiver + "[" + item.giftName + "]*" + item.giftNum);
                    giftSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF3140")),
                            0,
                            item.giftSender.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The receiver span skips the 2 characters of 送给. With sender A and receiver
                    // Bo the text starts A送给Bo, so the spans cover 0..1 and 3..5.
                    giftSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF3140")),
                            item.giftSender.length() + 2,
                            item.giftSender.length() + 2 + item.giftReceiver.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    helper.setText(R.id.chat_room_msg_tv, giftSpannableString);
                    break;
                case 10:
                    helper.setText(R.id.chat_room_msg_tv, getRoomManagerLevelSpannableString(item));
                    break;
                case 11:
                    helper.setText(R.id.chat_room_msg_tv, getEggStringBuilder(item));
                    break;
                case 12:
                    // An empty welcome word falls back to a fixed greeting. The color set below is
                    // one reason the default colors are restored on later binds.
                    if (TextUtils.isEmpty(item.welcomeWord)) {
                        helper.setText(R.id.chat_room_msg_tv, "聊天室：欢迎来到我的房间");
                    } else {
                        helper.setText(R.id.chat_room_msg_tv, "聊天室：" + item.welcomeWord);
                    }
                    helper.setTextColor(R.id.chat_room_msg_tv, 0xFFFFE327);
                    break;
                case 13:
                    // With a seat name, the verb is followed by a newline and the name in square
                    // brackets, so the text runs over two lines.
                    if (!TextUtils.isEmpty(item.driveSeatName)) {
                        helper.setText(R.id.chat_room_msg_tv, getStartLevelSpannableString(item, "进入房间\n带着TA的[" + item.driveSeatName + "]"));
                    } else {
                        helper.setText(R.id.chat_room_msg_tv, getStartLevelSpannableString(item, "进入房间"));
                    }
                    try {
                        GlideApp.with(mContext)
                                .asBitmap()
                                .load(item.driveSeatIcon)
                                .dontAnimate()
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.empty_fav)
                                .into((ImageView) helper.getView(R.id.iv_drive_seat));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Builds the nickname, two spaces and the given verb. When a level icon applies, a 0 and two
     * spaces are put in front, and the image span covers that 0 at offsets 0 to 1.
     */
    private SpannableString getStartLevelSpannableString(ChatRoomBean item, String s) {
        SpannableString startSpannableString;
        if (!isShowLevelIcon(item)) {
            startSpannableString = new SpannableString(item.nickname + "  " + s);
        } else {
            startSpannableString = new SpannableString("0  " + item.nickname + "  " + s);
            startSpannableString.setSpan(getUserLevelSpan(item.userLevel), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return startSpannableString;
    }

    //文本消息等级设定
    private SpannableString getTextMsgLevelSpannableString(ChatRoomBean item) {
        // Colors the name part (nickname, colon and two spaces) apart from the content. For level
        // 12, nickname Ann and content hi, the text is 0  Ann:  hi; the name span runs 3 to 9,
        // which is the nickname length plus 6. Without a level it runs 0 to the nickname length
        // plus 3.
        SpannableString textMsgSpannableString;
        if (!isShowLevelIcon(item)) {
            textMsgSpannableString = new SpannableString(item.nickname + ":  " + item.content);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                    0,
                    item.nickname.length() + 3,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Counting back from the end keeps the content range right whatever the nickname
            // length.
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    textMsgSpannableString.length() - item.content.length(),
                    textMsgSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            textMsgSpannableString = new SpannableString("0  " + item.nickname + ":  " + item.content);
            textMsgSpannableString.setSpan(getUserLevelSpan(item.userLevel), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                    3,
                    item.nickname.length() + 6,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    textMsgSpannableString.length() - item.content.length(),
                    textMsgSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textMsgSpannableString;
    }

    //房主文本消息等级设定
    private SpannableString getOwnerTextMsgLevelSpannableString(ChatRoomBean item) {
        // [房主] plus its space is 5 characters. So 0..4 colors the bracketed tag, and 4 up to the
        // start of the content colors the space, nickname and colon. The level variant shifts
        // every fixed offset by 3, the length of 0 and two spaces.
        SpannableString textMsgSpannableString;
        if (!isShowLevelIcon(item)) {
            textMsgSpannableString = new SpannableString("[房主] " + item.nickname + ":  " + item.content);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FF3140")),
                    0,
                    4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                    4,
                    textMsgSpannableString.length() - item.content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    textMsgSpannableString.length() - item.content.length(),
                    textMsgSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            textMsgSpannableString = new SpannableString("0  [房主] " + item.nickname + ":  " + item.content);
            textMsgSpannableString.setSpan(getUserLevelSpan(item.userLevel), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FF3140")),
                    3,
                    7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                    7,
                    textMsgSpannableString.length() - item.content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    textMsgSpannableString.length() - item.content.length(),
                    textMsgSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textMsgSpannableString;
    }

    //管理员文本消息等级设定
    private SpannableString getAdminLevelSpannableString(ChatRoomBean item) {
        // [管理员] plus a space is 6 characters, so the tag span ends at 5, or at 8 after the
        // 3-character level prefix. The name and content ranges follow the same layout as the
        // owner message.
        SpannableString textMsgSpannableString;
        if (!isShowLevelIcon(item)) {
            textMsgSpannableString = new SpannableString("[管理员] " + item.nickname + ":  " + item.content);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9913FF01")),
                    0,
                    5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                    5,
                    textMsgSpannableString.length() - item.content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    textMsgSpannableString.length() - item.content.length(),
                    textMsgSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            textMsgSpannableString = new SpannableString("0  [管理员] " + item.nickname + ":  " + item.content);
            textMsgSpannableString.setSpan(getUserLevelSpan(item.userLevel), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9913FF01")),
                    3,
                    8,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                    8,
                    textMsgSpannableString.length() - item.content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    textMsgSpannableString.length() - item.content.length(),
                    textMsgSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textMsgSpannableString;
    }

    //房管文本消息等级设定
    private SpannableString getRoomManagerLevelSpannableString(ChatRoomBean item) {
        // Uses the same offsets as the owner message, since [房管] also has 2 characters inside its
        // brackets: the tag is 0..4, or 3..7 with the level prefix.
        SpannableString textMsgSpannableString;
        if (!isShowLevelIcon(item)) {
            textMsgSpannableString = new SpannableString("[房管] " + item.nickname + ":  " + item.content);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FF3140")),
                    0,
                    4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                    4,
                    textMsgSpannableString.length() - item.content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    textMsgSpannableString.length() - item.content.length(),
                    textMsgSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            textMsgSpannableString = new SpannableString("0  [房管] " + item.nickname + ":  " + item.content);
            textMsgSpannableString.setSpan(getUserLevelSpan(item.userLevel), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FF3140")),
                    3,
                    7,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")),
                    7,
                    textMsgSpannableString.length() - item.content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textMsgSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
                    textMsgSpannableString.length() - item.content.length(),
                    textMsgSpannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textMsgSpannableString;
    }

    /**
     * Builds the same text as getEggStringBuilder plus a trailing ×giftNum. The last span colors
     * that final × and its digits, starting at the length minus the digit count minus 1.
     */
    private SpannableString getEggString(ChatRoomBean item) {
        SpannableString eggSpannableString = new SpannableString("太棒了 " + item.nickname + " 砸金蛋获得了\n" + item.giftName + " ×" + item.giftNum + "  价值" + item.giftMoney + "皮蛋 ×" + item.giftNum);
        int nicknameLen = item.nickname.length();
        int giftNameLen = item.giftName.length();
        int giftNumLen = (item.giftNum + "").length();
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFf5d211")), 4, 4 + nicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), 4 + nicknameLen, 11 + nicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFf5d211")), 13 + nicknameLen + giftNameLen, 13 + nicknameLen + giftNameLen + 1 + giftNumLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFf5d211")), eggSpannableString.length() - giftNumLen - 1, eggSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return eggSpannableString;
    }

    /**
     * Offsets follow the fixed text: 太棒了 and a space take 4 characters, then the nickname, then a
     * space, 砸金蛋获得了 and a newline take 8. With nickname Ann, gift Car and count 2, the name spans
     * 4..7 and the phrase 7..14. The × and digits span 19..21, where 19 = 13 + 3 + 3.
     */
    private SpannableStringBuilder getEggStringBuilder(ChatRoomBean item) {
        SpannableStringBuilder eggSpannableString = new SpannableStringBuilder("太棒了 " + item.nickname + " 砸金蛋获得了\n" + item.giftName + " ×" + item.giftNum + "  价值" + item.giftMoney + "皮蛋");
        int nicknameLen = item.nickname.length();
        int giftNameLen = item.giftName.length();
        int giftNumLen = (item.giftNum + "").length();
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFf5d211")), 4, 4 + nicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#99FFFFFF")), 4 + nicknameLen, 11 + nicknameLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        eggSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFf5d211")), 13 + nicknameLen + giftNameLen, 13 + nicknameLen + giftNameLen + 1 + giftNumLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The same × and count range gets bold on top of the highlight color.
        eggSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 13 + nicknameLen + giftNameLen, 13 + nicknameLen + giftNameLen + 1 + giftNumLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return eggSpannableString;
    }

    /**
     * The level string is appended to icon_level_ to name the bitmap HenpiUtil returns, so level
     * 12 asks for icon_level_12.
     */
    private ImageSpan getUserLevelSpan(String userLevel) {
        return new ImageSpan(mContext, HenpiUtil.getInstance().getBitmapWithGrade(mContext,
                "icon_level_" + userLevel));
    }

    /**
     * A level icon is shown only when userLevel is non-empty and not 0. This decides whether the
     * helpers add the 3-character prefix and shift their offsets.
     */
    private boolean isShowLevelIcon(ChatRoomBean item) {
        return !TextUtils.isEmpty(item.userLevel) && !"0".equals(item.userLevel);
    }

    /**
     * Makes start..end clickable, showing a toast on tap. updateDrawState does not call the
     * default, so the range is drawn with neither an underline nor the link color.
     */
    private void setPartTextClick(SpannableStringBuilder ssb, int start, int end) {
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ToastUtil.show(mContext, "触发点击事件!");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);//去掉点击后的下划线
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
