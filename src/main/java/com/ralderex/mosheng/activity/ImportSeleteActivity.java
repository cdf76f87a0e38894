/*
 * Lets the user pick one of two import sources and then moves on to the voice import screen. A
 * local import asks for the external storage write permission through RxPermissions and, if it is
 * granted, opens SdActivity for a result. The official-site import shows a GWImportDialogFragment
 * whose callback copies the site address to the clipboard. The fid extra read in init is carried
 * to ImportVoiceActivity once SdActivity returns, and both click paths log a MobclickAgent event.
 */
package com.ralderex.mosheng.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.GWImportDialogFragment;
import com.ralderex.mosheng.filemanager.SdActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ImportSeleteActivity extends BaseHeaderActivity {

    /**
     * Taken from the launching intent's fid extra in init and passed unchanged to
     * ImportVoiceActivity; it is null if the extra was absent.
     */
    private String       fid;
    private RxPermissions mRxPermissions;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_imp;
    }

    @Override
    protected void init() {
        MyApplication.getInstance().addActivity(this);
        fid = getIntent().getStringExtra("fid");
    }

    @Override
    protected void initHeader(TextView mTitleView, ImageView mHeaderLeft,
                              ImageView mHeaderRight) {
        mTitleView.setText("选择导入类型");
    }
    @BindView(R.id.iv_loc_imp)
    ImageView ivLocImp;
    @BindView(R.id.iv_gw_imp)
    ImageView ivGwImp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding goes through ImportSeleteActivity_ViewBinding, which looks the views up under
        // the window's decor view, so it has to run after super.onCreate; it fills both image
        // fields and sends their clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_loc_imp, R.id.iv_gw_imp})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_loc_imp:
                // The request emits a Boolean for the permission: true opens SdActivity with
                // request code 0, false only shows an error toast and stays on this screen.
                new RxPermissions(this)
                        .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The file manager's result comes back through
                                    // onActivityResult, which is where the flow continues to the
                                    // voice import screen.
                                    startActivityForResult(new Intent(mContext,
                                            SdActivity.class), 0);
                                    MobclickAgent.onEvent(mContext, "local_import", "选择导入类型-本地导入");
                                } else {
                                    showErrorToast("请确认权限通过");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                break;
            case R.id.iv_gw_imp:
                // The same address is given to the dialog for display and copied by the callback
                // below, so the two must be kept in step if it changes.
                GWImportDialogFragment imp = GWImportDialogFragment.newInstance("www.voice-import.example");
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Fade transition for the dialog; show() with this transaction adds the fragment
                // under the tag showgw and commits it.
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                imp.setCallbackListener(new GWImportDialogFragment.callbackListener() {
                    @Override
                    public void callback() {
                        // 复制
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Puts the address on the primary clip as plain text, replacing whatever
                        // the clipboard held, then confirms with a success toast.
                        ClipData clipData = ClipData.newPlainText("Label", "www.voice-import.example");
                        clipboardManager.setPrimaryClip(clipData);
                        showSuccessToast("复制成功");
                    }
                });
                imp.show(ft, "showgw");
                MobclickAgent.onEvent(mContext, "henpi_import", "选择导入类型-官网导入");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // No request or result code is checked, so whenever SdActivity returns,
        // ImportVoiceActivity starts with the stored fid and this chooser finishes, leaving it out
        // of the way back.
        startActivity(new Intent(this, ImportVoiceActivity.class)
                .putExtra("fid", fid));
        finish();
    }
}
