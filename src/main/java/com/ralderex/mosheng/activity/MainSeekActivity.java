package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.FlowData;
import com.ralderex.mosheng.entity.SeekTypeEntity;
import com.ralderex.mosheng.entity.ViewPagerSelected;
import com.ralderex.mosheng.entity.event.SearchEvent;
import com.ralderex.mosheng.fragment.SeekFavFragment;
import com.ralderex.mosheng.fragment.SeekMusicFragment;
import com.ralderex.mosheng.fragment.SeekPackageFragment;
import com.ralderex.mosheng.fragment.SeekPersonFragment;
import com.ralderex.mosheng.fragment.SeekRoomFragment;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.EmojiInputFilter;
import com.ralderex.mosheng.util.ViewpagerUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import android.text.InputFilter;

/**
 * 搜索：先显示大家都在搜，输入关键字后显示语音包/单曲/收藏夹/用户/房间五个结果页。
 * 结果页（标题和顺序取自搜索类型）通过 getKeyWords() 取首次关键字，之后的关键字用 SearchEvent 通知（type = 页的 TYPE，
 * 也是发给服务端的搜索类型：0 语音包，1 用户，2 单曲，3 收藏夹，4 房间（用自己的房间搜索））。
 */
public class MainSeekActivity extends BaseActivityV2 implements TextView.OnEditorActionListener, View.OnClickListener {
    private EditText mEtSeek;
    private LinearLayout mLlHot;
    private LinearLayout mLlResult;
    private MagicIndicator mMagicIndicator;
    private ViewPager mViewPager;
    private String mKeyWords = "";
    private int mTypeCount;
    private List<SeekTypeEntity.ListBean> mSeekTypes;
    private final List<Integer> mPageTypes = new ArrayList<>();

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main_seek;
    }

    @Override
    protected void init() {
        mEtSeek = (EditText) findViewById(R.id.et_seek);
        mLlHot = (LinearLayout) findViewById(R.id.ll_hot);
        mLlResult = (LinearLayout) findViewById(R.id.ll_result);
        mMagicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mEtSeek.setFilters(new InputFilter[]{new EmojiInputFilter()});
        mEtSeek.setOnEditorActionListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.iv_clear).setOnClickListener(this);
        getSeekType();
    }

    // 搜索类型：结果页的标题和顺序（取不到时用默认的几页）；之后再取大家都在搜
    private void getSeekType() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<SeekTypeEntity>(mContext, RServices.get(mContext).getSeekType(params)).handleErroResponse(new BaseTask.ResponseErroListener<SeekTypeEntity>() {
            @Override
            public void onSuccess(SeekTypeEntity data) {
                mSeekTypes = data.list;
                getFlowData();
            }

            @Override
            public void onFail(String errorMsg) {
                getFlowData();
            }
        });
    }

    public String getKeyWords() {
        return mKeyWords;
    }

    // 大家都在搜
    private void getFlowData() {
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<FlowData>(mContext, RServices.get(mContext).getFlowData(params)).handleErroResponse(new BaseTask.ResponseErroListener<FlowData>() {
            @Override
            public void onSuccess(FlowData data) {
                if (data.list == null) return;
                for (final String word : data.list) {
                    View row = View.inflate(mContext, R.layout.row_text, null);
                    TextView tv = (TextView) row.findViewById(R.id.tv_text);
                    tv.setText(word);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mEtSeek.setText(word);
                            search();
                        }
                    });
                    mLlHot.addView(row);
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    private void search() {
        String keyWords = mEtSeek.getText().toString().trim();
        if (TextUtils.isEmpty(keyWords)) {
            showErrorToast("请输入搜索内容");
            return;
        }
        mKeyWords = keyWords;
        if (mTypeCount == 0) {
            // 第一次搜索：建结果页，各页在 loadData 中读取 getKeyWords()
            mLlHot.setVisibility(View.GONE);
            mLlResult.setVisibility(View.VISIBLE);
            initPages();
        } else {
            for (int type : mPageTypes) {
                EventBus.getDefault().post(new SearchEvent(keyWords, type));
            }
        }
    }

    private void initPages() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<SeekTypeEntity.ListBean> types = mSeekTypes;
        if (types == null || types.isEmpty()) {
            types = new ArrayList<>();
            int[] ids = {0, 2, 3, 1, 4};
            String[] names = {"语音包", "单曲", "收藏夹", "用户", "房间"};
            for (int i = 0; i < ids.length; i++) {
                SeekTypeEntity.ListBean bean = new SeekTypeEntity.ListBean();
                bean.type = ids[i];
                bean.typename = names[i];
                types.add(bean);
            }
        }
        for (SeekTypeEntity.ListBean bean : types) {
            Fragment page = bean.type == 0 ? new SeekPackageFragment() : bean.type == 1 ? new SeekPersonFragment()
                    : bean.type == 2 ? new SeekMusicFragment() : bean.type == 3 ? new SeekFavFragment()
                    : bean.type == 4 && "yes".equals(MyApplication.getInstance().mRoomOn) ? new SeekRoomFragment() : null;
            if (page == null) continue;
            fragments.add(withType(page, bean.type));
            mPageTypes.add(bean.type);
            titles.add(bean.typename);
        }
        mTypeCount = fragments.size();
        mViewPager.setOffscreenPageLimit(mTypeCount);
        mViewPager.setAdapter(new FragVpAdapter(getSupportFragmentManager(), fragments));
        ViewpagerUtils.initMagicIndicator(mContext, mViewPager, mMagicIndicator, titles, new ViewPagerSelected() {
            @Override
            public void selected(int pos) {
            }
        });
    }

    private static Fragment withType(Fragment fragment, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_clear:
                mEtSeek.setText("");
                break;
            default:
                break;
        }
    }
}
