/*
 * Shows the user's wallet: it loads balances and purchasable packs from the server, lets the user
 * buy a pack through Alipay or WeChat Pay, and converts diamonds into 皮蛋 at a rate the server
 * supplies. init fetches wallet data once, and getData fills the views, keeps the response in
 * mData and rate, and copies the money figure into the app-wide UserInfo. Tapping a list item
 * opens a two-option dialog, and entryPay places the order. The reply's paytype then selects
 * either pay, which runs Alipay on a worker thread and hands the result back through payHandler,
 * or sendPayReqByWx. Both success paths end in requestOrderCallBackData; the WeChat one arrives as
 * a PaySuccessEvent, received only between the EventBus register in onCreate and the unregister in
 * onDestroy.
 */
package com.ralderex.mosheng.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.WalletAdapter;
import com.ralderex.mosheng.aliPay.PayResult;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.dialog.DialogAlert;
import com.ralderex.mosheng.dialog.DialogTwoItem;
import com.ralderex.mosheng.dialog.OnClickInterface;
import com.ralderex.mosheng.entity.OrderEntity;
import com.ralderex.mosheng.entity.PlaceOrderInfo;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.UserInfoEntity;
import com.ralderex.mosheng.entity.WalletEntity;
import com.ralderex.mosheng.entity.WechatData;
import com.ralderex.mosheng.entity.event.PaySuccessEvent;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.IsLogined;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.widget.StateView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements TextWatcher so that afterTextChanged can keep the exchange preview in step with the
 * diamond field; the focus listener has an empty body.
 */
public class WalletActivity extends BaseActivityV2 implements TextWatcher, View.OnFocusChangeListener {

    /**
     * Tag that pay's worker thread puts on its result message, and the only case payHandler acts
     * on.
     */
    private static final int SDK_PAY_FLAG = 1;

    private WalletAdapter mAdapter;

