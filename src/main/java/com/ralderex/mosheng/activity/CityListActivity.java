/*
 * Shows a list of strings chosen by the integer index in the launching intent's "position" extra,
 * and returns the tapped entry to the caller. initView reads the extras and fills the list through
 * setList. It then binds the list to the ListView with TextAdapter. On a tap, it puts the incoming
 * "city" extra and the chosen entry into a result intent with RESULT_OK and finishes. The top-left
 * back image finishes without setting any result.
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

public class CityListActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private List<String> list;
    private TextAdapter adapter;
    /**
     * two_name holds the entry the user tapped, city is read from the intent only to be echoed
     * back in the result, and position keeps the raw string extra before it is parsed.
     */
    private String two_name, city, position;
    private ImageView backIv;
    private TextView titleTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_normal);
        initView();
    }

    private void initView() {
        backIv = findViewById(R.id.titleleft_iv);
        backIv.setOnClickListener(this);
        titleTv = findViewById(R.id.titlename_tv);
        titleTv.setText("城市");
        listView = findViewById(R.id.listview);
        // Starting with an empty list means the adapter gets an empty list rather than null when
        // setList assigns nothing.
        list = new ArrayList<>();
        position = getIntent().getStringExtra("position");
        // Integer.valueOf throws NumberFormatException on a null or non-numeric extra, and the
        // catch leaves the empty list in place: "3" loads presidents_array3, while a missing extra
        // or "abc" shows no rows.
        try {
            setList(Integer.valueOf(position));
        } catch (Exception ignored) {

        }
        city = getIntent().getStringExtra("city");
        // The adapter must be built after setList, because setList replaces the list reference; an
        // adapter built earlier would keep showing the old empty list.
        adapter = new TextAdapter(this, R.layout.row_text_big, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position parameter here is the tapped row index and shadows the field of the
                // same name, so the field is not used in this listener.
                if (ClickUtil.isFastDoubleClick() || position == 0)
                    return; // 不是快速点击的时候再调用 双击只取第一次点击，并且不选第一项
                // The row index maps directly into list because the adapter was built over this
                // same list object.
                two_name = list.get(position);
                Intent intent = new Intent();
                intent.putExtra("city", city);
                intent.putExtra("two_name", two_name);
                // The result has to be set before finish() so the caller's onActivityResult
                // receives the "city" and "two_name" extras.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Maps index 0..34 to the string-array resource with the same number; any other value matches
     * no case and leaves list unchanged. Arrays.asList returns a fixed-size list backed by the
     * array, so adding to or removing from list afterwards throws UnsupportedOperationException.
     */
    private void setList(int position) {
        switch (position) {
            case 0:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array0));
                break;
            case 1:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array1));
                break;
            case 2:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array2));
                break;
            case 3:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array3));
                break;
            case 4:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array4));
                break;
            case 5:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array5));
                break;
            case 6:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array6));
                break;
            case 7:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array7));
                break;
            case 8:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array8));
                break;
            case 9:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array9));
                break;
            case 10:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array10));
                break;
            case 11:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array11));
                break;
            case 12:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array12));
                break;
            case 13:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array13));
                break;
            case 14:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array14));
                break;
            case 15:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array15));
                break;
            case 16:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array16));
                break;
            case 17:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array17));
                break;
            case 18:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array18));
                break;
            case 19:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array19));
                break;
            case 20:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array20));
                break;
            case 21:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array21));
                break;
            case 22:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array22));
                break;
            case 23:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array23));
                break;
            case 24:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array24));
                break;
            case 25:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array25));
                break;
            case 26:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array26));
                break;
            case 27:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array27));
                break;
            case 28:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array28));
                break;
            case 29:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array29));
                break;
            case 30:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array30));
                break;
            case 31:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array31));
                break;
            case 32:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array32));
                break;
            case 33:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array33));
                break;
            case 34:
                list = Arrays.asList(getResources().getStringArray(R.array.presidents_array34));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; clicks from any other view that shares this listener do
        // nothing.
        switch (v.getId()) {
            case R.id.titleleft_iv:
                finish();
                break;
        }
    }
}
