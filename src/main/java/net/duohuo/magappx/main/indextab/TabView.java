/*
 * Wraps one inflated tab item view. It binds the icon, the label and the optional unread badge
 * views, swaps between the normal and focused icon and color in setChecked, and forwards clicks to
 * one OnTabClickListener, which TabGroup sets to itself. It also owns the tab's fragment, created
 * from the given class on the first getFragment() call and reused after that. Extra key/value info
 * set before that call supplies the webType argument for web tab fragments.
 */
package net.duohuo.magappx.main.indextab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

import net.duohuo.magapp.R;
import net.duohuo.magappx.common.web.WebTabFragment;

/**
 * 首页单个tab的视图，持有对应的TabFragment
 */
public class TabView implements View.OnClickListener {

    /**
     * When true, TabGroup checks the login state before it switches to this tab.
     */
    public boolean needLogin = false;

    @BindColor(R.color.grey_light)
    int grey_light;
    @BindColor(R.color.link)
    int link;
    @BindView(net.duohuo.core.R.id.icon)
    public ImageView iconV;
    @BindView(net.duohuo.core.R.id.text)
    public TextView textV;
    /**
     * The two badge views exist only in layouts that contain them, so they may be null;
     * setMsgCountBg and setMsgCountSize check for that.
     */
    @Nullable
    @BindView(R.id.msg_icon)
    ImageView msgIconV;
    @Nullable
    @BindView(R.id.msg_count)
    TextView msgCount;
    TabFragment tabFragment;
    View view;
    /**
     * icon_n is shown when the tab is unchecked and icon_f when it is checked.
     */
    int icon_n;
    int icon_f;
    Class<? extends TabFragment> clazz;
    OnTabClickListener onTabClickListener;
    ViewGroup frameLayout;

    /**
     * 设置额外 信息。主要是web部分用到
     */
    private HashMap<String,String> extraMap = new HashMap<>();

    /**
     * Values are read only when the fragment is first created, so they must be set before the
     * first getFragment() call to take effect.
     */
    public void setExtraInfor(String key,String value){
        extraMap.put(key,value);
    }
    TabView(View view, Class<? extends TabFragment> clazz) {
        this.view = view;
        this.clazz = clazz;
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    /**
     * A count of 1 to 99 shows the number (5 gives "5"), above 99 shows "99+", and both hide the
     * new-message icon. -10 shows an empty visible badge. Any other count of zero or less hides
     * the badge.
     */
    public void setUnReadCount(int count) {
        if (count > 0) {
            msgCount.setVisibility(View.VISIBLE);
            msgIconV.setVisibility(View.GONE);

            if (count > 99) {
                msgCount.setText("99+");
            } else {
                msgCount.setText(count + "");
            }
        } else if (count == -10) {
            msgCount.setVisibility(View.VISIBLE);
            msgCount.setText("");
        }  else {
            msgCount.setVisibility(View.GONE);
        }
    }

    public void setIconAndText(int n, int f, String tx) {
        icon_n = n;
        icon_f = f;
        iconV.setImageResource(icon_n);
        textV.setText(tx);
    }

    /**
     * Passing true hides the new-message icon and false shows it.
     */
    public void setNewMsgIcon(boolean b) {
        msgIconV.setVisibility(b ? View.GONE : View.VISIBLE);
    }

    public void setMsgCountBg(int resId) {
        if (msgCount != null) {
            msgCount.setBackgroundResource(resId);
        }

    }

    public void setMsgCountSize(int size) {
        if (msgCount != null) {
            msgCount.setTextSize(size);
        }
    }

    /**
     * Creates the fragment from clazz on first use and caches it. If instantiation throws, the
     * exception is swallowed, null is returned, and creation is tried again on the next call.
     */
    public TabFragment getFragment() {
        if (tabFragment == null){
            try {
                tabFragment = clazz.newInstance();
                // 设置webType给WebTabFragment
                if(tabFragment  instanceof WebTabFragment){
                    // Any arguments already set by the fragment's constructor are kept and webType
                    // is added to them; webType is null if setExtraInfor was never called with
                    // that key.
                    Bundle arguments = tabFragment.getArguments();
                    if(arguments == null){
                        arguments = new Bundle();
                    }
                    String webType = extraMap.get("webType");
                    arguments.putString("webType",webType);
                    tabFragment.setArguments(arguments);
                }
            } catch (Exception e) {
            }
        }

        return tabFragment;
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onTabClickListener != null) {
            onTabClickListener.onTabClick(TabView.this);
        }
    }

    /**
     * The checked state uses the focused icon and the link color, and the unchecked state uses the
     * normal icon and the grey_light color.
     */
    public void setChecked(boolean b) {
        if (b) {
            iconV.setImageResource(icon_f);
            textV.setTextColor(link);
        } else {
            iconV.setImageResource(icon_n);
            textV.setTextColor(grey_light);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(TabView v);
    }

}
