/*
 * Shows a user's works by putting one NewPersonageItemFragment into a container. The header title
 * and the owner's right button depend on the from_owner extra. The owner's button opens
 * OriginalVoiceActivity.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;

public class PersonWorksActivity extends BaseHeaderActivity {

    public static final String KEY_R_UNID      = "r_unid";
    public static final String KEY_FROM_OWNER  = "from_owner";

    String                     mTitleStr;
    boolean                    isMine = false;

    @Override
    protected void initHeader(TextView titleTxt, ImageView goBackImg, ImageView rightImg) {
        // Uses mTitleStr and isMine, which getData sets. Before that, the title is null and no
        // button is shown.
        titleTxt.setText(mTitleStr);
        if (isMine) {
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setImageResource(R.mipmap.ori_voice_package_record);
            rightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(mContext, OriginalVoiceActivity.class));
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_person_works;
    }

    @Override
    protected void init() {
        getData();
    }

    private void getData() {
        String  rUnid     = getIntent().getStringExtra(KEY_R_UNID);
        boolean fromOwner = getIntent().getBooleanExtra(KEY_FROM_OWNER, false);
        NewPersonageItemFragment fragment;
        if (fromOwner) {
            mTitleStr = "我的作品";
            isMine = true;
            // In owner mode, an empty unid is passed instead of the intent's value, along with the
            // owner flag.
            fragment = NewPersonageItemFragment.newInstance("", fromOwner);
        } else {
            mTitleStr = "TA的作品";
            isMine = false;
            fragment = NewPersonageItemFragment.newInstance(rUnid, fromOwner);
        }

        // A new fragment is always built above, but it is dropped when the container already holds
        // one.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Shows the fragment already in the container, e.g. one restored after recreation.
        // Otherwise it is added to the container.
        Fragment existing = fm.findFragmentById(R.id.person_works_container);
        if (existing != null) {
            fragmentTransaction.show(existing);
        } else {
            fragmentTransaction.add(R.id.person_works_container, fragment);
        }
        // Allowing state loss lets the commit go through even after the activity's state has been
        // saved, at the cost of the change not being kept if that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
