/*
 * Shows a bottom-anchored, full-screen dialog where the user picks one entry from a four-column
 * grid of server-supplied marks grouped under headings, and hands the pick to a listener. The
 * caller may first pass the current mark through setRoomMarkInfo so it is preselected. init builds
 * the grid and then requests the data. The response is flattened into mRoomMarkArr as one title
 * row per group followed by its content rows. mOldPos holds the single selected position and is
 * shared by the loader, the item click handler and the Finish button.
 */
package com.ralderex.mosheng.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralderex.mosheng.R;
import com.ralderex.mosheng.adapter.RoomChooseMarkAdapter;
import com.ralderex.mosheng.base.BaseDialogFragment;
import com.ralderex.mosheng.entity.RoomChooseMarkBean;
import com.ralderex.mosheng.entity.RoomMarksBean;
import com.ralderex.mosheng.http.BaseTask;
import com.ralderex.mosheng.http.HttpParams;
import com.ralderex.mosheng.http.RServices;
import com.ralderex.mosheng.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class RoomChooseMarkDialog extends BaseDialogFragment {
    @BindView(R.id.dialog_choose_mark_recycle)
    RecyclerView mRecycleView;

    /**
     * Assigned in onAttach and used by the layout manager, the adapter and the request, so init
     * relies on onAttach having run first.
     */
    Context mContext;
    RoomChooseMarkAdapter mChooseMarkAdapter;
    /**
     * Flat list that the adapter wraps directly: each group adds one "title" row, then its
     * "content" rows. Rows appended here appear only after notifyDataSetChanged.
     */
    List<RoomChooseMarkBean> mRoomMarkArr = new ArrayList<>();
    /**
     * Adapter position of the one selected content row, or -1 when nothing is selected. It is set
     * by the loader's preselection and by taps, and read by Finish.
     */
    private int mOldPos = -1;
    private RoomManageFinishListener mRoomManageInterface;
    private String mRoomMark = ""; //房主选中马甲
    /**
     * During loading this is compared with each content id as text, so it must be set before the
     * response arrives for a preselection to happen.
     */
    private String mRoomMarkId = ""; //房主选中马甲ID

    /**
     * Called from Finish with the selected row; it is not called when nothing is selected.
     */
    public interface RoomManageFinishListener{
        void onClickFinish(RoomChooseMarkBean bean);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    protected int getLayoutRes() {
        // Sets the bottom-slide animation style on the dialog window as a side effect of returning
        // the layout.
        getDialog().getWindow().setWindowAnimations(R.style.baseBottomAnim);
        return R.layout.dialog_choose_room_mark;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before loading starts, because the success callback calls
        // notifyDataSetChanged on it.
        initRecycle();
        loadRoomMarks();
    }

    public void setRoomManageClickListener(RoomManageFinishListener mLinstener){
        mRoomManageInterface = mLinstener;
    }

    /**
     * Only roomMarkId takes part in preselection in the code shown; roomMark is just stored.
     */
    public void setRoomMarkInfo(String roomMark, String roomMarkId){
        mRoomMark = roomMark;
        mRoomMarkId = roomMarkId;
    }

    private void initRecycle(){
        // Four columns; the span lookup below uses the same count to make a row fill the full
        // width.
        mRecycleView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mChooseMarkAdapter = new RoomChooseMarkAdapter(mContext, mRoomMarkArr);
        mRecycleView.setAdapter(mChooseMarkAdapter);

        mChooseMarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.e("RoomChooseMarkDialog", "click position = "+position);
                // Title rows cannot be selected.
                if("title".equals(mChooseMarkAdapter.getItem(position).type)){
                    return;
                }
                // Tapping the already selected row keeps it selected; there is no toggle off.
                if(mOldPos == position){
                    return;
                }
                // Clears the previous flag so at most one row has isClicked set. For example,
                // tapping position 5 while 2 is selected clears 2, sets 5 and leaves mOldPos at 5.
                if(mOldPos != -1){
                    RoomChooseMarkBean bean =  mChooseMarkAdapter.getItem(mOldPos);
                    bean.isClicked = false;
                }
                RoomChooseMarkBean bean =  mChooseMarkAdapter.getItem(position);
                bean.isClicked = true;
                mChooseMarkAdapter.notifyDataSetChanged();
                mOldPos = position;
            }
        });

        // 标题项占满一整行，内容项占一格
        mChooseMarkAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // View type 0 spans all four columns, which pushes the next row onto a new line.
                // Every other type takes one cell, so content rows sit four to a line.
                return mChooseMarkAdapter.getItemViewType(position) == 0 ? 4 : 1;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Bottom gravity with full width and height and a transparent background, so only the
        // layout's own drawing is visible.
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @OnClick({R.id.dialog_choose_mark_close_img, R.id.dialog_choose_mark_finish_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_choose_mark_close_img: //关闭
                dismiss();
                break;
            case R.id.dialog_choose_mark_finish_tv: //完成
                // The bounds check ignores a position that is outside the list. Finish dismisses
                // the dialog whether or not the listener is called.
                if(mRoomManageInterface != null && -1 < mOldPos && mOldPos < mRoomMarkArr.size()){
                    mRoomManageInterface.onClickFinish(mChooseMarkAdapter.getItem(mOldPos));
                }
                dismiss();
                break;
        }
    }

    /**
     * 获取房间马甲内容
     */
    private void loadRoomMarks(){
        ArrayMap paramsRequestData = HttpParams.getRequestNetArrayMap(mContext);

        // The request result arrives in the listener below, which fills the shared list.
        BaseTask<RoomMarksBean> mUserInfoTask = new BaseTask<>(mContext, RServices.get(mContext).getRoomMarks(paramsRequestData));
        mUserInfoTask.handleErroResponse(new BaseTask.ResponseErroListener<RoomMarksBean>() {
            @Override
            public void onSuccess(RoomMarksBean roomMarksBean) {
                if(roomMarksBean!=null && roomMarksBean.getData()!=null){
                    // Worked example: two groups with 3 and 2 sub-entries give 7 rows. These are a
                    // title at 0, content at 1–3, a title at 4 and content at 5–6. If the stored
                    // id matches the second group's first entry, mOldPos becomes 5.
                    for (int i=0;i<roomMarksBean.getData().size();i++){//title
                        RoomChooseMarkBean titleBean = new RoomChooseMarkBean();
                        titleBean.type = "title";
                        titleBean.id = roomMarksBean.getData().get(i).getId();
                        titleBean.titleName = roomMarksBean.getData().get(i).getName();
                        mRoomMarkArr.add(titleBean);

                        if(roomMarksBean.getData().get(i).getSubList()!=null){
                            for (int j=0;j<roomMarksBean.getData().get(i).getSubList().size();j++){//content
                                RoomChooseMarkBean contentBean = new RoomChooseMarkBean();
                                contentBean.type = "content";
                                contentBean.id = roomMarksBean.getData().get(i).getSubList().get(j).getId();
                                contentBean.contentStr = roomMarksBean.getData().get(i).getSubList().get(j).getName();
                                mRoomMarkArr.add(contentBean);
                                // The id is concatenated with "" so it can be compared as a string
                                // with the stored id.
                                if(mRoomMarkId.equals(contentBean.id + "")){
                                    contentBean.isClicked = true;
                                    // size()-1 is the index of the content row just appended.
                                    mOldPos = mRoomMarkArr.size()-1;
                                }else{
                                    contentBean.isClicked = false;
                                }
                            }
                        }
                    }
                    // A single refresh after the whole list is built.
                    mChooseMarkAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
    }
}
