/*
 * Shows a list of system messages fetched from the server, with a state view that switches between
 * loading, content and an empty page that retries on tap. Creating the view binds the adapter to
 * the shared list and starts a fetch. The network reply is turned into a message for a handler on
 * the thread that created the fragment, and that handler replaces the list contents and refreshes
 * the adapter. Code 0 carries a new list. Code 1 means a null list or a non-zero ret, and it only
 * falls back to the empty page when no rows are held. A network error goes straight to the empty
 * page.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.SystemMsgAdapter;
import com.ralderex.mosheng.base.BaseFragment;
import com.ralderex.mosheng.entity.BaseListEntity;
import com.ralderex.mosheng.entity.SystemMsgInfo;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.HttpVolleyRequest;
import com.ralderex.mosheng.util.UrlJoin;
import com.ralderex.mosheng.widget.StateView;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgFragment extends BaseFragment {
    private View view;
    private ListView lv;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced.
     */
    private List<SystemMsgInfo> mList = new ArrayList<>();
    private SystemMsgAdapter mAdapter;
    StateView stateView;

    /**
     * Swaps in the no_data layout. Tapping its refresh shows loading and fetches again, so the
     * empty page doubles as the retry path for both empty replies and network errors.
     */
    public void showEp() {
        stateView.setEmptyResource(R.layout.no_data);
        stateView.showEmpty(new StateView.Refresh() {
            @Override
            public void RefreshData() {
                stateView.showLoading();
                getData();
            }
        });
    }

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Content is shown first for every message, and the empty branches then cover it again
            // when the list holds nothing.
            stateView.showContent();
            switch (msg.what) {
                case 0:
                    mList.clear();
                    // The cast is unchecked and relies on getData putting only response.data.list
                    // into code 0 messages.
                    List<SystemMsgInfo> mmList = (List<SystemMsgInfo>) msg.obj;
                    mList.addAll(mmList);
                    if (mAdapter != null)
                        mAdapter.notifyDataSetChanged();
                    // A successful reply with zero items still ends on the empty page.
                    if (mList.size() == 0) {
                        showEp();
                    }
                    break;
                case 1:
                    // Code 1 keeps whatever rows were already shown, so a failed refresh does not
                    // blank a filled list. Only an empty list gets the empty page.
                    if (mList.size() == 0) {
                        showEp();
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fr_listview, container, false);
        initView();
        iniData();
        return view;
    }


    private void initView() {
        lv = (ListView) view.findViewById(R.id.list);
        stateView = StateView.inject(lv);
        mAdapter = new SystemMsgAdapter(mContext, R.layout.row_system_msg, mList);
        lv.setAdapter(mAdapter);
    }

    private void iniData() {
        getData();
    }

    /**
     * Any returning activity result reloads the list, whatever the request or result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        stateView.showLoading();
        getData();
    }

    private void getData() {
        stateView.showLoading();
        // The common request parameters from HttpParams are joined onto the fixed endpoint to form
        // a GET URL.
        String urls = UrlJoin.MakeURL("https://api3.example/app/user/xitong_xiaoxi", HttpParams.getRequestNetHashMap(mContext));
        new HttpVolleyRequest<BaseListEntity<SystemMsgInfo>>(mContext).HttpVolleyRequestGet(
                urls, BaseListEntity.class, SystemMsgInfo.class, new Response.Listener<BaseListEntity<SystemMsgInfo>>() {
                    @Override
                    public void onResponse(BaseListEntity<SystemMsgInfo> response) {
                        // A ret of "0" with a list sends code 0. A null list, or any other ret
                        // carrying the server message, sends code 1.
                        if (response.ret.equals("0")) {
                            if (response.data.list != null) {
                                Message message = mHandler.obtainMessage();
                                message.what = 0;
                                message.obj = response.data.list;
                                mHandler.sendMessage(message);
                            } else {
                                mHandler.sendEmptyMessage(1);
                            }
                        } else {
                            Message message = mHandler.obtainMessage();
                            message.what = 1;
                            message.obj = response.msg;
                            mHandler.sendMessage(message);
                        }
                    }
                }, errorListener());
    }


    private Response.ErrorListener errorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showEp();
            }
        };
    }


}
