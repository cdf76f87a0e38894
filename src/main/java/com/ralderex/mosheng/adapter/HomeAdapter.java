/*
 * Binds each home-feed section: a header row with a title, an icon and an optional more link, then
 * a body chosen by view type and section type. View type 2 fills a tag flow of labels. Any other
 * view type fills a nested RecyclerView whose layout manager and child adapter depend on item.type
 * ("user", "scj", "chatroom", or anything else). Each child adapter gets click listeners that open
 * activities, log analytics events or, for the user strip, send follow and unfollow requests. The
 * fragment manager passed to the constructor hosts the unfollow confirm dialog and the share-lock
 * dialog.
 */
package com.ralderex.mosheng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.activity.DynamicDetailActivityV2;
import com.ralderex.mosheng.activity.FavoritesListActivity;
import com.ralderex.mosheng.activity.LabelDetailActivity;
import com.ralderex.mosheng.activity.LabelsActivity;
import com.ralderex.mosheng.activity.MainActivityV2;
import com.ralderex.mosheng.activity.MusicDetailActivity;
import com.ralderex.mosheng.activity.PersonActivity;
import com.ralderex.mosheng.activity.VoiceActorActivity;
import com.ralderex.mosheng.activity.VoiceCoverActivity;
import com.ralderex.mosheng.base.CZBaseMultiItemAdapter;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.dialog.ShareLockDialog;
import com.ralderex.mosheng.entity.HomeSingleEntity;
import com.ralderex.mosheng.entity.NewHomeTopEntity;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.HenpiUtil;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.netease.nim.uikit.GlideApp;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;

public class HomeAdapter extends CZBaseMultiItemAdapter<NewHomeTopEntity.ListBeanX> {

    private static final String TYPE_TODAY = "today";   //今日
    /**
     * The switch in convert compares item.type with the literal strings "user", "scj" and
     * "chatroom", the same values held by TYPE_USER, TYPE_FAV and TYPE_HOT_ROOM.
     */
    public final String TYPE_YYB = "yyb";
    public final String TYPE_USER = "user";
    public final String TYPE_FAV = "scj";
    public final String TYPE_DYNAMIC = "dynamic";
    public final String TYPE_MARKET = "market";
    public final String TYPE_HOT_ROOM = "chatroom";

    /**
     * Used from click handlers to show the unfollow confirm dialog and the share-lock dialog.
     */
    private FragmentManager mFragmentManager;
    private final LayoutInflater mInflater;

    /**
     * Registers view type 1 with the item_home layout and view type 2 with item_home_label, so
     * each section gets the layout that matches its type.
     */
    public HomeAdapter(List<NewHomeTopEntity.ListBeanX> data, FragmentManager fragmentManager) {
        super(data);
        addItemType(1, R.layout.item_home);
        addItemType(2, R.layout.item_home_label);
        mFragmentManager = fragmentManager;
        // Built once from the application context and reused for every label tag view inflated in
        // convert.
        mInflater = LayoutInflater.from(MyApplication.appcontext);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeTopEntity.ListBeanX item) {
        // Fetched up front because each section branch below installs its own click listener on
        // this same view.
        TextView tv_more = helper.getView(R.id.tv_more);
        // The more link is shown only when ismore is exactly "yes"; otherwise it is invisible but
        // keeps its space. The header row is shown only when the title is non-empty.
        helper.setText(R.id.tv_title, item.title)
                .setVisible(R.id.tv_more, "yes".equals(item.ismore))
                .setGone(R.id.ll_header, !TextUtils.isEmpty(item.title));

        // Any exception thrown while starting the icon load is swallowed, so the rest of the
        // section still binds.
        try {
            GlideApp.with(mContext).
                    load(item.icon).
                    into((ImageView) helper.getView(R.id.iv_title_left));
        } catch (Exception e) {
        }

        // Type 2 is a label section; every other type, including 1, gets a nested list.
        switch (helper.getItemViewType()) {
            case 2: {
                final TagFlowLayout labelFlowLayout = helper.getView(R.id.flow_label);
                String moreValue = "";
                // Reads the last entry of item.list, so a label section must hold at least one
                // entry; its label is used only when it is a String.
                if (item.list.get(item.list.size() - 1).label instanceof String) {
                    moreValue = (String) item.list.get(item.list.size() - 1).label;
                }
                // Set again on every bind, so the current section's handler replaces any handler
                // left on this recycled view.
                helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(mContext,"new_home_mark","点击标签更多");
                        mContext.startActivity(new Intent(mContext, LabelsActivity.class));
                    }
                });


