/*
 * Shows a circle task's page in a WebView and lets the user mark the task done. onCreate sets the
 * layout, registers a WebObj bridge, then shows title and loads link. The navigator's action
 * button fires "clockInSuccess" with taskId and circleId, returns RESULT_OK and closes without
 * making any request of its own.
 */
package net.duohuo.magappx.circle.clockin;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.umeng.R;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magappx.common.web.BaseWebActivity;
import net.duohuo.magappx.common.web.WebObj;

@SchemeName("taskDetail")
public class TaskDetailsActivity extends BaseWebActivity{

    @Extra
    String link;
    @Extra
    String circleId;
    @Extra
    String taskId;
    @Extra
    String title;
    @BindView(R.id.webView)
    WebView webView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(net.duohuo.magapp.R.layout.taskdetail_activity);
        addWebObj(new WebObj(this));
        initView();
    }

    private void initView() {
        // Appending an empty string turns a null title into the text "null" instead of passing
        // null.
        getNavigator().setTitle(title+"");
        getNavigator().setActionText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Ioc.get(EventBus.class).fireEvent("clockInSuccess",taskId,circleId);
                setResult(RESULT_OK);
                finish();
            }
        });
        webView.loadUrl(link);
    }
}
