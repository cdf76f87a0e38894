/*
 * Lets the user forward an existing dynamic with their own text. The intent extras give the
 * forward type, the source id, a cover image and the source text, which are shown read-only. The
 * topic can be preselected from the server for type 4 or picked through SelectTopicActivity under
 * request code 12. The location row is toggled through a dialog. The header's publish button calls
 * submit(), which sends a GET request; its outcome is posted to mHandler, which shows a toast and
 * closes the screen on success. Pending messages are dropped in onDestroy().
 */
package com.ralderex.mosheng.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseHeaderActivity;
import com.ralderex.mosheng.dialog.DynamicLocationDialog;
import com.ralderex.mosheng.entity.BaseDataEntity;
import com.ralderex.mosheng.entity.DynamicEntity;
import com.ralderex.mosheng.entity.MyBaseEntity;
import com.ralderex.mosheng.entity.VoicePKTopicInfo;
import com.ralderex.mosheng.entity.ZxbInfo;
import com.ralderex.mosheng.entity.ZxbSimpleInfo;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.interf.CacheInterface;
import com.ralderex.mosheng.util.ClickUtil;
import com.ralderex.mosheng.util.UrlJoin;
import com.netease.nim.uikit.GlideApp;

import java.util.HashMap;

public class DynamicForwardActivityV2 extends BaseHeaderActivity {
    /**
     * Extra key under which the topic picker returns the chosen topic's name; the id arrives under
     * a separate key.
     */
    public static final String REQUEST_CODE_TOPIC_KEY = "topic_name";
    @BindView(R.id.tv_forward_content)
    TextView contTv;
    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.rl_pic)
    RelativeLayout picRl;
    @BindView(R.id.iv_pic)
    ImageView picIv;
    @BindView(R.id.iv_play)
    ImageView playIv;
    @BindView(R.id.publishing_dynamic_city_tv)
    TextView mLocationCityTv;
    @BindView(R.id.publishing_dynamic_hide_tv)
    TextView mLocationHideTv;
    @BindView(R.id.publishing_dynamic_location_parent_ll)
    LinearLayout mLocationParentLL;
    @BindView(R.id.publishing_dynamic_topic_add_tv)
    TextView mTopicAddTv;
    @BindView(R.id.publishing_dynamic_topic_name_tv)
    TextView mTopicNameTv;
    /**
     * Topic id sent as labels on submit. It is set by the preselected-topic request or by the
     * picker, and is left out when empty or null.
     */
    String topicid;
    private boolean isSimple = false;
    private ZxbSimpleInfo zxbSimpleInfo;
    private boolean isDyn = false;
    private DynamicEntity dynamicEntity;
    private ZxbInfo entity;
    private String mId;
    private String mInfo;
    private String mImg;
    private String mVoiveCover;
    private int mZfType;
    private ProgressDialog mWaitingDialog;
    private boolean isVideo = false;
    private boolean mIsVoive;
    private String mIntroduce;
    /**
     * Result channel for submit(). what 0 means success and closes the screen after a toast; what
     * 1 carries an error text in obj. Returning false only lets Handler's own empty handleMessage
     * run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    dismissWaitDialog();
                    showSuccessToast("转发成功");
                    finish();
                    break;
                case 1:
                    dismissWaitDialog();
                    showErrorToast((String) msg.obj);
                    break;
            }
            return false;
        }
    });

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_dynamic_forward;
    }

    @Override
    protected void init() {
        // Without extras there is nothing to forward, so the screen closes before any field or
        // view is set up.
        Bundle b = getIntent().getExtras();
        if (b == null) {
            finish();
            return;
        }
        // A missing ZFTYPE defaults to 1, and the value is sent unchanged as zftype.
        mZfType = b.getInt("ZFTYPE", 1);
        mId = b.getString("id");
        mImg = b.getString("COVER_IMG");
        mInfo = b.getString("INFO");
        // Only type 4 preselects a topic from the server before the user chooses one.
        if (mZfType == 4) {
            getyybtopic();
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued result messages so a pending success cannot show a toast or call finish()
        // on a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void getyybtopic() {

        ArrayMap<String, String> param = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getYYBTopic(param))
                .handleResponse(new BaseTask.ResponseListener<VoicePKTopicInfo>() {
                    @Override
                    public void onSuccess(VoicePKTopicInfo bean) {
                        // A missing body or data leaves topicid and the topic views unchanged.
                        if (bean == null || bean.data == null) {
                            return;
                        }
                        // Concatenation turns the id into its string form; for example, id 7
                        // becomes "7". It is stored even when the name below is empty, so the
                        // label is still sent.
                        topicid = bean.data.id + "";
                        if (!TextUtils.isEmpty(bean.data.name)) {
                            mTopicAddTv.setVisibility(View.GONE);
                            mTopicNameTv.setVisibility(View.VISIBLE);
                            mTopicNameTv.setText(bean.data.name);
                        }
                    }

                    @Override
                    public void onFail() {

                    }

                });
    }

    private void initView() {
        initLocation();
        contTv.setText(mInfo);
        try {
            // Load failures that surface as exceptions are swallowed, and the placeholder stands
            // in while the cover loads.
            GlideApp.with(mContext).load(mImg).placeholder(R.mipmap.empty_photo).into(picIv);
        } catch (Exception e) {
        }

        // The play icon is shown only when isVideo is true.
        if (isVideo) {
            playIv.setVisibility(View.VISIBLE);
        } else {
            playIv.setVisibility(View.GONE);
        }
    }

    private void showWaitDialog() {
        // The dialog is created once and reused. Because it is cancelable, back closes the dialog
        // while the request keeps running, and its result still arrives through mHandler.
        if (mWaitingDialog == null) {
            mWaitingDialog = new ProgressDialog(mContext);
            mWaitingDialog.setMessage("正在提交...");
            mWaitingDialog.setCancelable(true);
        }
        mWaitingDialog.show();
    }

    private void dismissWaitDialog() {
        if (mWaitingDialog != null) {
            mWaitingDialog.dismiss();
        }
    }

    private void submit() {
        String info = contentEt.getText().toString().trim();
        // Whitespace-only input trims to empty and is rejected before the dialog opens, through
        // the same error path as a server error.
        if (info.length() == 0) {
            Message msg = mHandler.obtainMessage();
            msg.what = 1;
            msg.obj = "请输入内容！";
            mHandler.sendMessage(msg);
            return;
        }

        showWaitDialog();
        HashMap<String, String> params = HttpParams.getRequestNetHashMap(this);
        // Example: text "hi", id "123", type 4 and topic "7" give cc=hi, mainid=123, zftype=4 and
        // labels=7.
        params.put("cc", info);
        params.put("mainid", mId);
        params.put("zftype", String.valueOf(mZfType));
        if (!TextUtils.isEmpty(topicid)) {
            params.put("labels", topicid);
        }

        String url = UrlJoin.MakeURL("https://api3.app.example/app/index/create_dynamic", params);
        new HttpVolleyRequest<MyBaseEntity>(this).HttpVolleyRequestGet(url, BaseDataEntity.class, new Response.Listener<MyBaseEntity>() {
            @Override
            public void onResponse(MyBaseEntity entity) {
                // A ret of "0" marks success. Any other value shows the server's msg and keeps the
                // screen open so the user can try again.
                if (entity.ret.equals("0")) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    msg.obj = entity.msg;
                    mHandler.sendMessage(msg);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // HttpVolleyRequest has already shown the error; only the dialog is closed here.
                dismissWaitDialog();
            }
        });
    }

    @Override
    protected void initHeader(TextView headerTvText, ImageView headerBack, ImageView ivRight) {
        headerTvText.setText("发动态");

        // The publish button is built in code and added to the header with the right icon's layout
        // params, so it takes that slot.
        TextView tv = new TextView(mContext);
        tv.setText("发布");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff0e0e0e);
        // The size is in sp, the default unit of setTextSize(float).
        tv.setTextSize(14);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                // Ignores a second tap in quick succession, so one tap sends one request.
                if (ClickUtil.isFastDoubleClick())
                    return;
                submit();
            }
        });
        ViewGroup parent = (ViewGroup) findViewById(R.id.rl_header_50);
        parent.addView(tv, ivRight.getLayoutParams());
    }


    /**
     * 初始化位置
     */
    private void initLocation() {
        // TextUtils.isEmpty also covers a null city, which hides the whole location row.
        if (TextUtils.isEmpty(MyApplication.getUserInfo().cities)) {
            mLocationParentLL.setVisibility(View.GONE);
        } else {
            mLocationParentLL.setVisibility(View.VISIBLE);
            mLocationCityTv.setText(MyApplication.getUserInfo().cities);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.publishing_dynamic_hide_tv, R.id.publishing_dynamic_topic_add_tv, R.id.publishing_dynamic_topic_name_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.publishing_dynamic_hide_tv://隐藏位置
                // The dialog is told whether the city is currently shown, so it offers to hide a
                // visible city or show a hidden one.
                if (mLocationCityTv.getVisibility() == View.VISIBLE) {
                    showLocationDialog(true);
                } else {
                    showLocationDialog(false);
                }
                break;
            case R.id.publishing_dynamic_topic_add_tv://添加话题
            case R.id.publishing_dynamic_topic_name_tv://添加话题

                // Both topic views open the picker with request code 12, which onActivityResult
                // matches.
                startActivityForResult(new Intent(this, SelectTopicActivity.class), 12);
                break;
        }
    }

    private void showLocationDialog(boolean isShow) {
        final DynamicLocationDialog hDialog = new DynamicLocationDialog(mContext, isShow);
        hDialog.setListener(new CacheInterface() {
            @Override
            public void onOkClick() {
                // Confirming flips the city's visibility and the label text. submit() sends
                // nothing about this choice.
                if (isShow) {
                    mLocationCityTv.setVisibility(View.GONE);
                    mLocationHideTv.setText(getResources().getString(R.string.publish_dynamic_12));
                } else {
                    mLocationCityTv.setVisibility(View.VISIBLE);
                    mLocationHideTv.setText(getResources().getString(R.string.publish_dynamic_11));
                }
                hDialog.dismiss();
            }
        });
        hDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the topic picker that carries data changes state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                if (data != null) {
                    // The returned id replaces any earlier topic, including the type 4
                    // preselection. A missing extra makes it null, so labels is left out.
                    topicid = data.getStringExtra("topic_id");
                    String topic_name = data.getStringExtra(REQUEST_CODE_TOPIC_KEY);
                    // Either branch switches to the name view; an empty name shows it with no
                    // text.
                    if (TextUtils.isEmpty(topic_name)) {
                        mTopicAddTv.setVisibility(View.GONE);
                        mTopicNameTv.setVisibility(View.VISIBLE);
                        mTopicNameTv.setText("");
                    } else {
                        mTopicAddTv.setVisibility(View.GONE);
                        mTopicNameTv.setVisibility(View.VISIBLE);
                        mTopicNameTv.setText(topic_name);
                    }
                }
            }
        }
    }

}
