package com.ralderex.mosheng.base;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralderex.mosheng.R;

/**
 * Screens with the 50dp title bar (rl_header_50): back button (header_back), title
 * (header_tv_text) and an option button (header_right_btn, hidden until a subclass shows it).
 * The back button goes back; initHeader(title, back, option) lets the subclass fill the bar
 * after init(). A layout without these views gets the bar added above its content.
 */
public abstract class BaseHeaderActivity extends BaseActivityV2 {

    protected abstract void initHeader(TextView title, ImageView btnBack, ImageView btnOption);

    @Override
    void onContentReady() {
        TextView title = findViewById(R.id.header_tv_text);
        ImageView back = findViewById(R.id.header_back);
        ImageView option = findViewById(R.id.header_right_btn);
        if (title == null || back == null || option == null) {
            ViewGroup header = findViewById(R.id.rl_header_50);
            if (header == null) {
                header = addHeaderBar();
            }
            if (back == null) {
                back = new ImageView(this);
                back.setId(R.id.header_back);
                back.setImageResource(R.mipmap.title_back2);
                back.setScaleType(ImageView.ScaleType.CENTER);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(50), ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                header.addView(back, lp);
            }
            if (title == null) {
                title = new TextView(this);
                title.setId(R.id.header_tv_text);
                title.setTextColor(Color.BLACK);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                title.setGravity(Gravity.CENTER);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                header.addView(title, lp);
            }
            if (option == null) {
                option = new ImageView(this);
                option.setId(R.id.header_right_btn);
                option.setScaleType(ImageView.ScaleType.CENTER);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(dp(50), ViewGroup.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                header.addView(option, lp);
            }
        }
        option.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initHeader(title, back, option);
    }

    /** Puts an empty 50dp bar (rl_header_50) above the inflated layout. */
    private ViewGroup addHeaderBar() {
        ViewGroup contentParent = findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout header = new RelativeLayout(this);
        header.setId(R.id.rl_header_50);
        header.setBackgroundColor(Color.WHITE);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentParent.addView(root, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return header;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
