/*
 * Lets the user pick labels for a voice package from tabbed categories and hands the picks back to
 * the caller. `init` reads a comma-separated `label` extra, fills up to three slots and `mlab`,
 * then calls `getData`. When the label categories load, `initViewPager` builds one fragment per
 * category and marks the names already chosen. It also seeds `mylabel` with them. The fragments
 * get this activity, and `setLabelUI` and the public `mylabel` list are the shared state they can
 * change. Save returns `mylabel` with result code 6, and tapping a filled slot empties it and
 * posts a `LabelRefresh` event.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.MyViewpagerAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.AllLabelEntity;
import com.ralderex.mosheng.entity.LabelSeleteInfo;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.entity.event.LabelRefresh;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.ViewpagerUtils;
import com.ralderex.mosheng.widget.NoScrollViewPager;
import com.ralderex.mosheng.widget.StateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

public class AddLabelActivity extends BaseActivityV2 {


    /**
     * Bound in `onCreate` through `AddLabelActivity_ViewBinding`. Each `tvLabelN` is the
     * placeholder shown while slot N is empty, and each `tvLabelSeN` shows the name chosen for it;
     * exactly one of the pair is visible.
     */
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.header_tv_text)
    TextView headerTvText;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.fr_header)
    FrameLayout frHeader;
    @BindView(R.id.tv_label_1)
    TextView tvLabel1;
    @BindView(R.id.tv_label_2)
    TextView tvLabel2;
    @BindView(R.id.tv_label_3)
    TextView tvLabel3;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tv_label_se1)
    TextView tvLabelSe1;
    @BindView(R.id.tv_label_se2)
    TextView tvLabelSe2;
    @BindView(R.id.tv_label_se3)
    TextView tvLabelSe3;

    /**
     * Tab titles for the indicator, added only for categories that have both a `biglabel` and a
     * `label_list`.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private String labelid = "";
    /**
     * Raw comma-separated label names passed in by the caller.
     */
    private String label;
    /**
     * Labels currently selected, returned on save. `initViewPager` seeds it from the preselected
     * names, and `setLabelUI` and the slot clicks add to it or remove from it.
     */
    public ArrayList<LabelSeleteInfo> mylabel = new ArrayList<>();
    /**
     * Preselected names in slot order, at most three, since only `str[0]` to `str[2]` are read.
     */
    private List<String> mlab = new ArrayList<>();
    /**
     * Pages for the view pager, one per category whose `label_list` is not null.
     */
    private ArrayList<Fragment> mClassz;


    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_label;
    }

    @Override
    protected void init() {

        mClassz = new ArrayList<Fragment>();
        // Stays in the loading state until the `getData` callback shows content or the empty view.
        mStateView.showLoading();
        headerTvText.setText("添加标签");

        // Example: the extra `"a,b"` puts `"a"` in slot 1 and `"b"` in slot 2, leaves slot 3 on
        // its placeholder, and sets `mlab` to `[a, b]`. Names after the third are dropped.
        if (getIntent().getExtras() != null) {
            label = getIntent().getStringExtra("label");
            if (!TextUtils.isEmpty(label)) {
                String[] str = label.split(",");
                if (str.length > 0) {
                    tvLabel1.setVisibility(View.GONE);
                    tvLabelSe1.setVisibility(View.VISIBLE);
                    tvLabelSe1.setText(str[0]);
                    mlab.add(str[0]);

                }
                if (str.length > 1) {
                    tvLabel2.setVisibility(View.GONE);
                    tvLabelSe2.setVisibility(View.VISIBLE);
                    tvLabelSe2.setText(str[1]);
                    mlab.add(str[1]);

                }
                if (str.length > 2) {
                    tvLabel3.setVisibility(View.GONE);
                    tvLabelSe3.setVisibility(View.VISIBLE);
                    tvLabelSe3.setText(str[2]);
                    mlab.add(str[2]);
                }
            }
        }

        getData();

    }

    /**
     * Preselected names are matched by exact label text. Each match becomes a `LabelSeleteInfo`
     * with `isadd` false, because the slot already shows it, and its list entry is flagged
     * `check`. Matching stops once `mylabel` holds three entries.
     */
    private void initViewPager(List<AllLabelEntity.ListBean> data) {
        for (AllLabelEntity.ListBean item : data) {
            if (item.biglabel != null && item.label_list != null) mList.add(item.biglabel);
            if (item.label_list != null) {

                //初始化Table 标签状态
                for (int i = 0; i < mlab.size(); i++) {
                    for (int j = 0; j < item.label_list.size(); j++) {
                        if (mlab.get(i).equals(item.label_list.get(j).label)) {
                            LabelSeleteInfo info = new LabelSeleteInfo(item.label_list.get(j).labelid, item.label_list.get(j).label);
                            info.isadd = false;
                            mylabel.add(info);
                            item.label_list.get(j).check = true;
                        }
                        // Breaks only the inner scan. The check below also stops the outer loop
                        // for this category.
                        if (mylabel.size() == 3) break;
                    }
                    if (mylabel.size() == 3) break;
                }

                // A page is made even when the category has no title, as long as it has a label
                // list.
                LabelTypeListFrg frg = LabelTypeListFrg.newInstance(item.label_list);
                frg.setAddLabelActivity(this);
                mClassz.add(frg);
            }
        }

        // With no category lists, the pager and indicator are left unset, and the content state
        // shown by `onSuccess` stays up.
        if (mClassz.size() == 0) return;
        try {
            // An offscreen limit as large as the tab count keeps every category page alive while
            // swiping, so the check states held in each fragment are not rebuilt.
            viewPager.setOffscreenPageLimit(mList.size());
            viewPager.setAdapter(new MyViewpagerAdapter(getSupportFragmentManager(), mClassz));
            ViewpagerUtils.initMagicIndicator(mContext, viewPager, magicIndicator, mList, new ViewPagerSelected() {
                @Override
                public void selected(int change) {
                    MobclickAgent.onEvent(mContext, "voice_add_label", "语音包添加标签-点击语音分类" + mList.get(change));
                }
            });
        } catch (Exception e) {
            // Any failure while setting up the pager or indicator is only printed, which leaves
            // the screen without tabs.
            e.printStackTrace();

        }
    }

    /**
     * Loads all label categories with the common request params. This is also the retry action of
     * the empty view.
     */
    private void getData() {
        HashMap params = HttpParams.getRequestNetHashMap(mContext);
        BaseTask<AllLabelEntity> task = new BaseTask<>(mContext, RServices.get(mContext).getAllLabelType(params));
        task.handleResponse(new BaseTask.ResponseListener<AllLabelEntity>() {
            @Override
            public void onSuccess(AllLabelEntity data) {
                // Content is shown first, and `showEp` replaces it when the list is null or empty.
                mStateView.showContent();
                if (data == null || data.list == null || data.list.size() == 0) {
                    showEp();
                    return;
                }
                initViewPager(data.list);
            }

            @Override
            public void onFail() {
                showEp();
            }
        });
    }

    /**
     * Shows the no-data layout, and a refresh from it calls `getData` again. Used both for a
     * failed request and for an empty result.
     */
    public void showEp() {
        mStateView.setEmptyResource(R.layout.no_data);
        mStateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                getData();
            }
        });
    }


    /**
     * Applies at most one pending change per call, because every branch ends with `break`. An
     * entry flagged `isremove` is removed, together with the slot whose text equals its name. An
     * entry flagged `isadd` goes into the first slot with empty text, and its flag is cleared.
     * Example: slots `"a"`, `""`, `"c"` and a new `"b"` flagged `isadd` put `"b"` into slot 2. If
     * all three slots are filled, the entry keeps `isadd` and nothing changes.
     */
    public void setLabelUI() {

        for (int i = 0; i < mylabel.size(); i++) {

            //点击tab 上的 移除按钮移除
            if (mylabel.get(i).isremove) {
                if (mylabel.get(i).name.equals(tvLabelSe1.getText().toString())) {
                    tvLabel1.setVisibility(View.VISIBLE);
                    tvLabelSe1.setVisibility(View.GONE);
                    tvLabelSe1.setText("");
                    // Removing by index is safe only because the loop breaks right after, before
                    // the shifted list is read again.
                    mylabel.remove(i);
                    break;
                }
                if (mylabel.get(i).name.equals(tvLabelSe2.getText().toString())) {
                    tvLabel2.setVisibility(View.VISIBLE);
                    tvLabelSe2.setVisibility(View.GONE);
                    tvLabelSe2.setText("");
                    mylabel.remove(i);
                    break;
                }

                if (mylabel.get(i).name.equals(tvLabelSe3.getText().toString())) {
                    tvLabel3.setVisibility(View.VISIBLE);
                    tvLabelSe3.setVisibility(View.GONE);
                    tvLabelSe3.setText("");
                    mylabel.remove(i);
                    break;
                }
            }

            //初始化把已经选择的labal加到 tab 上面
            if (mylabel.get(i).isadd) {
                // An `isremove` entry that matched no slot still falls through to this check.
                String name = mylabel.get(i).name;
                if (tvLabelSe1.getText().toString().length() == 0) {
                    tvLabel1.setVisibility(View.GONE);
                    tvLabelSe1.setVisibility(View.VISIBLE);
                    tvLabelSe1.setText(name);
                    mylabel.get(i).isadd = false;
                    break;
                }
                if (tvLabelSe2.getText().toString().length() == 0) {
                    tvLabel2.setVisibility(View.GONE);
                    tvLabelSe2.setVisibility(View.VISIBLE);
                    tvLabelSe2.setText(name);
                    mylabel.get(i).isadd = false;
                    break;
                }

                if (tvLabelSe3.getText().toString().length() == 0) {
                    tvLabel3.setVisibility(View.GONE);
                    tvLabelSe3.setVisibility(View.VISIBLE);
                    tvLabelSe3.setText(name);
                    mylabel.get(i).isadd = false;
                    break;
                }
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after `super.onCreate`, so the bound fields are null until this line.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_cancel, R.id.tv_save, R.id.tv_label_se1, R.id.tv_label_se2, R.id.tv_label_se3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Finishes without `setResult`, so the caller receives `RESULT_CANCELED`.
                MobclickAgent.onEvent(mContext, "voice_add_label", "语音包添加标签-点击取消");
                finish();
                break;
            case R.id.tv_save:
                MobclickAgent.onEvent(mContext, "voice_add_label", "语音包添加标签-点击完成");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // `LabelSeleteInfo` must be `Parcelable` for this call. The caller reads the list
                // under `label_bean` when its result code is 6.
                bundle.putParcelableArrayList("label_bean", mylabel);
                intent.putExtras(bundle);
                setResult(6, intent);
                finish();
                break;
            case R.id.tv_label_se1:
                MobclickAgent.onEvent(mContext, "voice_add_label", "语音包添加标签-选择标签1");
                // The slot is hidden even when no entry matches. Its text, which setLabelUI uses
                // to judge emptiness, is cleared after the lookup either way.
                tvLabel1.setVisibility(View.VISIBLE);
                tvLabelSe1.setVisibility(View.GONE);


                // Only the first entry whose name equals the slot text is removed. Its name is
                // posted on the default `EventBus` before removal, so subscribers can clear that
                // label.
                for (int i = 0; i < mylabel.size(); i++) {
                    if (tvLabelSe1.getText().toString().equals(mylabel.get(i).name)) {
                        EventBus.getDefault().post(new LabelRefresh(mylabel.get(i).name));
                        tvLabelSe1.setText("");
                        mylabel.remove(i);
                        break;
                    }
                }
                tvLabelSe1.setText("");

                break;
            case R.id.tv_label_se2:
                MobclickAgent.onEvent(mContext, "voice_add_label", "语音包添加标签-选择标签2");
                // Same steps as slot 1, for the second slot.
                tvLabel2.setVisibility(View.VISIBLE);
                tvLabelSe2.setVisibility(View.GONE);


                for (int i = 0; i < mylabel.size(); i++) {
                    if (tvLabelSe2.getText().toString().equals(mylabel.get(i).name)) {
                        EventBus.getDefault().post(new LabelRefresh(mylabel.get(i).name));
                        tvLabelSe2.setText("");
                        mylabel.remove(i);
                        break;
                    }
                }
                tvLabelSe2.setText("");

                break;
            case R.id.tv_label_se3:
                MobclickAgent.onEvent(mContext, "voice_add_label", "语音包添加标签-选择标签3");
                // Same steps as slot 1, for the third slot.
                tvLabel3.setVisibility(View.VISIBLE);
                tvLabelSe3.setVisibility(View.GONE);


                for (int i = 0; i < mylabel.size(); i++) {
                    if (tvLabelSe3.getText().toString().equals(mylabel.get(i).name)) {
                        EventBus.getDefault().post(new LabelRefresh(mylabel.get(i).name));
                        tvLabelSe3.setText("");
                        mylabel.remove(i);
                        break;
                    }
                }
                tvLabelSe3.setText("");

                break;
            default:
                break;
        }
    }

}
