/*
 * Search screen that lists saved keywords and shows results in a web view. A keyword from the IME
 * search action, Enter, or a tap on a history entry goes to search. search checks the input,
 * replaces the keyword's DhDB record with a new one, builds the result URL, and swaps the history
 * out for the web view. Cancel swaps back and reloads the history, or closes the screen when the
 * history is already showing.
 */
package net.duohuo.magappx.more;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Collections;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.db.DhDB;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.web.BaseWebActivity;
import net.duohuo.magappx.common.web.WebObj;
import net.duohuo.magappx.more.bean.ShortsearchBean;

/**
 * 搜索：输入关键字后在站点搜索页中显示结果，保存搜索记录
 */
@SchemeName("search")
public class ShortSearchActivity extends BaseWebActivity {

    @BindView(R.id.short_search_edit)
    EditText shortSearchEdit;
    @BindView(R.id.short_search_cancel)
    TextView shortSearchCancel;
    @BindView(R.id.activity_search_people)
    LinearLayout activitySearchPeople;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tooltitle)
    View tooltitleV;
    @BindView(R.id.toollayout)
    LinearLayout toollayoutV;
    @BindView(R.id.tip)
    TextView tipV;

    /**
     * url and the ids come from launch extras; an empty url disables searching.
     */
    @Extra(def = "")
    String url;
    @Extra
    String fid;
    @Extra
    String circleId;
    @Extra
    String punchCardCircleId;

    @Inject
    DhDB db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_search);
        addWebObj(new WebObj(this));
        // Results stay hidden until the first search, so the screen opens on the history list.
        webView.setVisibility(View.GONE);
        shortSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME search action and a hardware Enter. Only ACTION_DOWN
                // counts, so the key-up of the same press does not run a second search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search(shortSearchEdit.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        showHistory();
    }

    /**
     * 搜索记录
     */
    private void showHistory() {
        List<ShortsearchBean> beans = db.queryAll(ShortsearchBean.class);
        toollayoutV.removeAllViews();
        // A null or empty result counts as no history: the title hides and the tip shows.
        boolean hasHistory = beans != null && beans.size() > 0;
        tooltitleV.setVisibility(hasHistory ? View.VISIBLE : View.GONE);
        tipV.setVisibility(hasHistory ? View.GONE : View.VISIBLE);
        tipV.setText("暂无搜索记录");
        if (!hasHistory) {
            return;
        }
        // The ShortsearchBean instance serves as the Comparator, so the display order is whatever
        // its compare defines.
        Collections.sort(beans, new ShortsearchBean());
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final ShortsearchBean bean : beans) {
            TextView textV = (TextView) inflater.inflate(R.layout.short_search_history_item, toollayoutV, false);
            textV.setText(bean.text);
            textV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shortSearchEdit.setText(bean.text);
                    shortSearchEdit.setSelection(bean.text.length());
                    search(bean.text);
                }
            });
            toollayoutV.addView(textV);
        }
    }

    /**
     * 搜索记录和搜索结果二选一显示
     */
    private void setHistoryVisible(boolean visible) {
        webView.setVisibility(visible ? View.GONE : View.VISIBLE);
        toollayoutV.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Title and tip are only hidden when switching to results. Showing the history leaves them
        // to showHistory, which sets both from the stored records.
        if (!visible) {
            tooltitleV.setVisibility(View.GONE);
            tipV.setVisibility(View.GONE);
        }
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            showToast("搜索暂未开放");
            return;
        }
        IUtil.hideSoftInput(shortSearchEdit);
        // Deleting any record with the same text before saving a new one keeps each keyword stored
        // once while re-saving it on every search.
        ShortsearchBean bean = db.queryFrist(ShortsearchBean.class, "text = ?", keyword);
        if (bean != null) {
            db.delete(bean);
        }
        bean = new ShortsearchBean();
        bean.text = keyword;
        db.save(bean);

        // Example: url "a" with keyword "cat" and fid "5" gives "a?keyword=cat&fid=5". Uri.Builder
        // encodes the values, empty ids add no parameter, and the circle ids go out as circle_id
        // and punch_card_circle_id.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("keyword", keyword);
        if (!TextUtils.isEmpty(fid)) {
            builder.appendQueryParameter("fid", fid);
        }
        if (!TextUtils.isEmpty(circleId)) {
            builder.appendQueryParameter("circle_id", circleId);
        }
        if (!TextUtils.isEmpty(punchCardCircleId)) {
            builder.appendQueryParameter("punch_card_circle_id", punchCardCircleId);
        }
        setHistoryVisible(false);
        loadUrl(builder.build().toString());
    }

    @OnClick(R.id.short_search_cancel)
    public void onClick(View v) {
        // After a search the web view is visible, so cancel returns to the refreshed history; on
        // the history screen it closes the activity.
        if (webView.getVisibility() == View.VISIBLE) {
            setHistoryVisible(true);
            showHistory();
        } else {
            finish();
        }
    }
}
