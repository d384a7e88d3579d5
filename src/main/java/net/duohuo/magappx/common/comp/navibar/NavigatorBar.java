package net.duohuo.magappx.common.comp.navibar;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;

/**
 * Wraps the shared title bar of an activity layout; setters return this so calls can be chained.
 */
public class NavigatorBar {

    @BindView(R.id.blank_for_statue)
    View blankForStatueV;

    @BindView(R.id.navi_back_text)
    TextView naviBackTextV;

    @BindView(R.id.navi_back)
    LinearLayout naviBackV;

    @BindView(R.id.navi_title)
    TextView naviTitleV;

    @BindView(R.id.navi_action)
    ImageView naviActionV;

    @Nullable
    @BindView(R.id.navi_action_second)
    ImageView naviActionSecondV;

    @Nullable
    @BindView(R.id.navi_action_third)
    ImageView naviActionThirdV;

    @Nullable
    @BindView(R.id.navi_action_text)
    TextView naviActionTextV;

    @Nullable
    @BindView(R.id.navi_bar)
    RelativeLayout naviBarV;

    @Nullable
    @BindView(R.id.navi_title_more)
    ImageView naviTitleMoreV;

    @BindView(R.id.navigator_bar)
    View navigatorBar;

    @BindView(R.id.icon_navi_back)
    ImageView iconNaviBackV;

    @BindView(R.id.navi_line)
    View lineV;

    Activity activity;

    /**
     * Views are bound only when the layout contains navigator_bar. Otherwise every field stays
     * null, and only setTitle and addView can be called without a NullPointerException.
     */
    public static NavigatorBar init(Activity activity) {

        NavigatorBar navigatorBar = new NavigatorBar();
        navigatorBar.activity = activity;
        if (activity.findViewById(R.id.navigator_bar) != null) {
            ButterKnife.bind(navigatorBar, activity);
            IUtil.touchAlpha(navigatorBar.naviActionV);
            IUtil.touchAlpha(navigatorBar.naviBackV);
            IUtil.touchAlpha(navigatorBar.naviActionSecondV);
            IUtil.touchAlpha(navigatorBar.naviActionTextV);
        }
        return navigatorBar;
    }

    /**
     * Tapping the bar scrolls the activity's view with id listview back to the top. Layouts
     * without that view ignore the tap.
     */
    @OnClick(R.id.navi_bar)
    public void naviBarClick() {
        ListView listView = (ListView) activity.findViewById(R.id.listview);
        if (listView != null) {
            listView.smoothScrollToPosition(0);
        }
    }

    public void show() {
        naviBarV.setVisibility(View.VISIBLE);
    }

    public void hide() {
        naviBarV.setVisibility(View.GONE);
    }

    public void setBackgroundColor(int color) {
        navigatorBar.setBackgroundColor(color);
    }

    public String getTitle() {
        return naviTitleV.getText().toString();
    }

    public TextView getNaviBackTextView() {
        return naviBackTextV;
    }

    public NavigatorBar setTitle(CharSequence title) {
        if (naviTitleV != null) {
            naviTitleV.setText(title);
        }
        return this;
    }


    /**
     * Needs a layout that has navi_title_more, which is bound as optional and may be null.
     */
    public NavigatorBar setTitleClick(View.OnClickListener click) {
        naviTitleMoreV.setVisibility(View.GONE);
        naviTitleV.setOnClickListener(click);
        return this;
    }

    public NavigatorBar setAction(int action, View.OnClickListener click) {
        naviActionV.setImageResource(action);
        naviActionV.setOnClickListener(click);
        naviActionV.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * The second and third actions and the action text are optional views, so call these only on
     * layouts that include them.
     */
    public NavigatorBar setSecondAction(int action, View.OnClickListener click) {
        naviActionSecondV.setImageResource(action);
        naviActionSecondV.setOnClickListener(click);
        naviActionSecondV.setVisibility(View.VISIBLE);
        return this;
    }
    public NavigatorBar setThirdAction(int action, View.OnClickListener click) {
        naviActionThirdV.setImageResource(action);
        naviActionThirdV.setOnClickListener(click);
        naviActionThirdV.setVisibility(View.VISIBLE);
        return this;
    }

    public NavigatorBar setActionText(String text, View.OnClickListener click) {
        naviActionTextV.setText(text);
        naviActionTextV.setOnClickListener(click);
        naviActionTextV.setVisibility(View.VISIBLE);
        return this;
    }

    public NavigatorBar setNaviBackTitle(String text) {
        naviBackTextV.setText(text);
        return this;
    }

    /**
     * The bar's parent must be a LinearLayout, or this cast throws ClassCastException.
     */
    public NavigatorBar setNaviBarHeight(int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) naviBarV.getLayoutParams();
        lp.height = height;
        naviBarV.setLayoutParams(lp);
        return this;
    }

    @OnClick(R.id.navi_back)
    public void finish() {
        activity.finish();
    }

    public NavigatorBar setIconNaviBack(int res) {
        iconNaviBackV.setImageResource(res);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE, not a resource id.
     */
    public NavigatorBar setIconNaviBackVisible(int res) {
        iconNaviBackV.setVisibility(res);
        return this;
    }

    public void hideAction() {

        naviActionV.setVisibility(View.GONE);
    }
    public void showAction() {
        naviActionV.setVisibility(View.VISIBLE);
    }

    /**
     * Changes only the text. The listener and visibility set by the two-argument overload stay as
     * they were.
     */
    public void setActionText(String text) {
        naviActionTextV.setText(text);
    }

    public void hideBack() {
        naviBackV.setVisibility(View.GONE);
    }

    public void hideLineV() {
        lineV.setVisibility(View.GONE);
    }

    public void setVisible(boolean isShow) {
        naviBarV.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setNaviLineBackgroundColor(int color) {
        lineV.setBackgroundColor(color);
    }

    /**
     * The view goes after the existing children of navigator_bar, and only when that root is a
     * ViewGroup.
     */
    public void addView(View view) {
        if (navigatorBar != null && navigatorBar instanceof ViewGroup) {
            ((ViewGroup) navigatorBar).addView(view);
        }
    }

    public View getNaviActionV() {
        return naviActionV;
    }
}
