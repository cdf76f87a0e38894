/*
 * Shows a list of provinces from a string array. Tapping any row after the first opens
 * CityListActivity with that row's index and name. When that page returns OK, the chosen city and
 * two_name are passed unchanged back to this page's caller and this page closes. The back image
 * closes it without a result.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.TextAdapter;
import com.ralderex.mosheng.base.BaseActivity;
import com.ralderex.mosheng.util.ClickUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 描述：省份页面
 */
public class ProvinceListActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private TextAdapter adapter;
    private TextView titleTv;
    private ImageView backIv;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_normal);
        initView();
    }

    private void initView() {
        backIv = ( ImageView ) findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = ( TextView ) findViewById(R.id.titlename_tv);
        titleTv.setText("省份");
        listView = ( ListView ) findViewById(R.id.listview);
        list = new ArrayList<String>();
        // Arrays.asList returns a fixed-size list backed by the array; both the adapter and the
        // click handler read this same list.
        list = Arrays.asList(getResources().getStringArray(R.array.presidents_array));
        adapter = new TextAdapter(this, R.layout.row_text_big, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps that come too close together are ignored.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Row 0 is never acted on, so tapping it opens no city page.
                if (i == 0) {
                    return;
                }
                Intent intent = new Intent(ProvinceListActivity.this, CityListActivity.class);
                Bundle bundle = new Bundle();
                // The index is sent as text, so row 3 is sent as "3".
                bundle.putString("position", i + "");
                bundle.putString("city", list.get(i));
                intent.putExtras(bundle);
                // 1002 is the request code that onActivityResult checks for.
                startActivityForResult(intent, 1002);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled city page, leaves this list open.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            String city = data.getStringExtra("city");
            String twoName = data.getStringExtra("two_name");
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("two_name", twoName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
        }
    }
}
