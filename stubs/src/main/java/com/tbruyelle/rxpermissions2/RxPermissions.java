/* Stand-in for RxPermissions (not served by any registry): asks Android for runtime permissions through a headless
 * support Fragment and emits one Boolean, true only if every requested permission is granted, then completes.
 * Permissions already granted answer at once; otherwise the system dialog is shown and the answer comes from
 * onRequestPermissionsResult. */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final FragmentActivity mActivity;
    private final Fragment mFragment;
    private RxPermissionsFragment mPermissionsFragment;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
        mFragment = null;
    }

    public RxPermissions(Fragment fragment) {
        mActivity = null;
        mFragment = fragment;
    }

    /** the headless fragment, added on first use (the host may still be in its constructor when we are made) */
    private RxPermissionsFragment getPermissionsFragment() {
        if (mPermissionsFragment == null) {
            FragmentManager manager = mActivity != null ? mActivity.getSupportFragmentManager()
                    : mFragment.getChildFragmentManager();
            mPermissionsFragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
            if (mPermissionsFragment == null) {
                mPermissionsFragment = new RxPermissionsFragment();
                manager.beginTransaction().add(mPermissionsFragment, TAG).commitAllowingStateLoss();
            }
        }
        return mPermissionsFragment;
    }

    private boolean isGranted(String permission) {
        Context context = mActivity != null ? mActivity : mFragment.getContext();
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                boolean granted = true;
                for (String permission : permissions) {
                    granted &= isGranted(permission);
                }
                if (granted) {
                    return Observable.just(true);
                }
                return getPermissionsFragment().request(permissions).map(new Function<int[], Boolean>() {
                    @Override
                    public Boolean apply(int[] grantResults) {
                        if (grantResults.length == 0) {
                            return false; // the request was interrupted
                        }
                        for (int result : grantResults) {
                            if (result != PackageManager.PERMISSION_GRANTED) {
                                return false;
                            }
                        }
                        return true;
                    }
                });
            }
        });
    }
}
