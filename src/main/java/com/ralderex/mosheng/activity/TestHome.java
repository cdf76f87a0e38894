/*
 * Fragment that only inflates the test layout.
 */
package com.ralderex.mosheng.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseFragment;

public class TestHome extends BaseFragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.test, container, false);

        return view;
    }

    /**
     * Saves the given string under the "type" key of the fragment's arguments, so the value is
     * kept when the system recreates the fragment.
     */
    public static TestHome newInstance(String msg) {

        Bundle bundle = new Bundle();
        bundle.putString("type", msg);

        TestHome mMain_zp = new TestHome();
        mMain_zp.setArguments(bundle);
        return mMain_zp;
    }

}
