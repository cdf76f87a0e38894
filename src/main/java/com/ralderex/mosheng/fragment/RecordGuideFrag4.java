/*
 * Shows the fourth page of a guide from frag_record_guide_4, with nothing done in init. Tapping
 * the text view record_wish_tv calls finishGuide on the parent fragment when that parent is a
 * RecordGuideDialogFragment, which closes the guide.
 */
package com.ralderex.mosheng.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseFragmentV2;
import com.ralderex.mosheng.dialog.RecordGuideDialogFragment;

public class RecordGuideFrag4 extends BaseFragmentV2 {

    @BindView(R.id.record_wish_tv)
    TextView mWishTv;

    /**
     * A no-argument factory; nothing is put into the fragment's arguments.
     */
    public static RecordGuideFrag4 newInstance() {
        RecordGuideFrag4 frag4 = new RecordGuideFrag4();
        return frag4;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_record_guide_4;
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
     * Unlike the other pages, the click target here is a text view rather than a close image.
     */
    @OnClick({R.id.record_wish_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.record_wish_tv:
                // When this page is not nested in a RecordGuideDialogFragment, including when the
                // parent is null, the tap has no effect.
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