    @BindView(R.id.tv_total)
    TextView mTvTotal;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.earnings)
    TextView mTvEarnings;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;
    @BindView(R.id.tv_demon)
    TextView mTvDemon;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.et_coin)
    EditText mEtCoin;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.tv_percentage)
    TextView mTvPercentage;
    @BindView(R.id.ll_tx)
    LinearLayout mLlTx;

    /**
     * Last successful wallet response; it stays null until getData succeeds, which is why the
     * withdraw and agreement clicks check it first.
     */
    private WalletEntity mData;
    private WalletEntity.UserinfoBean mUserinfo;

    private boolean mIsFromChatRoom;

    /**
     * Number of 皮蛋 per diamond used by the preview; it is 10 until getData replaces it with the
     * server's exchange value.
     */
    private int rate = 10;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void init() {
        mIsFromChatRoom = getIntent().getBooleanExtra("IS_FROM_CHAT_ROOM", false);
        initListener();
        initRecycles();
        getData();
    }

    private void initListener() {
        // The StateView shows loading over the scroll view until getData either shows the content
        // or shows the empty state.
        mStateView = StateView.inject(mScrollView);
        mStateView.showLoading();
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mEtCoin.addTextChangedListener(this);
        mEtCoin.setOnFocusChangeListener(this);
    }

    private void initRecycles() {
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Nested scrolling is off so that the list scrolls together with the outer
        // NestedScrollView instead of by itself.
        mRecycler.setNestedScrollingEnabled(false);
        // Starts with no data; getData fills it with setNewData.
        mAdapter = new WalletAdapter(R.layout.item_wallet, null);
        mRecycler.setAdapter(mAdapter);

        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped pack's id becomes the goods id of the order.
                final WalletEntity.ListBean bean = (WalletEntity.ListBean) adapter.getData().get(position);


                // The first option sends "alipay" and the second "wxpay"; these strings must match
                // the paytype values that entryPay's reply is checked against.
                DialogTwoItem.show(mActivity, "支付宝支付", "微信支付", new OnClickInterface() {
                    @Override
                    public void onClick() {
                        entryPay("alipay", bean.id);
                    }
                }, new OnClickInterface() {
                    @Override
                    public void onClick() {
                        entryPay("wxpay", bean.id);
                    }
                });
            }
        });
    }

    private void entryPay(String payType, String goodsId) {
        ArrayMap<String, String> map = HttpParams.getRequestNetArrayMap(this);
        map.put("ptype", payType);
        map.put("id", goodsId);
        new BaseTask<>(mContext, RServices.get(mContext).getOrder(map))
                .handleErroResponse(new BaseTask.ResponseErroListener<OrderEntity>() {
                    @Override
                    public void onSuccess(OrderEntity object) {
                        // The payment route follows the paytype in the server's reply, not the
                        // type that was requested; a null order or any other paytype does nothing.
                        if (object != null && object.order != null) {
                            PlaceOrderInfo payResult = object.order;
                            if ("alipay".equals(payResult.getPaytype())) {
                                pay(payResult.alidata);
                            } else if ("wxpay".equals(payResult.getPaytype())) {
                                sendPayReqByWx(payResult.getWxdata());
                            }
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showErrorToast(msg);
                    }
                });
    }

    private void getData() {
        // Builds the common request parameters from DeviceConfig.context rather than from this
        // activity.
        ArrayMap<String, String> requestNetArrayMap = HttpParams.getRequestNetArrayMap(DeviceConfig.context);
        new BaseTask<>(mContext, RServices.get(mContext).getWalletData(requestNetArrayMap))
                .handleErroResponse(new BaseTask.ResponseErroListener<WalletEntity>() {
                    @Override
                    public void onSuccess(WalletEntity object) {
                        mStateView.showContent();
                        mTvTotal.setText(object.userinfo.money);
                        mData = object;
                        mTvEarnings.setText(object.userinfo.myprofit + "钻石");
                        mAdapter.setNewData(object.list);

                        mUserinfo = object.userinfo;
                        mLlTx.setVisibility("yes".equals(object.isshowtx) ? View.VISIBLE : View.GONE);
                        mTvPercentage.setText(Html.fromHtml("<font color='#ffec1f2'>" + "*" + "</font>" + object.exchange_text));
                        // From here on the preview uses the server's rate; anything typed earlier
                        // was computed with the default 10.
                        rate = mData.exchange;
                        mTvDemon.setText(mUserinfo.diamonds);
                        // Writes the fresh money figure back into the cached UserInfo so that
                        // other screens read the same balance.
                        if (mUserinfo != null) {
                            UserInfo userInfo = MyApplication.getUserInfo();
                            userInfo.money = mUserinfo.money;
                            MyApplication.setUserInfo(userInfo);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // On failure the empty state offers a refresh, which simply calls getData
                        // again.
                        mStateView.showEmptyV2(new StateView.Refresh() {
                            @Override
                            public void RefreshData() {
                                getData();
                            }
                        });
                    }
                });
    }

    @OnClick({R.id.header_back, R.id.rl_withdraw, R.id.tv_bill, R.id.tv_agreement, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_back:
                onBackPressed();
                break;
            case R.id.rl_withdraw:
                // Withdrawing needs a login first, then a bound phone, where "0" in shouji means
                // none is bound; only then is myprofit_url opened with ACTION_VIEW outside the
                // app.
                if (!IsLogined.isLogined((Activity) mContext)) {
                    return;
                }
                if ("0".equals(MyApplication.getUserInfo().shouji)) {
                    DialogAlert.showDialog((Activity) mContext, "您还没有绑定手机号，请先绑定手机号", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            startActivity(new Intent(mContext, BindMobileActivity.class));
                        }
                    });
                } else {
                    if (mData != null && mData.myprofit_url != null) {
                        Uri uri = Uri.parse(mData.myprofit_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_agreement:
                if (mData != null) {
                    if (mData.userinfo != null) {
                        Intent intent = new Intent(this, WebViewAct.class);
                        intent.putExtra("webUrl", mData.userinfo.xieyi);
                        startActivity(intent);
                    }
                }

                break;
            case R.id.tv_bill:
                // The bill page opens in WebViewAct, with the user's unid added as a query
                // parameter.
                Intent intent = new Intent(this, WebViewAct.class);
                intent.putExtra("webUrl", "https://api.wallet.example/dist/index.php?unid=" +
                        MyApplication.getUnid());
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                // Input checks run in order: an empty field shows a toast, any text starting with
                // "0" (such as "0" or "05") is rejected, and text that is not a number or is too
                // large for an int fails in Integer.valueOf. For example, "120" opens a
                // confirmation for 120 diamonds and, once accepted, calls exchange("120").
                String coin = mEtCoin.getText().toString().trim();
                if (TextUtils.isEmpty(coin)) {
                    showErrorToast("请输入需要兑换的钻石数量");
                    return;
                }
                if (!coin.startsWith("0")) {
                    final Integer diamondCount;
                    try {
                        diamondCount = Integer.valueOf(coin);
                    } catch (NumberFormatException e) {
                        showErrorToast("请输入正确的钻石数");
                        break;
                    }
                    DialogAlert.showDialog((Activity) mContext, "确认消耗" + diamondCount + "钻石兑换皮蛋吗？", new DialogAlert.OnOkListener() {
                        @Override
                        public void OnOkClick() {
                            exchange(String.valueOf(diamondCount));
                        }
                    });
                } else {
                    showErrorToast("请输入正确的钻石数");
                }
                break;
        }
    }

    /**
     * 钻石兑换皮蛋
     */
    public void exchange(final String coin) {
        // Sends the diamond count; on success it updates the total and diamond labels and the
        // cached UserInfo, then scrolls back to the top.
        ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        params.put("diamonds", coin);
        new BaseTask<>(mContext, RServices.get(mContext).exchangeDiamon(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity object) {
                        showSuccessToast("兑换成功");
                        if (object != null && object.userinfo != null) {
                            UserInfo userinfo = object.userinfo;
                            mTvTotal.setText(userinfo.money);
                            mTvDemon.setText(userinfo.diamonds);

                            UserInfo userInfo = MyApplication.getUserInfo();
                            userInfo.diamonds = userinfo.diamonds;
                            userInfo.money = userinfo.money;
                            MyApplication.setUserInfo(userInfo);
                            mScrollView.scrollTo(0,0);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showErrorToast(msg);
                    }
                });
    }

    public void pay(final String payInfo) {
        // payV2 waits for the Alipay flow to finish, so it runs on a new thread instead of the
        // main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {

                PayTask alipay = new PayTask(WalletActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Log.i("msp", result.toString());

                // The result map goes through payHandler so that the handling, which touches
                // views, runs back on the main thread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        requestOrderCallBackData();
                    } else {
                        showErrorToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Sends only the common parameters, with no order id, and on success updates both the cached
     * money figure and the total label.
     */
    private void requestOrderCallBackData() {
        final ArrayMap<String, String> params = HttpParams.getRequestNetArrayMap(mContext);
        new BaseTask<>(mContext, RServices.get(mContext).getPayBackInfo(params))
                .handleErroResponse(new BaseTask.ResponseErroListener<UserInfoEntity>() {
                    @Override
                    public void onSuccess(UserInfoEntity object) {
                        if (object != null && object.userinfo != null) {
                            UserInfo userInfo = MyApplication.getUserInfo();
                            userInfo.money = object.userinfo.money;
                            MyApplication.setUserInfo(userInfo);
                            mTvTotal.setText(object.userinfo.money);
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        showErrorToast(msg);
                    }
                });
    }

    /**
     * Builds a WeChat PayReq from the order's server-signed fields, with a fixed packageValue. A
     * null order or a device without WeChat shows a toast and stops before anything is sent.
     */
    private void sendPayReqByWx(WechatData result) {

        if (result == null) {
            showErrorToast("获取订单失败！");
            return;
        }
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, result.appid);
        // 判断手机是否安装微信
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.showError(this, "微信未安装");
            return;
        }
        // The app id is registered before sendReq, using the same id the API object was created
        // with.
        msgApi.registerApp(result.appid);
        PayReq request = new PayReq();
        request.appId =  result.appid;
        request.partnerId =result.partnerid;
        request.prepayId =result.prepayid;

        request.nonceStr =result.noncestr;

        request.timeStamp = result.timestamp;
        request.packageValue = "Sign=WXPay";
        request.sign =result.sign;


        msgApi.sendReq(request);

    }

    /**
     * Because the subscription is sticky, a PaySuccessEvent posted while this activity was not
     * registered is still delivered when onCreate registers it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onWxPaySuccess(PaySuccessEvent event) {
        requestOrderCallBackData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); //注销eventbus
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Recomputes the preview after every edit. For example, "25" with rate 10 shows 250. The
        // product is taken as a long so that large counts do not overflow, while input beyond int
        // range throws in Integer.valueOf and blanks the amount.
        String coin = mEtCoin.getText().toString().trim();
        if (TextUtils.isEmpty(coin)) {
            mTvExchange.setText("兑换：  皮蛋");
            return;
        }
        // A leading "0" blanks the amount, using the same rule as the confirm button.
        if (!coin.startsWith("0")) {
            try {
                long exchange = Integer.valueOf(coin) * (long) rate;
                mTvExchange.setText("兑换： " + exchange + " 皮蛋");
            } catch (Exception e) {
                e.printStackTrace();
                mTvExchange.setText("兑换：  皮蛋");
            }

        } else {
            mTvExchange.setText("兑换：  皮蛋");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch-down outside the focused EditText the soft keyboard is hidden; the event
        // is still passed on in every case.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch point against the field's rectangle in window coordinates. The bounds
        // are strict, so a touch exactly on an edge counts as outside, and the keyboard is hidden.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // When opened from the chat room, going back starts ChatRoomActivity with a custom
        // transition and finishes this screen instead of using the normal back step.
        if (mIsFromChatRoom) {
            startActivity(new Intent(mContext, ChatRoomActivity.class));
            WalletActivity.this.overridePendingTransition(R.anim.anim_close_enter, R.anim.anim_slide_out);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