                // The tag adapter is rebuilt on every bind. Each tag is inflated from
                // item_home_label_text and gets its text only when the entry's label is a String.
                labelFlowLayout.setAdapter(new TagAdapter<HomeSingleEntity>(item.list) {
                    @Override
                    public View getView(FlowLayout parent, int position, HomeSingleEntity o) {
                        TextView labelTv = (TextView) mInflater.inflate(R.layout.item_home_label_text, labelFlowLayout, false);
                        if (item.list.get(position).label instanceof String) {
                            labelTv.setText((String) item.list.get(position).label);
                        }
                        return labelTv;
                    }
                });
                labelFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // When ismore is "yes", the last tag acts as an all-labels link. With 5
                        // entries, position 4 opens LabelsActivity, while positions 0 to 3 open
                        // LabelDetailActivity with their labelid.
                        if ("yes".equals(item.ismore) && position == item.list.size() - 1) {
                            mContext.startActivity(new Intent(mContext, LabelsActivity.class));
                            MobclickAgent.onEvent(mContext, "home_all_label", "首页点击全部标签");
                        } else {
                            MobclickAgent.onEvent(mContext,"new_home_mark","点击单个标签");
                            mContext.startActivity(new Intent(mContext, LabelDetailActivity.class)
                                    .putExtra("LABEL_ID", item.list.get(position).labelid));
                            String label = "";
                            if (item.list.get(position).label instanceof String) {
                                label = (String) item.list.get(position).label;
                            }
                            MobclickAgent.onEvent(mContext, "home_label", "首页点击" + label + "标签");
                        }
                        return true;
                    }
                });
                break;
            }
            default: {
                // With nested scrolling off, the inner list sends no nested-scroll events to its
                // parent.
                final RecyclerView rv = helper.getView(R.id.recycler);
                rv.setNestedScrollingEnabled(false);
                // An empty type is overwritten on the entity itself with "zxz". No case matches
                // that value, so the section falls to the default vertical list, and later binds
                // see "zxz".
                if (TextUtils.isEmpty(item.type)) item.type = "zxz";
                // Padding is reset on each bind because the chatroom case adds right padding, and
                // a recycled row could otherwise carry it into another section type.
                rv.setPadding(0, 0, 0, 0);
                switch (item.type) {
                    case "user":
                        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                        // A new child adapter is created on each bind and filled with the
                        // section's list; the listeners below close over this bind's item and
                        // actorAdapter.
                        final HomeActorAdapterV2 actorAdapter = new HomeActorAdapterV2(null);
                        rv.setAdapter(actorAdapter);
                        actorAdapter.setNewData(item.list);
                        actorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                // The click stops here when isLogined reports that no user is
                                // logged in.
                                if (!IsLogined.isLogined((Activity) mContext)) return;//判断是否登录

                                // Tapping the follow button on the current user's own card only
                                // shows an error toast.
                                if (MyApplication.getUnid().equals(item.list.get(position).unid)) {
                                    ToastUtil.showError(mContext, "不能够关注自己！");
                                    return;
                                }
                                final HomeSingleEntity listBean = item.list.get(position);
                                // "yes" and "ishxfri" count as followed and open the unfollow
                                // dialog. "no", "ishxfriyes" and any other value take the follow
                                // branch.
                                if ("yes".equals(listBean.isFri) || "ishxfri".equals(listBean.isFri)) {
                                    MobclickAgent.onEvent(mContext, "home_actor_atten", "首页声优模块-点击取消关注");
                                    CancelAttenDialogFragment dialog = CancelAttenDialogFragment.newInstance();
                                    // The transaction is handed to dialog.show, which commits it
                                    // with the fade transition.
                                    FragmentTransaction transaction = mFragmentManager.beginTransaction();
                                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                                    dialog.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
                                        @Override
                                        public void callback() {
                                            // On confirm, "ishxfri" becomes "ishxfriyes" and any
                                            // other value becomes "no"; onFail reverses exactly
                                            // this mapping.
                                            if (listBean.isFri.equals("ishxfri")){
                                                listBean.isFri = "ishxfriyes";
                                            } else {
                                                listBean.isFri = "no";
                                            }
                                            // The state and row are updated before the request is
                                            // sent. onFail restores the previous state if the
                                            // request fails.
                                            actorAdapter.notifyItemChanged(position, 0);
                                            // Request parameters start from the common request
                                            // map, and the target's unid is added as r_unid.
                                            final HashMap map = HttpParams.getRequestNetHashMap(mContext);
                                            map.put("r_unid", listBean.unid);
                                            new BaseTask<BaseEntity>(mContext, RServices.get(mContext).cancelAtten(map), true)
                                                    .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                                        @Override
                                                        public void onSuccess(BaseEntity data) {
                                                            // A null body, or a ret other than "0", shows no
                                                            // toast and leaves the already-changed state in
                                                            // place.
                                                            if (data == null) return;
                                                            if ("0".equals(data.getRet())) {
                                                                ToastUtil.showSuccess(mContext, "取消成功");
                                                            }
                                                        }

                                                        @Override
                                                        public void onFail(String errMsag) {
                                                            if (listBean.isFri.equals("ishxfriyes")) {
                                                                listBean.isFri = "ishxfri";
                                                            } else {
                                                                listBean.isFri = "yes";
                                                            }
                                                            actorAdapter.notifyItemChanged(position, 0);
                                                        }
                                                    });
                                        }
                                    });
                                    dialog.show(transaction, "cancelatten");

                                } else {
                                    MobclickAgent.onEvent(mContext, "home_actor_atten", "首页声优模块-关注");
                                    MobclickAgent.onEvent(mContext,"new_home_voice","点击关注");
                                    // Follow also changes state first: "ishxfriyes" becomes
                                    // "ishxfri" and any other value becomes "yes". The row is then
                                    // refreshed with a payload before the request goes out.
                                    if (listBean.isFri.equals("ishxfriyes")){
                                        listBean.isFri = "ishxfri";
                                    } else {
                                        listBean.isFri = "yes";
                                    }
                                    actorAdapter.notifyItemChanged(position, 0);
                                    final HashMap map = HttpParams.getRequestNetHashMap(mContext);
                                    map.put("r_unid", listBean.unid);
                                    new BaseTask<BaseEntity>(mContext, RServices.get(mContext).addAtten(map), true)
                                            .handleBodyResponse(new BaseTask.ResponseBodyListener() {
                                                @Override
                                                public void onSuccess(BaseEntity data) {
                                                    if (data == null) return;
                                                    if ("0".equals(data.getRet())) {
                                                        ToastUtil.showSuccess(mContext, "关注成功");
                                                    }
                                                }

                                                @Override
                                                public void onFail(String errMsag) {
                                                    // Restores the value held before the follow:
                                                    // "ishxfri" goes back to "ishxfriyes" and any other
                                                    // value to "no".
                                                    if (listBean.isFri.equals("ishxfri")) {
                                                        listBean.isFri = "ishxfriyes";
                                                    } else {
                                                        listBean.isFri = "no";
                                                    }
                                                    actorAdapter.notifyItemChanged(position, 0);
                                                }
                                            });
                                }
                            }
                        });//关注和取消关注
                        actorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Tapping the current user's own card opens nothing and logs
                                // nothing.
                                if (actorAdapter.getData().get(position).unid.equals(MyApplication.getUnid()))
                                    return;
                                Intent in = new Intent(mContext, PersonActivity.class);
                                in.putExtra("unid", actorAdapter.getData().get(position).unid);
                                mContext.startActivity(in);
                                MobclickAgent.onEvent(mContext, "home_sy_item", "首页声优模块-点击声优卡片");
                                MobclickAgent.onEvent(mContext,"new_home_voice","点击卡片进入个人中心");
                            }
                        });
                        tv_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(mContext, VoiceActorActivity.class);
                                // more_type is passed on unchanged as the TYPE extra, as it is for
                                // the favorites more link.
                                in.putExtra("TYPE", item.more_type);
                                mContext.startActivity(in);
                                MobclickAgent.onEvent(mContext, "sy_more", "首页声优更多");
                                MobclickAgent.onEvent(mContext,"new_home_voice","点击声优更多");
                            }
                        });
                        break;
                    case "scj":
                        // Favorites are shown as a three-column grid.
                        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
                        final HomeFavAdapterV2 homeFavAdapter = new HomeFavAdapterV2(null);
                        rv.setAdapter(homeFavAdapter);
                        homeFavAdapter.setNewData(item.list);
                        homeFavAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Passes true, the favorite's id and its pic cast to String.
                                FavoritesListActivity.start((Activity) mContext, true,
                                        homeFavAdapter.getData().get(position).id,
                                        (String) homeFavAdapter.getData().get(position).pic);
                                MobclickAgent.onEvent(mContext, "home_scj", "收藏夹单个点击");
                                MobclickAgent.onEvent(mContext,"new_home_store","点击收藏夹");
                            }
                        });
                        tv_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mContext.startActivity(new Intent(mContext, VoiceCoverActivity.class)
                                        .putExtra("TYPE", item.more_type));
                                MobclickAgent.onEvent(mContext, "home_scj_more", "收藏夹更多");
                                MobclickAgent.onEvent(mContext,"new_home_store","点击收藏夹更多");
                            }
                        });
                        break;
                    case "chatroom":
                        // Chatroom is the only case that adds padding, 5 dp on the right; the
                        // reset above clears it on the next bind.
                        rv.setPadding(0, 0, SizeUtils.dp2px(5), 0);
                        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                        final HomeRoomAdapter hotRoomAdapter = new HomeRoomAdapter(null);
                        rv.setAdapter(hotRoomAdapter);
                        hotRoomAdapter.setNewData(item.list);
                        hotRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // roomNo is turned into a String by concatenation before the room
                                // is entered.
                                HenpiUtil.getInstance().enterOtherRoom(mContext, hotRoomAdapter.getData().get(position).roomNo + "");
                            }
                        });
                        tv_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the main screen with INDEX 4 rather than a list screen.
                                mContext.startActivity(new Intent(mContext, MainActivityV2.class).
                                        putExtra("INDEX", 4));
                            }
                        });
                        break;
                    default:
                        // Other sections use a vertical list. The more link's handler is cleared,
                        // so a recycled row keeps no handler from a user, favorites or chatroom
                        // binding.
                        rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                        tv_more.setOnClickListener(null);
                        // Unlike the other cases, the list is passed through the constructor.
                        // HomeMultiAdapter's view type for each entry decides the click action
                        // below.
                        final HomeMultiAdapter homeMultiAdapter = new HomeMultiAdapter(item.list);
                        rv.setAdapter(homeMultiAdapter);
                        homeMultiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                int itemViewType = homeMultiAdapter.getItemViewType(position);
                                HomeSingleEntity homeSingleEntity = homeMultiAdapter.getData().get(position);
                                switch (itemViewType) {
                                    case 0:  //语音包
                                        MobclickAgent.onEvent(mContext, "yyb_item_click", "首页语音包单个点击" + item.more_type);
                                        // A voice pack marked isneedfx "yes" stays locked until
                                        // its id appears in the app's share list between @ marks;
                                        // id 12, for example, is looked up as "@12@". While it is
                                        // locked, the share dialog is shown instead of the detail
                                        // screen, and the break skips the rest of case 0.
                                        if ("yes".equals(homeSingleEntity.isneedfx) && !MyApplication.getShareList().contains("@" + homeSingleEntity.id + "@")) {
                                            ShareLockDialog shareDialog = new ShareLockDialog();
                                            Bundle b = new Bundle();
                                            b.putString("id", homeSingleEntity.id);
                                            b.putString("MUSIC_URL", homeSingleEntity.fxdata.url);
                                            b.putString("COVER_IMG", homeSingleEntity.newimg);
                                            shareDialog.setShareImg(homeSingleEntity.newimg);
                                            shareDialog.setShareTitle("超好玩的\"" + homeSingleEntity.title + "\"语音包");
                                            shareDialog.setShareUrl(homeSingleEntity.fxdata.shareurl);
                                            shareDialog.setArguments(b);
                                            shareDialog.show(mFragmentManager, null);
                                            break;
                                        }
                                        // When no share is needed, or the pack is already
                                        // unlocked, this opens MusicDetailActivity with the
                                        // entry's id and unid.
                                        Intent intentMusic = new Intent(mContext, MusicDetailActivity.class);
                                        intentMusic.putExtra("id", homeMultiAdapter.getData().get(position).id);
                                        intentMusic.putExtra("UNID", homeMultiAdapter.getData().get(position).unid);
                                        mContext.startActivity(intentMusic);
                                        break;
                                    // Dynamic entries open their detail screen by id; other view
                                    // types do nothing when clicked.
                                    case 2: //动态
                                        MobclickAgent.onEvent(mContext,"new_home_enter_dynamic","新首页-点击进入动态");
                                        Intent in = new Intent(mContext, DynamicDetailActivityV2.class);
                                        in.putExtra("DYNAMIC_ID", homeSingleEntity.id);
                                        mContext.startActivity(in);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        break;
                }
                break;
            }
        }
    }

}
