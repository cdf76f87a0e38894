/*
 * Shows recharge packages fetched from the server and lets the user pay for one through the Alipay
 * or WeChat SDK. iniData runs before initView, so the list reply reaches the views only through
 * mHandler, which checks mAdapter and subTv for null. Tapping a row opens a two-choice dialog, and
 * entryPay posts the choice and the package id to the order endpoint. The order's paytype then
 * decides which SDK is started. An Alipay result returns on payHandler from a worker thread, and
 * status 9000 triggers requestOrderCallBackData, which stores the new balance.
 */
package com.ralderex.mosheng.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.android.volley.Response;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.RechargeListAdapter;
import com.ralderex.mosheng.aliPay.PayResult;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.dialog.DialogTwoItem;
import com.ralderex.mosheng.dialog.OnClickInterface;
import com.ralderex.mosheng.entity.BaseDataEntity;
import com.ralderex.mosheng.entity.BaseListEntity;
import com.ralderex.mosheng.entity.RechargeEntity;
import com.ralderex.mosheng.entity.UserInfo;
import com.ralderex.mosheng.entity.WechatData;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.ToastUtil;
import com.ralderex.mosheng.util.UrlJoin;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeListActivity extends BaseActivity implements View.OnClickListener {
	private ImageView backIv;
	private ListView lv;
	private TextView titleTv, subTv;

	/**
	 * Shared with the adapter; it is refilled in place with clear then addAll, so the adapter
	 * keeps the same list reference.
	 */
	private ArrayList<RechargeEntity> mList = new ArrayList<>();
	private RechargeListAdapter       mAdapter;

	// 支付宝支付结果
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Replaced by the server title only when a non-empty list arrives; it is written to subTv when
	 * that list is applied.
	 */
	private String title = "1元可兑换10皮蛋";

	@SuppressLint("HandlerLeak")
	private Handler payHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					@SuppressWarnings("unchecked")
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					/**
					 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
					 */
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						// 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
						requestOrderCallBackData();
					} else {
						ToastUtil.showError(RechargeListActivity.this, "支付失败");
					}
					break;
				}
				default:
					break;
			}
		}
	};
	/**
	 * what 0 carries a fetched recharge list and what 1 carries a message for an error toast; both
	 * are posted from network callbacks.
	 */
	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					mList.clear();
					mList.addAll((List<RechargeEntity>) msg.obj);
					if (mAdapter != null) mAdapter.notifyDataSetChanged();
					if (subTv != null) subTv.setText(title);
					break;
				case 1:
					ToastUtil.showError(RechargeListActivity.this, (String) msg.obj);
					break;
				default:
					break;
			}
			// Returning false lets Handler also run its own handleMessage, which does nothing
			// here.
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge);
		iniData();
		initView();
	}

	private void initView() {

		backIv = (ImageView) findViewById(R.id.titleleft_iv);
		backIv.setOnClickListener(this);

		titleTv = (TextView) findViewById(R.id.titlename_tv);
		titleTv.setText("充值");

		subTv = (TextView) findViewById(R.id.tv_disc);
		lv = (ListView) findViewById(R.id.listview);
		mAdapter = new RechargeListAdapter(this, R.layout.row_recharge, mList);
		lv.setAdapter(mAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showPayPath(position);
			}
		});
	}

	/**
	 * The id is taken from the row at position, and positions past the end of the list are
	 * ignored. On ret "0" with an order, the server's paytype chooses the path, not the type
	 * argument: "alipay" passes alidata to pay, and "wxpay" passes the WeChat data to
	 * sendPayReqByWx. Any other ret posts data.msg as a what 1 message. No error listener is
	 * given.
	 */
	private void entryPay(String type, int position) {
		if (mList == null || position >= mList.size()) {
			return;
		}
		HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(this);
		hashMap.put("ptype", type);
		hashMap.put("id", mList.get(position).id);

		String        requestURL       = "https://api.example/app/pay/orderpay";
		HttpVolleyRequest<BaseDataEntity> httpVolleyRequest = new HttpVolleyRequest<BaseDataEntity>(this);
		httpVolleyRequest.HttpVolleyRequestPost(requestURL, hashMap, BaseDataEntity.class,
				new Response.Listener<BaseDataEntity>() {
					@Override
					public void onResponse(BaseDataEntity data) {
						if (data.ret.equals("0")) {
							if (data.data.order != null) {
								// 支付宝支付
								if ("alipay".equals(data.data.order.getPaytype())) {
									if (data.data.order.alidata != null) {
										pay(data.data.order.alidata);
									}
								} else if ("wxpay".equals(data.data.order.getPaytype())) {
									sendPayReqByWx(data.data.order.getWxdata());
								}
							}
						} else {
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							msg.obj = data.msg;
							mHandler.sendMessage(msg);
						}
					}
				}, null);
	}

	/**
	 * 微信支付
	 */
	private void sendPayReqByWx(WechatData wechatData) {
		// 拿到数据
		if (wechatData == null) {
			ToastUtil.showError(this, "获取订单失败！");
			return;
		}
		// Checks that the WeChat app is installed before registering and sending, so a missing app
		// shows a toast instead of a request.
		IWXAPI msgApi = WXAPIFactory.createWXAPI(RechargeListActivity.this, "YOUR_WX_APP_ID");
		if (!msgApi.isWXAppInstalled()) {
			ToastUtil.showError(this, "微信未安装");
			return;
		}
		msgApi.registerApp("YOUR_WX_APP_ID");
		// 封装数据
		PayReq req = new PayReq();
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";
		// prepayId, nonceStr, timeStamp and sign are copied unchanged from the server order,
		// because the signature covers these fields.
		req.prepayId = wechatData.prepayid;
		req.nonceStr = wechatData.noncestr;
		req.timeStamp = wechatData.timestamp;
		req.packageValue = "Sign=WXPay";
		req.sign = wechatData.sign;
		// 在支付之前，如果应用没有注册到微信，应该先调用IWXMsg.registerApp将应用注册到微信
		msgApi.sendReq(req);
	}

	/**
	 * 调用支付宝支付
	 */
	public void pay(final String payInfo) {
		// payV2 waits for the user to finish in the Alipay screen, so it runs on a new thread and
		// hands the result map to payHandler as SDK_PAY_FLAG.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(RechargeListActivity.this);
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(payInfo, true);
				Log.i("msp", result.toString());
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				payHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * 调用后台接口验证订单支付是否成功，成功则更新用户金额
	 */

	private void requestOrderCallBackData() {
		// Sends only the common request parameters. On ret "0" it copies the returned money into
		// the stored UserInfo and posts "支付成功" as a what 1 message. Any other ret posts the server
		// message instead.
		HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(this);
		String                  requestURL          = "https://api.example/app/pay/order_callback";
		HttpVolleyRequest<BaseDataEntity> httpVolleyRequest = new HttpVolleyRequest<BaseDataEntity>(this);
		httpVolleyRequest.HttpVolleyRequestPost(requestURL, hashMap, BaseDataEntity.class,
				new Response.Listener<BaseDataEntity>() {
					@Override
					public void onResponse(BaseDataEntity data) {
						if ("0".equals(data.ret)) {
							// 更新本地保存的用户金额
							UserInfo userInfo = MyApplication.getUserInfo();
							userInfo.money = data.data.userinfo.money;
							MyApplication.setUserInfo(userInfo);

							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							msg.obj = "支付成功";
							mHandler.sendMessage(msg);

						} else {
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							msg.obj = data.msg;
							mHandler.sendMessage(msg);
						}
					}
				}, null);
	}

	/**
	 * The first button maps to "alipay" and the second to "wxpay"; position is final so both
	 * callbacks can use it.
	 */
	private void showPayPath(final int position) {
		DialogTwoItem.show(mActivity, "支付宝支付", "微信支付", new OnClickInterface() {
			@Override
			public void onClick() {
				entryPay("alipay", position);
			}
		}, new OnClickInterface() {
			@Override
			public void onClick() {
				entryPay("wxpay", position);
			}
		});
	}

	/**
	 * A GET request whose parameters are joined into the URL. An empty or null list changes
	 * nothing, so mList and title keep their earlier values. The title is set before the message
	 * is posted, so the handler writes the new subtitle.
	 */
	private void iniData() {
		HashMap<String, String> hashMap = HttpParams.getRequestNetHashMap(this);
		String requestURL = UrlJoin.MakeURL("https://api.example/app/pay/recharge_list", hashMap);
		HttpVolleyRequest<BaseListEntity<RechargeEntity>> httpVolleyRequest = new HttpVolleyRequest<BaseListEntity<RechargeEntity>>(this);
		httpVolleyRequest.HttpVolleyRequestGet(requestURL, BaseListEntity.class, RechargeEntity.class,
				new Response.Listener<BaseListEntity<RechargeEntity>>() {
					@Override
					public void onResponse(BaseListEntity<RechargeEntity> data) {
						if (data.ret.equals("0")) {
							if (data.data.list != null && data.data.list.size() > 0) {
								if (data.data.title != null) title = data.data.title;
								Message msg = mHandler.obtainMessage();
								msg.what = 0;
								msg.obj = data.data.list;
								mHandler.sendMessage(msg);
							}
						} else {
							Message msg = mHandler.obtainMessage();
							msg.what = 1;
							msg.obj = data.msg;
							mHandler.sendMessage(msg);
						}
					}
				}, null);
	}

	@Override
	public void onClick(View v) {
		// Only the back icon is registered with this listener.
		switch (v.getId()) {
			case R.id.titleleft_iv: {
				finish();
				break;
			}
			default:
				break;
		}
	}
}
