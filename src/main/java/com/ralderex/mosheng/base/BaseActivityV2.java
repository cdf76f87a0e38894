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
 * ButterKnife bindings are made, mStateView is laid over the content, then init() runs, then
 * onContentReady(). Also a loading dialog and runtime permissions.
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
        // 默认盖在整个内容上; 需要只盖一部分的页面在 init() 里自己 inject
        mStateView = StateView.inject(findViewById(android.R.id.content));
        init();
        onContentReady();
    }

    /** Runs after init() (the header screens set up their bar from what init() read). */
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
        if (grantResults.length > 0 && denied.isEmpty()) {
            mPermissionListener.onGranted();
        } else {
            mPermissionListener.onDenied(denied);
        }
    }
}
