/*
 * Shows the detail page of one work: title, description, cover, a blurred copy of the cover as
 * background and up to three tags, all taken from the launching intent's extras. init reads the
 * extras, replaces missing strings with empty ones, decides whether the edit button shows and
 * fills the views. A click on edit opens one of two editors with the same data and closes this
 * page.
 */
package com.ralderex.mosheng.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.ralderex.mosheng.MyApplication;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseActivityV2;
import com.ralderex.mosheng.entity.LabType;
import com.ralderex.mosheng.util.ImageUtils;
import com.netease.nim.uikit.GlideApp;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 作品详情
 */
public class FavoritesDetailActivity extends BaseActivityV2 {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvtitle;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.bt_edit)
    Button btEdit;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_tag2)
    TextView tvTag2;
    @BindView(R.id.tv_tag3)
    TextView tvTag3;

    /**
     * Id of the work's owner. It is compared with the logged-in user's id to decide whether
     * editing is offered.
     */
    private String unid;
    private String pic;
    private String title;
    private String msg;
    private String favid;
    private String ismyfav;
    private Bundle bundle;
    /**
     * A non-empty value sends the edit click to VoiceEditorActivity instead of EditorActivity.
     */
    private String music; //是否是音频原创
    private String label; //原创标签

    List<LabType.ListBean> labellist = new ArrayList<>();

    @Override
    protected void init() {
        // Everything below depends on the extras. With no bundle every field stays null, and the
        // label step after this block is skipped because TextUtils.isEmpty treats null as empty.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString("title");
            msg = bundle.getString("favmsg");
            unid = bundle.getString("unid");
            pic = bundle.getString("pic");
            favid = bundle.getString("favid");
            ismyfav = bundle.getString("myfav");
            music = bundle.getString("music");
            label = bundle.getString("label");
            if (bundle.getBoolean("ismy", false)) {
                btEdit.setVisibility(View.VISIBLE);
            }
            // Missing extras become empty strings, so the later equals, setText, split and
            // putExtra calls get non-null values. music and the myfav value are left as read.
            if (title == null)
                title = "";
            if (msg == null)
                msg = "";
            if (unid == null)
                unid = "";
            if (pic == null)
                pic = "";
            if (favid == null)
                favid = "";
            if (label == null)
                label = "";


            // The edit button shows only when both the logged-in id and the owner id are present
            // and equal. For example, with both ids "1024" it becomes visible, and with an empty
            // logged-in id it is hidden.
            if (TextUtils.isEmpty(MyApplication.getUnid()) || TextUtils.isEmpty(unid)) {
                btEdit.setVisibility(View.GONE);
            } else if (MyApplication.getUnid().equals(unid)) {
                btEdit.setVisibility(View.VISIBLE);
            } else {
                btEdit.setVisibility(View.GONE);
            }
            // Even for the owner, the button is hidden when favid equals the current user's mrscj
            // value turned into a string.
            if (null != MyApplication.getUserInfo())
                if (String.valueOf(MyApplication.getUserInfo().mrscj).equals(favid))
                    btEdit.setVisibility(View.GONE);

            // A non-empty music extra marks an audio work. The button text changes here, and the
            // click handler routes the work to the voice editor.
            if (!TextUtils.isEmpty(music)) {
                btEdit.setText("修改基本资料");
            }
            tvtitle.setText(title);
            tvMsg.setText(msg);

            // The cover is loaded twice: rounded into ivCover, and into ivBg with a blur of radius
            // 100 at sampling 3. The ivBg copy is cached on disk and faded in over 500 ms, with
            // the default background image serving as both placeholder and error image. Exceptions
            // from building the request are swallowed, so the page still opens without a
            // background.
            ImageUtils.setGlideRoundImageUrl(this, ivCover, pic, R.mipmap.empty_photo);
            try {
                GlideApp.with(this).load(pic).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.default_top_bg).placeholder(R.mipmap.default_top_bg).transition(new DrawableTransitionOptions().crossFade(500)).apply(new RequestOptions().optionalTransform(new BlurTransformation(100, 3))).into(ivBg);
            } catch (Exception e) {
            }
        }
        // Tags come from a comma-separated label and fill at most three views. For example,
        // "pop,rock,jazz,folk" shows pop, rock and jazz and drops folk. "pop,rock," gives two
        // entries, because split drops trailing empty strings, so tvTag3 keeps its layout state.
        if (!TextUtils.isEmpty(label)) {
            String[] labelStr = label.split(",");
            if (labelStr.length > 0) {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(labelStr[0]);
            }
            if (labelStr.length > 1) {
                tvTag2.setVisibility(View.VISIBLE);
                tvTag2.setText(labelStr[1]);
            }
            if (labelStr.length > 2) {
                tvTag3.setVisibility(View.VISIBLE);
                tvTag3.setText(labelStr[2]);
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_favotites_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler for iv_close and bt_edit.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_close, R.id.bt_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.bt_edit:
                //编辑
                if (!TextUtils.isEmpty(music)) {
                    // Passes the current text of tvMsg rather than the original extra. The audio
                    // editor also gets the label.
                    startActivity(new Intent(mContext, VoiceEditorActivity.class)
                            .putExtra("label", label)
                            .putExtra("favid", favid)
                            .putExtra("pic", pic)
                            .putExtra("favmsg", tvMsg.getText().toString())
                            .putExtra("title", title)
                    );
                } else {
                    startActivity(new Intent(mContext, EditorActivity.class)
                            .putExtra("favid", favid)
                            .putExtra("pic", pic)
                            .putExtra("favmsg", tvMsg.getText().toString())
                            .putExtra("title", title));
                }
                // The detail page finishes after launching either editor, so going back from the
                // editor skips this page.
                finish();
                break;
        }
    }
}
