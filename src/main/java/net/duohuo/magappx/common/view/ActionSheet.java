/*
 * Builds a bottom popup menu of text rows, reports which row was tapped, and slides itself in and
 * out. The setItems and setListItems overloads add rows to actionsV, and each row is tagged with
 * its source item. onClick turns that tag into the value passed to OnActionClickListener. dismiss
 * then plays the exit animation and closes the window only once it ends.
 */
package net.duohuo.magappx.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.R;
import net.duohuo.core.util.BeanUtil;
import net.duohuo.core.util.IUtil;

public class ActionSheet extends PopupWindow implements View.OnClickListener {


    @BindView(R.id.top)
    View top;
    @BindView(R.id.actions)
    LinearLayout actionsV;
    @BindView(net.duohuo.magapp.R.id.cancel)
    TextView cancel;

    Context mContext;

    OnActionClickListener onActionClickListener;
    public ActionSheet(Context context){
        // The sheet spans the display width and the full height, so the area above the list (top)
        // can catch taps.
        super(LayoutInflater.from(context).inflate(net.duohuo.magapp.R.layout.action_sheet_layout, null), IUtil.getDisplayWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must come before any method touches actionsV, top or cancel. It also routes
        // clicks on top and cancel to onClick.
        ButterKnife.bind(this, getContentView());
        mContext = context;
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Appends one row per item, so a second call keeps the earlier rows. A String is used as the
     * label, and any other object is read through its name property. Items with a null or empty
     * label are skipped, so the index reported for a String item counts only rows actually shown.
     */
    public void setItems(List items) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (Object item : items) {
            ViewGroup v = (ViewGroup)inflater.inflate(net.duohuo.magapp.R.layout.action_sheet_item, null);
            String name;
            if(item instanceof String){
                name = (String) item;
            }else{
                name = (String) BeanUtil.getProperty(item, "name");
            }
            if (!TextUtils.isEmpty(name)) {
                TextView nameV = (TextView) v.findViewById(net.duohuo.magapp.R.id.name);
                nameV.setText(name);

                v.setOnClickListener(this);
                v.setTag(item);
                actionsV.addView(v);
            }
        }
        // Hides the divider of whichever row is now last, so the list does not end with a line.
        if (actionsV.getChildCount() > 0)
            actionsV.getChildAt(actionsV.getChildCount() - 1).findViewById(net.duohuo.magapp.R.id.line).setVisibility(View.GONE);
    }


    /**
     * Same as setItems(List), but it adds a row even when the label is null or empty.
     */
    public void setListItems(List items) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (Object item : items) {
            ViewGroup v = (ViewGroup)inflater.inflate(net.duohuo.magapp.R.layout.action_sheet_item, null);
            String name;
            if(item instanceof String){
                name = (String) item;
            }else{
                name = (String) BeanUtil.getProperty(item, "name");
            }
            TextView nameV = (TextView) v.findViewById(net.duohuo.magapp.R.id.name);
            nameV.setText(name);

            v.setOnClickListener(this);
            v.setTag(item);
            actionsV.addView(v);
        }
        if (actionsV.getChildCount() > 0)
            actionsV.getChildAt(actionsV.getChildCount() - 1).findViewById(net.duohuo.magapp.R.id.line).setVisibility(View.GONE);
    }


    public void addItemView(View itemV) {
        actionsV.addView(itemV);
    }


    public void setItems(String... items) {

        List<String> list = new ArrayList<>();
        for (String item : items) {
            list.add(item);
        }
        setItems(list);
    }

    public  void setItems(String item, boolean hasLine) {
        List<String> list = new ArrayList<>();
        list.add(item);
        setItems(list, hasLine);
    }

    /**
     * Skips rows with the same rule as setItems(List), but leaves the divider of the last row
     * visible.
     */
    public  void setItems(List items, boolean hasLine) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        for (Object item : items) {
            ViewGroup v = (ViewGroup)inflater.inflate(net.duohuo.magapp.R.layout.action_sheet_item, null);
            String name;
            if(item instanceof String){
                name = (String) item;
            }else{
                name = (String) BeanUtil.getProperty(item, "name");
            }
            if (!TextUtils.isEmpty(name)) {
                TextView nameV = (TextView) v.findViewById(net.duohuo.magapp.R.id.name);
                nameV.setText(name);

                v.setOnClickListener(this);
                v.setTag(item);
                actionsV.addView(v);
            }
        }
    }


    /**
     * Anchors at the bottom of the activity's decor view. It then moves the inner layout from
     * 150dp below up to its place while fading it in, both over 200ms.
     */
    public void show(Activity ac) {
        showAtLocation(ac.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View v = getContentView().findViewById(net.duohuo.magapp.R.id.layout);
        ObjectAnimator.ofFloat(v, "translationY", new float[]{IUtil.dip2px(mContext, 150), 0}).setDuration(200).start();
        ObjectAnimator.ofFloat(v, "alpha", new float[]{0, 1}).setDuration(200).start();
    }

    @Override
    public void dismiss() {
        View v = getContentView().findViewById(net.duohuo.magapp.R.id.layout);
        // Only the slide animation carries the listener. The fade runs alongside it for the same
        // 200ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "translationY", new float[]{0, IUtil.dip2px(mContext, 150)}).setDuration(200);
        ObjectAnimator.ofFloat(v, "alpha", new float[]{1, 0}).setDuration(200).start();
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                // The window closes only after the slide out finishes; closing at once would
                // remove the view before the animation could be seen.
                ActionSheet.this.superDismiss();
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }
        });
        anim.start();
    }


    /**
     * super.dismiss() written inside the anonymous listener would refer to the listener's
     * superclass, so this bridge reaches PopupWindow.dismiss.
     */
    private void superDismiss() {
        super.dismiss();
    }

    public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
        this.onActionClickListener = onActionClickListener;
    }

    public int getItemCount() {
        return actionsV.getChildCount();
    }

    @Override

    @OnClick({R.id.top, net.duohuo.magapp.R.id.cancel})

    public void onClick(View view) {
        // A String tag is replaced by the row's position in actionsV, so with setItems("Copy",
        // "Delete") tapping Delete reports Integer 1; any other tag is passed on as the object
        // itself. A view with no tag only dismisses. The listener is called without a check, so it
        // must be set before a tagged row is tapped.
        Object item = view.getTag();
        if (item != null) {
            if(item instanceof String) {
                item = actionsV.indexOfChild(view);
            }
            onActionClickListener.onAction(item);

        }
        dismiss();

    }

    public interface OnActionClickListener<T> {
        void onAction(T object);
    }



}
