/*
 * A dialog that pages through four record-guide screens in a ViewPager. The pages and adapter are
 * built in onStart, not in init, and only when the pager has no adapter yet, so restarting the
 * dialog keeps the existing pages. finishGuide is a public way to close it.
 */
package com.ralderex.mosheng.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.FragVpAdapter;
import com.ralderex.mosheng.base.BaseDialogFragment;
import com.ralderex.mosheng.fragment.RecordGuideFrag1;
import com.ralderex.mosheng.fragment.RecordGuideFrag2;
import com.ralderex.mosheng.fragment.RecordGuideFrag3;
import com.ralderex.mosheng.fragment.RecordGuideFrag4;

import java.util.ArrayList;

public class RecordGuideDialogFragment extends BaseDialogFragment {

    @BindView(R.id.dialog_record_guide_vp)
    ViewPager               mViewPager;

    ArrayList<Fragment>     mFragArr = new ArrayList<>();


    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_record_guide;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }

    public void finishGuide() {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mViewPager != null && mViewPager.getAdapter() != null) {
            return;
        }
        mFragArr.clear();
        mFragArr.add(new RecordGuideFrag1());
        mFragArr.add(new RecordGuideFrag2());
        mFragArr.add(new RecordGuideFrag3());
        mFragArr.add(new RecordGuideFrag4());

        // A limit of 4 keeps every guide page in memory, so pages are not rebuilt as the user
        // swipes back and forth.
        int limit = mFragArr.size();
        try {
            mViewPager.setOffscreenPageLimit(limit);

            // The child fragment manager is used because the pages live inside this dialog
            // fragment.
            FragVpAdapter adapter = new FragVpAdapter(getChildFragmentManager(), mFragArr);
            mViewPager.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
