/*
 * A horizontal button that shows the selected item's name followed by an arrow. Clicking it
 * toggles a screen-wide PopupWindow list below it, rebuilt from the data on each open. Choosing a
 * row updates the selected index and label, dismisses the popup and passes the position to the
 * listener. The arrow shows up while the popup is open and is reset on dismiss.
 */
package net.duohuo.magappx.common.view.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.magappx.common.dataview.model.DropBean;

/**
 * 下拉筛选按钮：显示当前选中项，点击后在下方弹出选项列表
 */
public class DropdownButton extends LinearLayout {

    /**
     * The position passed is the index into the list last given to setData.
     */
    public interface OnDropItemSelectListener {
        void onDropItemSelect(int position);
    }

    private final TextView textV;
    private final TextView arrowV;
    /**
     * setData copies the entries into this list, so later changes to the caller's list do not
     * affect the button.
     */
    private final List<DropBean> data = new ArrayList<>();
    /**
     * Index into data. It stays 0 even when data is empty, so check the data size before using it.
     */
    private int selected = 0;
    private PopupWindow popupWindow;
    private OnDropItemSelectListener onDropItemSelectListener;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        textV = new TextView(context);
        textV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textV.setSingleLine(true);
        addView(textV);
        arrowV = new TextView(context);
        arrowV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        arrowV.setText(" ▼");
        addView(arrowV);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click while the popup is showing closes it instead of opening a second one.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                } else {
                    showPopup();
                }
            }
        });
    }

    public void setData(List<DropBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Keep the selection only while it is in range. For example, selected 3 with a new list of
        // 2 items resets to 0, and the label shows the first item.
        if (selected >= data.size()) {
            selected = 0;
        }
        // An empty or null list clears the label.
        textV.setText(data.isEmpty() ? "" : data.get(selected).getName());
    }

    public int getSelected() {
        return selected;
    }

    public void setOnDropItemSelectListener(OnDropItemSelectListener listener) {
        this.onDropItemSelectListener = listener;
    }

    private void showPopup() {
        // With no data there is nothing to list, so no popup opens and the arrow stays down.
        if (data.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (DropBean bean : data) {
            names.add(bean.getName());
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selected = position;
                textV.setText(data.get(position).getName());
                // popupWindow here is the field assigned below, which is set before any row can be
                // clicked.
                popupWindow.dismiss();
                if (onDropItemSelectListener != null) {
                    onDropItemSelectListener.onDropItemSelect(position);
                }
            }
        });
        // The popup is as wide as the screen and focusable, so it receives touches and keys while
        // open.
        popupWindow = new PopupWindow(listView, getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With a background and outside touches enabled, a touch outside closes the popup, which
        // runs the dismiss listener that resets the arrow.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        arrowV.setText(" ▲");
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                arrowV.setText(" ▼");
            }
        });
        popupWindow.showAsDropDown(this);
    }
}
