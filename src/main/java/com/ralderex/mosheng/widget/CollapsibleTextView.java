package com.ralderex.mosheng.widget;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 动态正文: 超过 setCollapsedLines 行时折叠, 末尾显示 "全文", 点一下展开 / 再点收起
 */
public class CollapsibleTextView extends TextView {

    private static final String EXPAND = "全文";
    private static final String COLLAPSE = "收起";

    private String mFullString = "";
    private int mCollapsedLines = Integer.MAX_VALUE;
    private boolean mExpanded;
    private boolean mCollapsible;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCollapsible) {
                    mExpanded = !mExpanded;
                    show();
                }
            }
        });
    }

    public void setCollapsedLines(int collapsedLines) {
        mCollapsedLines = collapsedLines;
        show();
    }

    public void setFullString(String fullString) {
        mFullString = fullString == null ? "" : fullString;
        mExpanded = false;
        show();
    }

    private int getLayoutWidth() {
        return getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
    }

    private void show() {
        if (getLayoutWidth() <= 0) {
            mCollapsible = false;
            setText(mFullString);
            post(new Runnable() {
                @Override
                public void run() {
                    if (getLayoutWidth() > 0) {
                        show();
                    }
                }
            });
            return;
        }
        StaticLayout layout = new StaticLayout(mFullString, getPaint(), getLayoutWidth(),
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(),
                getLineSpacingExtra(), getIncludeFontPadding());
        mCollapsible = layout.getLineCount() > mCollapsedLines;
        if (!mCollapsible) {
            setText(mFullString);
            return;
        }
        if (mExpanded) {
            setText(mFullString + "\n" + COLLAPSE);
            return;
        }
        int end = layout.getLineEnd(mCollapsedLines - 1);
        String shown = mFullString.substring(0, Math.max(0, end - EXPAND.length() - 2)).trim();
        setText(shown + "…" + EXPAND);
    }
}
