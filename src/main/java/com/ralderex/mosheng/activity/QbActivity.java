/*
 * Shows the wallet balance with actions to recharge and to open a transaction-history web page.
 * onCreate inflates activity_qb and wires the title bar and the submit button through initView.
 * Each onResume posts a user-info request, writes the returned money into moneyTv, and falls back
 * to the app-wide cached user info when the request fails. All three clickable views share this
 * class's onClick.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.entity.BaseDataEntity;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;

import java.util.HashMap;

/**
 * Function: 钱包
 */
public class QbActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backIv;
    private TextView titleTv;
    private TextView submitTv;
    private TextView tv_right;
    private TextView moneyTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qb);
        initView();
    }


    /**
     * Must run after setContentView, because every lookup here reads the inflated layout. The
     * activity itself is the click listener for the back icon, the submit button and the right
     * title text.
     */
    private void initView() {
        backIv = (ImageView) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.titlename_tv);
        titleTv.setText("钱包");

        tv_right = (TextView) findViewById(R.id.titleright_tv);
        tv_right.setText("皮蛋流水");

        moneyTv = (TextView) findViewById(R.id.tv_money);

        submitTv = (TextView) findViewById(R.id.tv_submit);
        submitTv.setOnClickListener(this);
        tv_right.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The balance is reloaded every time the screen comes back into view, for example after
        // the recharge screen started from onClick closes.
        updateUserInfo();
    }


    private void updateUserInfo() {
        String url = "https://api3.app-server.example/app/user/get_userinfo";
        HashMap<String, String> requestNetHashMap = HttpParams.getRequestNetHashMap(this);
        new HttpVolleyRequest<BaseDataEntity>(this).HttpVolleyRequestPost(url, requestNetHashMap, BaseDataEntity.class, new Response.Listener<BaseDataEntity>() {
            @Override
            public void onResponse(BaseDataEntity mBaseEntity) {
                // The money text is updated only when ret is "0" and userinfo is present. Any
                // other response leaves the amount already shown.
                if ("0".equals(mBaseEntity.ret)) {
                    if (mBaseEntity.data.userinfo != null) {
                        moneyTv.setText(mBaseEntity.data.userinfo.money);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On a network error the screen shows the money from MyApplication's cached user
                // info instead.
                moneyTv.setText(MyApplication.getUserInfo().money);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the clicked view. An id that is not listed does nothing.
        switch (view.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
            case R.id.tv_submit:
                //充值
                startActivity(new Intent(this, RechargeListActivity.class));
                break;
            case R.id.titleright_tv:
                // Opens WebViewAct with a page address built from the current unid and a title,
                // both passed as extras.
                Intent intent = new Intent(this, WebViewAct.class);
                intent.putExtra("webUrl", "https://api2.wallet-server.example/dist/index.php?unid=" + MyApplication.getUnid());
                intent.putExtra("title", "金币流水");
                startActivity(intent);
                break;
        }
    }
}
