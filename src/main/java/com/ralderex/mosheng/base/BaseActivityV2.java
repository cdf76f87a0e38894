package com.ralderex.mosheng.base;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ralderex.mosheng.listener.PermissionListener;
import com.ralderex.mosheng.widget.StateView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * Screens built from a template: the layout from getLayoutRes() becomes the content view, its
 * ButterKnife bindings are made, then init() runs. Also a loading dialog, runtime permissions and
 * the StateView field subclasses inject.
 */
public abstract class BaseActivityV2 extends BaseActivity {

    private static final int REQUEST_RUNTIME_PERMISSION = 0x71;

    protected StateView mStateView;
    private ProgressDialog mLoadingDialog;
    private PermissionListener mPermissionListener;

    protected abstract int getLayoutRes();

    protected abstract void init();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);
        onContentReady();
        init();
    }

    /** Runs after the content view is bound and before init() (the header screens set it up). */
    void onContentReady() {
    }

    protected void showLoading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage("加载中...");
            mLoadingDialog.setCancelable(true);
        }
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Asks for the permissions not granted yet; the listener hears granted or the denied ones. */
    protected void requestRuntimePermission(String[] permissions, PermissionListener listener) {
        mPermissionListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_RUNTIME_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_RUNTIME_PERMISSION || mPermissionListener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }
}
