/* Stand-in for Android-PickerView's OptionsPickerView (not served by any registry): a bottom dialog showing the
 * app's picker layout (whose WheelViews become the option wheels; one is added when the layout has none). Rows show
 * getPickerViewText() (or the element's text); returnData() reports the rows in view to OnOptionsSelectListener at
 * once. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final Dialog mDialog;
    private final List<WheelView> mWheels = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
        View root;
        if (builder.layoutRes != 0) {
            root = LayoutInflater.from(builder.context).inflate(builder.layoutRes, null, false);
        } else {
            root = new LinearLayout(builder.context);
            ((LinearLayout) root).setOrientation(LinearLayout.VERTICAL);
        }
        findWheels(root);
        if (mWheels.isEmpty() && root instanceof ViewGroup) {
            WheelView wheel = new WheelView(builder.context);
            ((ViewGroup) root).addView(wheel, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mWheels.add(wheel);
        }
        for (WheelView wheel : mWheels) {
            wheel.setTextSize(builder.textSizeContent);
        }
        if (builder.customListener != null) {
            builder.customListener.customLayout(root);
        }
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void findWheels(View view) {
        if (view instanceof WheelView) {
            mWheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findWheels(group.getChildAt(i));
            }
        }
    }

    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        List<List<T>> options = new ArrayList<>();
        options.add(options1Items);
        options.add(options2Items);
        options.add(options3Items);
        for (int i = 0; i < mWheels.size(); i++) {
            WheelView wheel = mWheels.get(i);
            List<T> items = i < options.size() ? options.get(i) : null;
            if (items == null) {
                wheel.setVisibility(View.GONE);
                continue;
            }
            List<String> labels = new ArrayList<>();
            for (T item : items) {
                labels.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                        : String.valueOf(item));
            }
            wheel.setVisibility(View.VISIBLE);
            wheel.setItems(labels);
            wheel.setCurrentItem(i == 0 ? mBuilder.option1 : 0);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public void returnData() {
        if (mBuilder.optionsSelectListener == null) {
            return;
        }
        int[] picked = new int[3];
        for (int i = 0; i < mWheels.size() && i < 3; i++) {
            picked[i] = mWheels.get(i).getCurrentItem();
        }
        mBuilder.optionsSelectListener.onOptionsSelect(picked[0], picked[1], picked[2], null);
    }
}
