/*
 * A bottom-sheet dialog shows actions for one search result, which is handed in through
 * setSeekData before the dialog is shown. init fills the texts and decides two pieces of shared
 * state. The first is isfx, which gates the like, add and voice actions. The second is tag, the
 * liked state, which comes from a local Realm lookup (when not logged in) and from the app-wide
 * like list. onViewClicked logs each tap to MobclickAgent and then toggles the like, opens the
 * folder list, opens the item's detail page or opens the author's page. addRealmCollectInfo stores
 * a like change remotely or locally, depending on login.
 */
package com.ralderex.mosheng.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.FolderListActivity;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.base.BaseDialogFragment;
import com.ralderex.mosheng.entity.LikeList;
import com.ralderex.mosheng.entity.MusicEntity;
import com.ralderex.mosheng.entity.RealmCollectInfo;
import com.ralderex.mosheng.entity.SeekEntityList;
import com.ralderex.mosheng.util.RealmUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SeekMusicDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_seek_music_title_parent_ll)
    LinearLayout mTitleLL;
    @BindView(R.id.dialog_seek_music_title_img)
    ImageView mTitleImg;
    @BindView(R.id.dialog_seek_music_title_tv)
    TextView mTitleTv;
    @BindView(R.id.dialog_seek_music_like_img)
    ImageView mLikeImg;
    @BindView(R.id.dialog_seek_music_like_tv)
    TextView mLikeTv;
    @BindView(R.id.dialog_seek_music_add_tv)
    TextView mAddTv;
    @BindView(R.id.dialog_seek_music_voice_tv)
    TextView mVoiceTv;
    @BindView(R.id.dialog_seek_music_sound_tv)
    TextView mSoundTv;

    /**
     * Captured in onAttach and used for analytics, intents and RealmUtil calls. The Select
     * callback checks it for null before touching the views.
     */
    Context mContext;
    /**
     * Must be set through setSeekData before init runs. Otherwise init returns without filling
     * anything, and the like, voice and author clicks stop at their null checks.
     */
    SeekEntityList.ListBean mSeekItem;
    /**
     * Stays false only when the item needs sharing and its typeid is not yet in the share list.
     * While false, like, add and voice clicks return right after logging.
     */
    private boolean isfx = false;

    /**
     * "0" marks the item as liked (icon_love image with the unlike label) and "1" marks it as not
     * liked (item_zan image). It starts as "1".
     */
    String tag = "1";

    Intent intent;

    public void setSeekData(SeekEntityList.ListBean item) {
        mSeekItem = item;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        // Needs getDialog() to return the dialog at the moment the base class asks for the layout.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_seek_music;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // mTitleTv is null when views are not bound yet, so nothing is filled in that case.
        if (mSeekItem == null || mTitleTv == null) {
            return;
        }
        mTitleTv.setText(mSeekItem.title);
        // The typetitle and nickname are substituted into the seek_music_3 and seek_music_4 format
        // strings.
        mVoiceTv.setText(String.format(getString(R.string.seek_music_3), mSeekItem.typetitle));
        mSoundTv.setText(String.format(getString(R.string.seek_music_4), mSeekItem.nickname));
        if ("yes".equals(mSeekItem.isneedfx)) {
            mTitleImg.setVisibility(View.VISIBLE);
            // The share list is matched with "@" delimiters. For typeid "7", the search is for
            // "@7@", so an entry "@17@" does not count as shared.
            if (!MyApplication.getShareList().contains("@" + mSeekItem.typeid + "@")) {
                isfx();
            } else {
                isfx = true;
                mTitleImg.setVisibility(View.GONE);
                nofx();
            }
        } else {
            isfx = true;
            mTitleImg.setVisibility(View.GONE);
            nofx();
        }
        // A user who is not logged in gets the liked state from the local Realm record keyed by
        // getKeyId. Its callback may set tag and the like views after init has returned.
        if (!MyApplication.isLogined()) {
            Select(getKeyId(), mLikeImg);
        }
        // For any login state, a match in the app-wide like list marks the item liked and ends
        // init early, so later entries are not scanned.
        LikeList list = MyApplication.getAllLike();
        if (list.list != null) {
            for (int i = 0; i < list.list.size(); i++) {
                if (list.list.get(i).id.equals(mSeekItem.id)) {
                    tag = "0";
                    mLikeTv.setText("取消喜欢");
                    mLikeImg.setImageResource(R.mipmap.icon_love);
                    return;
                }
            }
        }
    }

    /**
     * Greys the like, add and voice texts (0xff999999) and swaps in the "_no" icons for add and
     * voice. nofx restores dark text (0xff333333) and the normal icons.
     */
    private void isfx() {
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_seek_music_add_no);
        mAddTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        Drawable drawableVoice = getResources().getDrawable(R.mipmap.icon_seek_music_pkg_no);
        mVoiceTv.setCompoundDrawablesWithIntrinsicBounds(drawableVoice, null, null, null);

        mLikeTv.setTextColor(0xff999999);
        mAddTv.setTextColor(0xff999999);
        mVoiceTv.setTextColor(0xff999999);
    }

    private void nofx() {
        mLikeTv.setTextColor(0xff333333);
        mAddTv.setTextColor(0xff333333);
        mVoiceTv.setTextColor(0xff333333);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_seek_music_add);
        mAddTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        Drawable drawableVoice = getResources().getDrawable(R.mipmap.icon_seek_music_pkg);
        mVoiceTv.setCompoundDrawablesWithIntrinsicBounds(drawableVoice, null, null, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pins the window to the bottom at full width with a transparent background, so only the
        // layout's own shapes are drawn.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @OnClick({R.id.dialog_seek_music_title_parent_ll, R.id.dialog_seek_music_like_ll, R.id.dialog_seek_music_add_tv, R.id.dialog_seek_music_voice_tv, R.id.dialog_seek_music_sound_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_seek_music_title_parent_ll:
                dismiss();
                break;
            case R.id.dialog_seek_music_like_ll:
                // The tap is logged before the isfx gate, so blocked taps are counted too.
                MobclickAgent.onEvent(mContext, "search_voice_like", mContext.getResources().getString(R.string.umeng_search_voice_like));
                if (!isfx) {
                    return;
                }
                if (mSeekItem == null || mLikeImg == null) {
                    break;
                }
                RealmCollectInfo realmCollectInfo = new RealmCollectInfo();
                // An empty tag is treated as "not liked", so this tap likes the item without
                // changing the label text.
                if (TextUtils.isEmpty(tag)) {
                    tag = "0";
                    realmCollectInfo.realmSet$id(getKeyId());
                    realmCollectInfo.realmSet$tag("0");
                    addRealmCollectInfo(realmCollectInfo);
                    mLikeImg.setImageResource(R.mipmap.icon_love);
                    break;
                }
                // Toggles the state. A record with tag "1" makes addRealmCollectInfo remove the
                // like, and one with "0" makes it add the like. The image and label follow the new
                // tag.
                if (tag.equals("0")) {
                    tag = "1";
                    realmCollectInfo.realmSet$id(getKeyId());
                    realmCollectInfo.realmSet$tag("1");
                    addRealmCollectInfo(realmCollectInfo);
                    mLikeImg.setImageResource(R.mipmap.item_zan);
                    mLikeTv.setText("喜欢");
                } else {
                    tag = "0";
                    realmCollectInfo.realmSet$id(getKeyId());
                    realmCollectInfo.realmSet$tag("0");
                    addRealmCollectInfo(realmCollectInfo);
                    mLikeImg.setImageResource(R.mipmap.icon_love);
                    mLikeTv.setText("取消喜欢");
                }
                break;
            case R.id.dialog_seek_music_add_tv:
                MobclickAgent.onEvent(mContext, "search_voice_store", mContext.getResources().getString(R.string.umeng_search_voice_store));
                if (!isfx) {
                    return;
                }
                intent = new Intent(mContext, FolderListActivity.class);
                Bundle bundle = new Bundle();
                // FolderListActivity receives a one-item list under the "list" extra, built from
                // the current item.
                ArrayList<MusicEntity> list = new ArrayList<>();
                list.add(ToMusicEntity());
                bundle.putSerializable("list", list);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.dialog_seek_music_voice_tv:
                MobclickAgent.onEvent(mContext, "search_voice_voice", mContext.getResources().getString(R.string.umeng_search_voice_voice));
                if (!isfx) {
                    return;
                }
                // The detail page needs both typeid (as "id") and unid (as "UNID"). If either is
                // missing, the tap does nothing beyond logging.
                if (mSeekItem == null || mSeekItem.unid == null || mSeekItem.typeid == null) {
                    break;
                }
                intent = new Intent(mContext, MusicDetailActivity.class);
                intent.putExtra("id", mSeekItem.typeid);
                intent.putExtra("UNID", mSeekItem.unid);
                mContext.startActivity(intent);
                dismiss();
                break;
            case R.id.dialog_seek_music_sound_tv:
                // Unlike the three actions above, the author page opens whether or not isfx is
                // set.
                MobclickAgent.onEvent(mContext, "search_voice_author", mContext.getResources().getString(R.string.umeng_search_voice_author));
                if (mSeekItem == null || mSeekItem.unid == null) {
                    break;
                }
                startActivity(new Intent(mContext, PersonActivity.class)
                        .putExtra("unid", mSeekItem.unid));
                dismiss();
                break;
        }
    }

    @NonNull
    private MusicEntity ToMusicEntity() {
        MusicEntity item = new MusicEntity();
        item.title = mSeekItem.title;
        item.id = mSeekItem.id;
        item.url = mSeekItem.url;
        item.type = mSeekItem.nickname;
        return item;
    }

    /**
     * Concatenates the user's unid with the item id, using "0" when there is no unid. For example,
     * unid "abc" and id "42" give "abc42", and no unid gives "042". An empty id adds nothing.
     */
    private String getKeyId() {
        StringBuffer stringBuffer = new StringBuffer();
        if (TextUtils.isEmpty(MyApplication.getUnid())) {
            stringBuffer.append("0");
        } else {
            stringBuffer.append(MyApplication.getUnid());
        }
        if (!TextUtils.isEmpty(mSeekItem.id)) {
            stringBuffer.append(mSeekItem.id);
        }
        return stringBuffer.toString();
    }

    /**
     * Looks up RealmCollectInfo rows whose "id" equals the given key. The first row's tag decides
     * the like image and label. An empty result leaves the default "not liked" state.
     */
    public void Select(String id, ImageView imageView) {
        RealmUtil.getInstance().Select(mContext, RealmCollectInfo.class, "id", id, new RealmUtil.Selete<RealmCollectInfo>() {
            @Override
            public void SeleteSuccess(List<RealmCollectInfo> list) {
                if (mContext == null) {
                    return;
                }
                if (list == null || list.size() == 0) {
                    return;
                }
                if (imageView != null) {
                    if (list.get(0).realmGet$tag().equals("0")) {
                        tag = "0";
                        mLikeTv.setText("取消喜欢");
                        imageView.setImageResource(R.mipmap.icon_love);
                    } else {
                        mLikeTv.setText("喜欢");
                        tag = "1";
                        imageView.setImageResource(R.mipmap.item_zan);
                    }
                }
            }
        });
    }

    //<editor-fold desc="存儲收藏">

    /**
     * 加入列表
     */
    private void addRealmCollectInfo(final RealmCollectInfo realmCollectInfo) {
        // A logged-in user's like change goes through RealmUtil's remote favourite calls.
        // Otherwise it goes to the local favourite list, with a toast.
        if (MyApplication.isLogined()) {
            if ("0".equals(realmCollectInfo.realmGet$tag())) {
                // When isExist is false, AddFav runs first and AddFavMusic runs only after it
                // succeeds. An AddFav error drops the like silently.
                if (MyApplication.isExist()) {
                    RealmUtil.getInstance().AddFavMusic(mContext, mSeekItem.id, realmCollectInfo);
                } else {
                    RealmUtil.getInstance().AddFav(mContext, new RealmUtil.OnAddresult() {
                        @Override
                        public void addError() {
                        }

                        @Override
                        public void addSuccess() {
                            RealmUtil.getInstance().AddFavMusic(mContext, mSeekItem.id, realmCollectInfo);
                        }
                    });
                }
            } else {
                // Any tag other than "0" removes the item from the favourite music list.
                RealmUtil.getInstance().DelMusicList(mContext, mSeekItem.id, realmCollectInfo);
            }
        } else {
            if ("0".equals(realmCollectInfo.realmGet$tag())) {
                List<MusicEntity> items = new ArrayList<>();
                items.add(ToMusicEntity());
                // The local favourite list is keyed by item id, while the Realm record below is
                // keyed by getKeyId.
                RealmUtil.getInstance().addLocFav(items);
                ToastUtil.showSuccess(mContext, "成功收藏到\n【我喜欢的语音】");
            } else {
                RealmUtil.getInstance().DelLocFav(mSeekItem.id);
                ToastUtil.showSuccess(mContext, "取消收藏成功");
            }
            // Saves the record with its new tag under getKeyId, which is what Select reads the
            // next time the dialog opens. Both outcomes are ignored.
            RealmUtil.getInstance().addOrUpdate(mContext, realmCollectInfo, new RealmUtil.OnAddresult() {
                @Override
                public void addError() {
                }

                @Override
                public void addSuccess() {
                }
            });
        }
    }
    //</editor-fold>
}
