/*
 * Shows a ranking of users for one ranking type: the first three entries fill fixed header slots
 * and the whole list fills a RecyclerView. getData fetches the list and getRules fetches the rule
 * text shown by the tv_dialog button. Follow and unfollow taps from a header slot or a list row go
 * through Addatten or Cancelatten. These change the shared bean's isFri at once, send the request,
 * and restore the old value through redrawAtten if the request fails. The fragment is registered
 * on EventBus from onAttach to onDetach. A successful follow change posts an AttenEvent tagged
 * with this fragment's type, and instances of other types reload when they receive it.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.VoiceActirFrgAdapter;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.CancelAttenDialogFragment;
import com.ralderex.mosheng.dialog.RegulatingDialogFragment;
import com.ralderex.mosheng.entity.AttenListInfo;
import com.ralderex.mosheng.entity.RankingRules;
import com.ralderex.mosheng.entity.event.AttenEvent;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ImageUtils;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.widget.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceActorFrg extends BaseFragmentV2 {

    /**
     * Header views for ranking slots 1 to 3; the suffix number is the slot, matching index 0 to 2
     * of the fetched list.
     */
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_avatar1)
    CircleImageView ivAvatar1;
    @BindView(R.id.iv_pic_tag1)
    ImageView ivPicTag1;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_voice_num1)
    TextView tvVoiceNum1;
    @BindView(R.id.iv_jia1)
    ImageView ivJia1;
    @BindView(R.id.tv_atten1)
    TextView tvAtten1;
    @BindView(R.id.ly_atten1)
    LinearLayout lyAtten1;
    @BindView(R.id.iv_avatar2)
    CircleImageView ivAvatar2;
    @BindView(R.id.iv_pic_tag2)
    ImageView ivPicTag2;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_voice_num2)
    TextView tvVoiceNum2;
    @BindView(R.id.iv_jia2)
    ImageView ivJia2;
    @BindView(R.id.tv_atten2)
    TextView tvAtten2;
    @BindView(R.id.ly_atten2)
    LinearLayout lyAtten2;
    @BindView(R.id.iv_avatar3)
    CircleImageView ivAvatar3;
    @BindView(R.id.iv_pic_tag3)
    ImageView ivPicTag3;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_voice_num3)
    TextView tvVoiceNum3;
    @BindView(R.id.iv_jia3)
    ImageView ivJia3;
    @BindView(R.id.tv_atten3)
    TextView tvAtten3;
    @BindView(R.id.ly_atten3)
    LinearLayout lyAtten3;
    @BindView(R.id.ly_top)
    LinearLayout lyTop;
    @BindView(R.id.tv_up_time)
    TextView tvUpTime;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.ly_content)
    LinearLayout lyContent;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Set in onCreateView and cleared in onDestroyView; the null check there makes a second unbind
     * a no-op.
     */
    Unbinder unbinder;

    /**
     * Adapter for the full list; its rows are the same bean objects held in array, so a row
     * position is also an index into array.
     */
    private VoiceActirFrgAdapter Myadapter;
    private Context context;
    /**
     * Holds the beans of the last non-empty reply in server order; header slot i and list row i
     * both read array.get(i), and the follow methods mutate these beans in place.
     */
    private ArrayList<AttenListInfo.ListBean> array = new ArrayList<>();
    /**
     * Ranking type from the "ranking_type" argument; sent as "type" on both requests and used to
     * tag and filter AttenEvents.
     */
    private String mType = "";
    /**
     * Rule text from getRankingRules; stays empty until that request succeeds, so the rule dialog
     * may open with no text.
     */
    private String dialogMsg = "";

    /**
     * Registers for AttenEvent here and unregisters in onDetach, so events may arrive while no
     * view is bound.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Packs the ranking type into the arguments so init can read it back after the fragment is
     * recreated.
     */
    public static VoiceActorFrg newInstance(String type) {
        VoiceActorFrg frg = new VoiceActorFrg();
        Bundle bundle = new Bundle();
        bundle.putString("ranking_type", type);
        frg.setArguments(bundle);
        return frg;
    }

    /**
     * Starts the list and rule requests independently; neither waits for the other.
     */
    @Override
    protected void loadData() {
        getData();
        getRules();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fg_voice_actor;
    }


    /**
     * Reads the type, wires the adapter and click listeners, enables pull-to-refresh only, and
     * leaves the state view loading until getData's first reply.
     */
    @Override
    protected void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            try {
                mType = bundle.getString("ranking_type");
            } catch (Exception e) {
            }
        }

        // Starts with no data; getData supplies rows through setNewData.
        Myadapter = new VoiceActirFrgAdapter(R.layout.item_attendtion_list, null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        // Nested scrolling is off so the list scrolls together with the header inside the refresh
        // layout.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(Myadapter);

        // Tap on a row's child view: the follow button of that row. Not logged in, or a null bean,
        // means nothing happens.
        Myadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (!IsLogined.isLogined(mContext)) {
                    return;
                }
                final AttenListInfo.ListBean info = Myadapter.getData().get(position);
                if (info == null) {
                    return;
                }
                // "yes" and "ishxfri" mean already followed, so they lead to a confirmation
                // dialog; any other value, including null, follows at once. true marks the call as
                // coming from a list row.
                if (!"yes".equals(info.isFri) && !"ishxfri".equals(info.isFri)) {
                    Addatten(info.unid, position, true);
                } else {
                    CancelAttenDialogFragment dialogFragment = CancelAttenDialogFragment.newInstance();
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                    dialogFragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
                        @Override
                        public void callback() {
                            Cancelatten(info.unid, position, true);
                        }
                    });
                    dialogFragment.show(transaction, "cancelatten");
                }
            }
        });

        // Row tap opens the user's profile unless the row is the logged-in user.
        Myadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (Myadapter.getData().get(position).unid
                        .equals(MyApplication.getUnid())) {
                    return;
                }
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("unid", Myadapter.getData().get(position).unid);
                startActivity(intent);
            }
        });

        // The whole ranking comes in one reply, so only pull-to-refresh is offered and it re-runs
        // getData.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                                    @Override
                                                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                                                        getData();
                                                    }
                                                }

        );
        mStateView.showLoading();
    }

    // 获取排行规则说明
    private void getRules() {
        // Same request parameters as getData; only the endpoint differs.
        ArrayMap map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("type", mType);
        new BaseTask<>(mContext, RServices.get(mContext).getRankingRules(map))
                .handleResponse(new BaseTask.ResponseListener<RankingRules>() {
            @Override
            public void onSuccess(RankingRules entity) {
                // A null entity leaves dialogMsg unchanged; failure is ignored the same way.
                if (entity == null)
                    return;
                dialogMsg = entity.info;
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Swaps the state view to the no_data_rank layout; its retry shows loading and calls getData
     * again.
     */
    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data_rank);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                mStateView.showLoading();
                getData();
            }
        });
    }

    /**
     * Fetches the ranking for mType and renders it; called from loadData, pull-to-refresh, the
     * empty view's retry and AttenChage.
     */
    private void getData() {
        ArrayMap map = HttpParams.getRequestNetArrayMap(mContext);
        map.put("type", mType);
        new BaseTask<>(mContext, RServices.get(mContext).getRankingList(map))
                .handleResponse(new BaseTask.ResponseListener<AttenListInfo>() {
            @Override
            public void onSuccess(AttenListInfo entity) {
                // A reply after onDestroyView is dropped, since the bound views are unbound then.
                if (getView() == null) return;
                // Ends the refresh spinner before branching so it stops for empty and non-empty
                // replies alike.
                smartRefreshLayout.finishRefresh();
                mStateView.showContent();
                // An empty reply leaves array and the adapter holding the previous data behind the
                // empty view.
                if (entity == null || entity.list == null || entity.list.size() == 0) {
                    showEp();
                } else {
                    // Header is filled first; setPHB reads entity.list directly and needs at least
                    // one entry, which the check above ensures.
                    setPHB(entity);
                    // array is replaced rather than appended, so indices stay aligned with the
                    // adapter rows set next.
                    array.clear();
                    array.addAll(entity.list);
                    Myadapter.setNewData(entity.list);
                }
            }

            @Override
            public void onFail() {
                // On failure the empty view with retry is shown even if old data was displayed.
                if (getView() == null) return;
                smartRefreshLayout.finishRefresh();
                showEp();
            }
        });
    }


    /**
     * Fills the header slots from the first three entries. Example: a list of two fills slots 1
     * and 2 and hides slot 3's follow button with GONE.
     */
    private void setPHB(AttenListInfo entity) {
        ImageUtils.setImageUrl(mContext, ivAvatar1, entity.list.get(0).imgphoto,
                R.mipmap.avatar_default);
        lyAtten1.setVisibility(View.VISIBLE);
        tvName1.setText(entity.list.get(0).nickname);
        tvVoiceNum1.setText(entity.list.get(0).count + "个作品");
        // addv "1" shows the tag and any other non-empty value hides it; an empty or null addv
        // leaves the tag as it was from the previous render.
        if (!TextUtils.isEmpty(entity.list.get(0).addv)) {
            if (entity.list.get(0).addv.equals("1")) {
                ivPicTag1.setVisibility(View.VISIBLE);
            } else {
                ivPicTag1.setVisibility(View.GONE);
            }
        }
        gz1(entity.list.get(0));

        // Slot 2's follow button is shown or hidden here on every render, so a shorter reply hides
        // a slot that an earlier reply filled.
        if (entity.list.size() > 1) {
            lyAtten2.setVisibility(View.VISIBLE);
            ImageUtils.setImageUrl(mContext, ivAvatar2, entity.list.get(1).imgphoto,
                    R.mipmap.avatar_default);
            tvName2.setText(entity.list.get(1).nickname);
            tvVoiceNum2.setText(entity.list.get(1).count + "个作品");
            if (!TextUtils.isEmpty(entity.list.get(1).addv)) {
                if (entity.list.get(1).addv.equals("1")) {
                    ivPicTag2.setVisibility(View.VISIBLE);
                } else {
                    ivPicTag2.setVisibility(View.GONE);
                }
            }
            gz2(entity.list.get(1));
        } else {
            lyAtten2.setVisibility(View.GONE);
        }

        if (entity.list.size() > 2) {
            lyAtten3.setVisibility(View.VISIBLE);
            ImageUtils.setImageUrl(mContext, ivAvatar3, entity.list.get(2).imgphoto,
                    R.mipmap.avatar_default);
            tvName3.setText(entity.list.get(2).nickname);
            tvVoiceNum3.setText(entity.list.get(2).count + "个作品");
            if (!TextUtils.isEmpty(entity.list.get(2).addv)) {
                if (entity.list.get(2).addv.equals("1")) {
                    ivPicTag3.setVisibility(View.VISIBLE);
                } else {
                    ivPicTag3.setVisibility(View.GONE);
                }
            }
            gz3(entity.list.get(2));
        } else {
            lyAtten3.setVisibility(View.GONE);
        }
    }

    /**
     * Styles slot 1's follow button from isFri: "yes" shows 已关注 in gray, "ishxfri" shows 互相关注 in
     * gray, "no" or any other value shows the red follow style with the plus icon.
     */
    private void gz1(AttenListInfo.ListBean bean) {
        if (bean.isFri.equals("yes")) {
            tvAtten1.setTextColor(Color.parseColor("#999999"));
            tvAtten1.setText("已关注");
            lyAtten1.setBackgroundResource(R.drawable.bg_dcdc_line);
            ivJia1.setVisibility(View.GONE);
        } else if (bean.isFri.equals("no")) { // 未关注
            tvAtten1.setTextColor(Color.parseColor("#F2515D"));
            tvAtten1.setText("关 注");
            lyAtten1.setBackgroundResource(R.drawable.bg_atten_line);
            ivJia1.setVisibility(View.VISIBLE);
        } else if ("ishxfri".equals(bean.isFri)) {
            tvAtten1.setTextColor(Color.parseColor("#999999"));
            tvAtten1.setText("互相关注");
            lyAtten1.setBackgroundResource(R.drawable.bg_dcdc_line);
            ivJia1.setVisibility(View.GONE);
        } else {
            tvAtten1.setTextColor(Color.parseColor("#F2515D"));
            tvAtten1.setText("关 注");
            lyAtten1.setBackgroundResource(R.drawable.bg_atten_line);
            ivJia1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same mapping as gz1, applied to slot 2's views.
     */
    private void gz2(AttenListInfo.ListBean bean) {
        if (bean.isFri.equals("yes")) {
            tvAtten2.setTextColor(Color.parseColor("#999999"));
            tvAtten2.setText("已关注");
            lyAtten2.setBackgroundResource(R.drawable.bg_dcdc_line);
            ivJia2.setVisibility(View.GONE);
        } else if (bean.isFri.equals("no")) { // 未关注
            tvAtten2.setTextColor(Color.parseColor("#F2515D"));
            tvAtten2.setText("关 注");
            lyAtten2.setBackgroundResource(R.drawable.bg_atten_line);
            ivJia2.setVisibility(View.VISIBLE);
        } else if ("ishxfri".equals(bean.isFri)) {
            tvAtten2.setTextColor(Color.parseColor("#999999"));
            tvAtten2.setText("互相关注");
            lyAtten2.setBackgroundResource(R.drawable.bg_dcdc_line);
            ivJia2.setVisibility(View.GONE);
        } else {
            tvAtten2.setTextColor(Color.parseColor("#F2515D"));
            tvAtten2.setText("关 注");
            lyAtten2.setBackgroundResource(R.drawable.bg_atten_line);
            ivJia2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same mapping as gz1, applied to slot 3's views.
     */
    private void gz3(AttenListInfo.ListBean bean) {
        if (bean.isFri.equals("yes")) {
            tvAtten3.setTextColor(Color.parseColor("#999999"));
            tvAtten3.setText("已关注");
            lyAtten3.setBackgroundResource(R.drawable.bg_dcdc_line);
            ivJia3.setVisibility(View.GONE);
        } else if (bean.isFri.equals("no")) { // 未关注
            tvAtten3.setTextColor(Color.parseColor("#F2515D"));
            tvAtten3.setText("关 注");
            lyAtten3.setBackgroundResource(R.drawable.bg_atten_line);
            ivJia3.setVisibility(View.VISIBLE);
        } else if ("ishxfri".equals(bean.isFri)) {
            tvAtten3.setTextColor(Color.parseColor("#999999"));
            tvAtten3.setText("互相关注");
            lyAtten3.setBackgroundResource(R.drawable.bg_dcdc_line);
            ivJia3.setVisibility(View.GONE);
        } else {
            tvAtten3.setTextColor(Color.parseColor("#F2515D"));
            tvAtten3.setText("关 注");
            lyAtten3.setBackgroundResource(R.drawable.bg_atten_line);
            ivJia3.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Follows a user optimistically. type true redraws list row position and false redraws header
     * slot position; positions above 2 with false redraw nothing.
     */
    private void Addatten(final String unid, final int position, final boolean type) {
        final AttenListInfo.ListBean addBean = array.get(position);
        // Kept so onFail can restore the exact previous state.
        final String oldAddFri = addBean.isFri;
        // r_isfri tells whether that user already follows back. Example: r_isfri "yes" makes isFri
        // "ishxfri" and the button reads 互相关注; otherwise isFri becomes "yes" and it reads 已关注.
        if (array.get(position).r_isfri.equals("yes")) {
            array.get(position).isFri = "ishxfri";
        } else {
            array.get(position).isFri = "yes";
        }
        if (type) {
            // Payload 0 asks the adapter for a partial rebind of that row instead of a full one.
            Myadapter.notifyItemChanged(position, 0);
        } else {
            switch (position) {
                case 0:
                    gz1(array.get(position));
                    break;
                case 1:
                    gz2(array.get(position));
                    break;
                case 2:
                    gz3(array.get(position));
                    break;
            }
        }

        // r_unid names the user to follow; the extra true argument is passed to BaseTask alongside
        // the call.
        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        map.put("r_unid", unid);
        new BaseTask<>(mContext, RServices.get(mContext).addAtten(map), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity body) {
                if (body == null)
                    return;
                // Only ret "0" shows the toast and notifies other ranking types. Any other ret
                // keeps the optimistic state without rollback, since onFail is not called.
                if ("0".equals(body.getRet())) {
                    showSuccessToast("关注成功");
                    // Tagged with mType so this fragment's own subscriber skips it; its view was
                    // already updated above.
                    EventBus.getDefault().post(new AttenEvent(mType));
                }
            }

            @Override
            public void onFail(String message) {
                // Restores the saved value on the captured bean, so the rollback reaches the right
                // user even if array was replaced meanwhile.
                addBean.isFri = oldAddFri;
                redrawAtten(addBean, position, type);
            }
        });

    }

    /**
     * Unfollows optimistically, always setting isFri to "no"; it is reached only after the
     * confirmation dialog. Example: "ishxfri" becomes "no", and on failure it goes back to
     * "ishxfri".
     */
    private void Cancelatten(final String unid, final int position, final boolean type) {
        final AttenListInfo.ListBean cancelBean = array.get(position);
        final String oldCancelFri = cancelBean.isFri;
        array.get(position).isFri = "no";
        if (type) {
            Myadapter.notifyItemChanged(position, 0);
        } else {
            switch (position) {
                case 0:
                    gz1(array.get(position));
                    break;
                case 1:
                    gz2(array.get(position));
                    break;
                case 2:
                    gz3(array.get(position));
                    break;

            }
        }

        HashMap map = HttpParams.getRequestNetHashMap(mContext);
        map.put("r_unid", unid);
        new BaseTask<>(mContext, RServices.get(mContext).cancelAtten(map), true)
                .handleBodyResponse(new BaseTask.ResponseBodyListener() {
            @Override
            public void onSuccess(BaseEntity body) {
                if (body == null)
                    return;
                // Same ret "0" rule and event tagging as in Addatten.
                if ("0".equals(body.getRet())) {
                    showSuccessToast("取消成功");
                    EventBus.getDefault().post(new AttenEvent(mType));
                }
            }

            @Override
            public void onFail(String message) {
                cancelBean.isFri = oldCancelFri;
                redrawAtten(cancelBean, position, type);
            }
        });

    }

    /**
     * Repaints one follow button after a rollback. It returns early when the view is gone, because
     * the bound views are unbound after onDestroyView.
     */
    private void redrawAtten(AttenListInfo.ListBean bean, int position, boolean type) {
        if (getView() == null) {
            return;
        }
        // type true targets the list row; false picks the header slot by position, and positions
        // beyond 2 are ignored.
        if (type) {
            Myadapter.notifyItemChanged(position, 0);
        } else if (position == 0) {
            gz1(bean);
        } else if (position == 1) {
            gz2(bean);
        } else if (position == 2) {
            gz3(bean);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Header clicks: avatars open profiles, follow buttons toggle follow state, and tv_dialog
     * shows the rule text fetched by getRules.
     */
    @OnClick({R.id.iv_avatar1, R.id.iv_avatar2, R.id.iv_avatar3, R.id.ly_atten1, R.id.ly_atten2, R.id.ly_atten3, R.id.tv_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar1: // 第一位
                clickPic(0);
                break;
            case R.id.iv_avatar2: // 第二位
                clickPic(1);
                break;
            case R.id.iv_avatar3: // 第三位
                clickPic(2);
                break;
            case R.id.ly_atten1: // 关注/取消
                clickGZ(0);
                break;
            case R.id.ly_atten2: // 关注/取消
                clickGZ(1);
                break;
            case R.id.ly_atten3: // 关注/取消
                clickGZ(2);
                break;
            case R.id.tv_dialog: // 规则说明
                // Uses dialogMsg as it is at tap time, which may still be empty if getRules has
                // not succeeded.
                RegulatingDialogFragment regulatingDialogFragment = RegulatingDialogFragment.newInstance(dialogMsg);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                regulatingDialogFragment.show(transaction, "sy");
                break;
        }
    }

    // 点击头像进入个人主页
    private void clickPic(int i) {
        // The bound check makes avatar taps do nothing before data arrive or when fewer than i + 1
        // entries were returned.
        if (i < array.size()) {
            Intent intent = new Intent(mContext, PersonActivity.class);
            intent.putExtra("unid", array.get(i).unid);
            startActivity(intent);
        }
    }

    /**
     * Header counterpart of the row child-click listener, passing false so changes redraw the
     * header slot instead of a list row.
     */
    private void clickGZ(final int pos) {
        if (!IsLogined.isLogined(mContext)) {
            return;
        }
        // Guards slots that have no entry, since the follow buttons of slots 2 and 3 can be tapped
        // only when visible but slot 1's is always bound.
        if (pos >= array.size()) {
            return;
        }
        final AttenListInfo.ListBean info = array.get(pos);
        if (info == null) {
            return;
        }
        if (!"yes".equals(info.isFri) && !"ishxfri".equals(info.isFri)) {
            Addatten(info.unid, pos, false);
        } else {
            CancelAttenDialogFragment dialogFragment = CancelAttenDialogFragment.newInstance();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            dialogFragment.setCallbackListener(new CancelAttenDialogFragment.callbackListener() {
                @Override
                public void callback() {
                    Cancelatten(info.unid, pos, false);
                }
            });
            dialogFragment.show(transaction, "cancelatten");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onAttach.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads when another ranking type reports a follow change. An event with a null type also
     * reloads, and an event of this fragment's own type is ignored because this list was already
     * updated optimistically.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AttenChage(AttenEvent attenEvent) {
        if (attenEvent == null || attenEvent.type == null) {
            getData();
        } else {
            if (!attenEvent.type.equals(mType)) {
                // 列表更新
                getData();
            }
        }

    }
}
