/*
 * Shows the second page of a guide from frag_record_guide_2, and init adds no setup. Tapping its
 * close image asks the parent RecordGuideDialogFragment to end the guide through finishGuide, and
 * does nothing under any other parent.
 */
package com.ralderex.mosheng.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.RecordGuideDialogFragment;

public class RecordGuideFrag2 extends BaseFragmentV2 {

    @BindView(R.id.guide_close_2_img)
    ImageView mCloseImg;

    /**
     * A no-argument factory; the page reads no arguments.
     */
    public static RecordGuideFrag2 newInstance() {
        RecordGuideFrag2 frag2 = new RecordGuideFrag2();
        return frag2;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_record_guide_2;
    }

    @Override
    protected void init() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Clicks on the close image reach this method through the binding class.
     */
    @OnClick({R.id.guide_close_2_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_close_2_img:
                // The instanceof test is false for a null parent or another fragment type, so in
                // those cases the click has no effect.
                if (getParentFragment() instanceof RecordGuideDialogFragment) {
                    RecordGuideDialogFragment fragment = (RecordGuideDialogFragment) getParentFragment();
                    if (fragment != null) {
                        fragment.finishGuide();
                    }
                }
                break;
        }
    }
}
