/*
 * Shows the third page of a guide from frag_record_guide_3, with an empty init. Its close image
 * calls finishGuide on the parent fragment when that parent is a RecordGuideDialogFragment, which
 * ends the guide.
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

public class RecordGuideFrag3 extends BaseFragmentV2 {

    @BindView(R.id.guide_close_3_img)
    ImageView mCloseImg;

    /**
     * Creates the page without arguments; none are read later.
     */
    public static RecordGuideFrag3 newInstance() {
        RecordGuideFrag3 frag3 = new RecordGuideFrag3();
        return frag3;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.frag_record_guide_3;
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
     * The binding class wires the close image's clicks to this method.
     */
    @OnClick({R.id.guide_close_3_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guide_close_3_img:
                // Without a RecordGuideDialogFragment parent, such as a null parent or a different
                // host, the tap is ignored.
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
