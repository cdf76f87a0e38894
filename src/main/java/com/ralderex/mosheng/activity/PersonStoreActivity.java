/*
 * Shows a user's favorite folders as two swipeable pages, one for folders they created and one for
 * folders they liked, with a tab strip above them. init reads the intent to choose owner or
 * visitor wording into mSubTitleArr, mTitleStr and isMine, and then builds the pager and the tab
 * strip, both of which read mSubTitleArr. The owner's header button posts a CreateFolderEvent for
 * other listeners to handle. setNewSubTitle lets callers add a count to a tab label. The private
 * folder-creation helpers add new folders to mList and hand that list to MyApplication.
 */
package com.ralderex.mosheng.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.DialogFolderNew;
import com.ralderex.mosheng.entity.FolderEntity;
import com.ralderex.mosheng.entity.PayTypeEntity;
import com.ralderex.mosheng.entity.event.CreateFolderEvent;
import com.ralderex.mosheng.fragment.PersonStoreLoveFragment;
import com.ralderex.mosheng.fragment.PersonStoreSelfFragment;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.LogUtil;
import com.ralderex.mosheng.util.SharedPreferencesUtil;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class PersonStoreActivity extends BaseHeaderActivity {

    /**
     * Intent extra keys: the target user's unid, a store value passed to both page fragments, and
     * a flag that chooses owner mode.
     */
    public static final String KEY_R_UNID    = "r_unid";
    public static final String KEY_STORE     = "r_store";
    public static final String KEY_FROM_OWNER = "from_owner";

    @BindView(R.id.magic_indicator) MagicIndicator magicIndicator;
    @BindView(R.id.person_store_viewpage) NoScrollViewPager   mViewPager;

    /**
     * Tab labels in page order. Index 0 is the self-created page and index 1 is the liked page,
     * which matches mFragmentArr.
     */
    private List<PayTypeEntity>   mSubTitleArr = new ArrayList<>();
    /**
     * Holds only the folders created while this activity is alive, since it starts empty and only
     * AddFav and saveFolder add to it.
     */
    private ArrayList<FolderEntity> mList      = new ArrayList<>();
    List<Fragment> mFragmentArr = new ArrayList<>();
    String rUnid;
    String store;
    String      mTitleStr = "";
    boolean     isMine    = false;

    MyCommonNavigatorAdapter mCommonNavigatorAdapter;

    @Override
    protected void initHeader(TextView titleTv, ImageView leftIv, ImageView rightIv) {
        titleTv.setText(mTitleStr);
        if (isMine) {
            rightIv.setVisibility(View.VISIBLE);
            rightIv.setImageResource(R.mipmap.ic_addfav);
            rightIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new CreateFolderEvent());
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_person_store;
    }

    @Override
    protected void init() {
        // The tab labels are filled before initFragment and initMagicIndicator, because both
        // adapters read mSubTitleArr to count and label the tabs.
        rUnid = getIntent().getStringExtra(PersonStoreActivity.KEY_R_UNID);
        store = getIntent().getStringExtra(PersonStoreActivity.KEY_STORE);
        if (getIntent().getBooleanExtra(PersonStoreActivity.KEY_FROM_OWNER, false)) {
            mSubTitleArr.add(new PayTypeEntity("1", "自创收藏夹"));
            mSubTitleArr.add(new PayTypeEntity("2", "喜欢收藏夹"));
            mTitleStr = "我的收藏夹";
            isMine = true;
        } else {
            mSubTitleArr.add(new PayTypeEntity("1", "TA自创的"));
            mSubTitleArr.add(new PayTypeEntity("2", "TA喜欢的"));
            mTitleStr = "TA的收藏夹";
            isMine = false;
        }
        initFragment();
        initMagicIndicator();
    }

    private void initFragment() {
        PersonStoreSelfFragment self  = PersonStoreSelfFragment.newInstance(rUnid, store);
        PersonStoreLoveFragment love = PersonStoreLoveFragment.newInstance(rUnid, store);

        mFragmentArr.add(self);
        mFragmentArr.add(love);

        // A limit equal to the page count (2) keeps both pages alive, so swiping back does not
        // rebuild either fragment.
        mViewPager.setOffscreenPageLimit(mFragmentArr.size());
        mViewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
    }

    private void addFav() {
        // The final true argument is passed through to DialogFolderNew. When the user confirms, a
        // logged-in user's folder is created through the server; otherwise it is kept locally.
        DialogFolderNew.showDialog(PersonStoreActivity.this, new DialogFolderNew.OnOkListener() {
            @Override
            public void OnOkClick(final String name) {
                if (MyApplication.isLogined()) {
                    AddFav(name);
                } else {
                    saveFolder(name);
                }
            }
        }, true);
    }

    private void AddFav(final String name) {
        // Adds the folder name to the shared request parameters, and the server returns the new
        // folder's id as the first list element.
        HashMap requestNetHashMap = HttpParams.getRequestNetHashMap(mContext);
        requestNetHashMap.put("folder_name", name);
        new BaseTask<>(mContext, RServices.get(mContext).AddFavorite(requestNetHashMap)).handleErroResponse(new BaseTask.ResponseErroListener<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // If the result is null or empty, nothing is stored and mList is unchanged.
                // Otherwise the returned id is saved under the current user's unid, but only when
                // that unid is not empty.
                if (result != null && result.size() > 0) {
                    FolderEntity entity = new FolderEntity(name, result.get(0));
                    if (MyApplication.isLogined() && !TextUtils.isEmpty(MyApplication.getUnid())) {
                        SharedPreferencesUtil.getInstance().saveInfo(MyApplication.getUnid(), entity.id);
                    }

                    mList.add(entity);
                    MyApplication.setNewFolderEntities(mList);
                }
            }

            @Override
            public void onFail(String msg) {
                // A null message produces no toast, so the failure passes silently.
                if (msg != null)
                    showErrorToast(msg);
            }
        });
    }

    private void saveFolder(String s) {
        // Compares against the exact titles in mList, so a name differing only in case or spacing
        // still counts as new. On a match, a toast is shown and nothing is added.
        boolean isEqual = false;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).title.equals(s)) {
                isEqual = true;
            }
        }
        if (isEqual) {
            ToastUtil.showError(mContext, "该收藏夹已存在,请勿重复创建");
            return;
        }

        // Local folders have no server id, so the value from MyApplication.getTime() serves as the
        // id.
        FolderEntity entity = new FolderEntity(s, MyApplication.getTime());
        mList.add(entity);
        MyApplication.setFolderEntities(mList);
    }

    private class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragments built in initFragment rather than new ones, so page positions
            // 0 and 1 always map to the same instances.
            return mFragmentArr.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentArr.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSubTitleArr.get(position).title;
        }
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs to share the strip's width. ViewPagerHelper.bind then
        // drives tab selection from pager scrolling.
        commonNavigator.setAdjustMode(true);
        mCommonNavigatorAdapter = new MyCommonNavigatorAdapter();
        commonNavigator.setAdapter(mCommonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    /**
     * Requires initMagicIndicator to have run, since it calls notifyDataSetChanged on the adapter.
     * A position outside 0..1 throws IndexOutOfBoundsException.
     */
    public void setNewSubTitle(int position, int newNum) {
        LogUtil.i("PersonStoreActivity_log2", "index = " + position + ", text = " + mSubTitleArr.get(position).title + newNum);
        String oldTitle = mSubTitleArr.get(position).title;
        // Strips any earlier count, cutting at the first double space, so repeated calls replace
        // the count instead of adding to it. For example, "Mine" with 5 becomes "Mine  5", and a
        // later call with 7 gives "Mine  7".
        if (mSubTitleArr.get(position).title.contains("  ")) {
            oldTitle = mSubTitleArr.get(position).title.substring(0, mSubTitleArr.get(position).title.indexOf("  "));
        }
        mSubTitleArr.get(position).title = oldTitle + "  " + newNum;
        // Causes the title views to be rebuilt, so getTitleView reads the updated label from
        // mSubTitleArr.
        mCommonNavigatorAdapter.notifyDataSetChanged();
    }

    class MyCommonNavigatorAdapter extends CommonNavigatorAdapter {

        @Override
        public int getCount() {
            return mSubTitleArr == null ? 0 : mSubTitleArr.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, final int index) {
            // Each tab wraps the magic_title layout. The final tv is captured so that the
            // selection callbacks restyle this tab's own text.
            final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
            View customLayout = View.inflate(mContext, R.layout.magic_title, null);
            final TextView tv = (TextView) customLayout.findViewById(R.id.tv_title);
            tv.setText(mSubTitleArr.get(index).title);
            LogUtil.i("PersonStoreActivity_log1", "text = " + mSubTitleArr.get(index).title);
            commonPagerTitleView.setContentView(customLayout);
            commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                @Override
                public void onSelected(int index, int totalCount) {
                    // The selected tab is shown bold at 16 in dark grey, and deselected tabs go
                    // back to normal weight at 14 in lighter grey.
                    tv.setTextColor(0xFF333333);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv.setTextSize(16);
                }

                @Override
                public void onDeselected(int index, int totalCount) {
                    tv.setTextColor(0xFF666666);
                    tv.setTextSize(14);
                    tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                }
            });

            commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a tab jumps the pager to that page. The pager's scroll then updates
                    // the tab selection through ViewPagerHelper.
                    mViewPager.setCurrentItem(index);
                }
            });

            return commonPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // No indicator is supplied, so the selected tab is marked only by its text style.
            return null;
        }
    }
}
