/*
 * Scans a QR code and sends its text to the server as a sign token. init puts a CaptureFragment
 * with a custom camera layout into fl_my_container and routes its decode results to
 * analyzeCallback. A non-empty result goes to scanOrcoed, and the screen closes only when the
 * reply's ret is "0". A decode failure shows an error and closes the screen.
 */
package com.ralderex.mosheng.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.http.BaseEntity;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.HashMap;

public class QrCodeActivity extends BaseHeaderActivity {
    private CaptureFragment captureFragment;

    @Override
    protected void initHeader(TextView vNext, ImageView vBack, ImageView vTelphone) {
        vNext.setText("二维码扫描");
    }

    @Override
    protected void init() {
        // The fragment's layout and callback are set before the transaction is committed, so the
        // fragment starts with both in place.
        captureFragment = new CaptureFragment();
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera); // 设置fragment布局
        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_qr_code;
    }


    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            // 二维码结果有效时
            if (!TextUtils.isEmpty(result)) {
                HashMap<String, String> map = HttpParams.getRequestNetHashMap(mContext);
                map.put("sign_token", result);
                new BaseTask<BaseEntity>(mContext, RServices.get(mContext).scanOrcoed(map), true).handleBodyResponse(new BaseTask.ResponseBodyListener<BaseEntity>() {
                    @Override
                    public void onSuccess(BaseEntity entity) {
                        // A null entity, or any ret other than "0", leaves the screen open without
                        // a message.
                        if (entity == null)
                            return;
                        if ("0".equals(entity.getRet())) {
                            showSuccessToast(entity.getMsg());
                            finish();
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showErrorToast(msg);
                    }
                });
            }
        }

        @Override
        public void onAnalyzeFailed() {
            showErrorToast("扫描解析异常，请重新扫描");
            finish();
        }
    };
}
