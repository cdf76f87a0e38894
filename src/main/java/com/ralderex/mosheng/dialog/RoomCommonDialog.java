package com.ralderex.mosheng.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.base.BaseDialogFragment;
import com.ralderex.mosheng.base.CZBaseQucikAdapter;
import com.ralderex.mosheng.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部的文字菜单, 菜单项来自参数 ROOM_COMMENT_LIST. 点某项时回调它的位置并关闭.
 */
public class RoomCommonDialog extends BaseDialogFragment {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private Context mContext;
    private onRoomItemClickListener mListener;
    private List<String> mItemArr = new ArrayList<>();

    public interface onRoomItemClickListener {
        void onItemClick(int position);
    }

    public void setonRoomItemClickListener(onRoomItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    protected int getLayoutRes() {
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_room_comment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && args.getStringArrayList("ROOM_COMMENT_LIST") != null) {
            mItemArr.addAll(args.getStringArrayList("ROOM_COMMENT_LIST"));
        }
        mRecycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        ItemAdapter adapter = new ItemAdapter(mItemArr);
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new SpaceItemDecoration(LinearLayoutManager.VERTICAL));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
            }
        });
    }

    private class ItemAdapter extends CZBaseQucikAdapter<String> {

        public ItemAdapter(List<String> data) {
            super(R.layout.item_room_comment, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, String item) {
            baseViewHolder.setText(R.id.tv_name, item);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }
}
