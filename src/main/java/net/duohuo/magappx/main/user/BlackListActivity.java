/*
 * Lists the users this account has blocked, loaded from the server's blacks endpoint, and lets the
 * user open a profile or unblock someone. Unblocking takes two steps. The IM contact service
 * removes the block first, and blackDelete is posted to the server only when that succeeds. The
 * row leaves the adapter only after the server also reports success. buildList turns the server
 * list into BlackAlls for page 1 only, matching the single-page setup in initAdapter, and an
 * inflated empty-state view appears when there are no rows.
 */
package net.duohuo.magappx.main.user;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.contact.IYWContactService;

import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dialog.DialogCallBack;
import net.duohuo.core.dialog.IDialog;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.BlackAlls;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.SlideMagListView;
import net.duohuo.magappx.main.user.dataview.UserBlackListDataView;
import net.duohuo.magappx.openimui.AlichatHelper;

public class BlackListActivity extends MagBaseActivity implements DataPage.DataBuilder {


    @BindView(R.id.listview)
    SlideMagListView listview;
    private DataPageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_list);
        initView();
        initAdapter();
        setListener();
        // The stub is inflated before the lookups because listview_empty and its children exist
        // only after inflation.
        ViewStub viewStub = (ViewStub) findViewById(R.id.empty_box);
        viewStub.inflate();
        View emptyView = findViewById(R.id.listview_empty);
        TextView list_empty_text = (TextView) emptyView.findViewById(R.id.list_empty_text);
        list_empty_text.setText("暂无拉黑用户");
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.list_empty_image);
        imageView.setImageResource(R.drawable.blacklist);
        listview.setEmptyView(emptyView);

    }

    private void setListener() {
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Header rows take the first positions, so the adapter index is the list position
                // minus the header count. A negative result means a header was pressed, and the
                // long click is not consumed.
                if (position - listview.getHeaderViewsCount() < 0) {
                    return false;
                }
                final BlackAlls blackAll = (BlackAlls) adapter.getItem(position - listview.getHeaderViewsCount());
                Ioc.get(IDialog.class).showDialog(BlackListActivity.this, "提示", "是否把该用户移除黑名单？",  new DialogCallBack() {
                    @Override
                    public void onClick(int whichOne) {
                        // Only the -1 choice starts the removal; any other choice does nothing.
                        if (whichOne == -1) {
                            //移除黑名单
                            IYWContactService contactService = AlichatHelper.getInstance().getImCore().getContactService();
                            IYWContactService.enableBlackList();
                            // The IM contact id is the app_code string resource followed by the
                            // user id, under the im_appkey resource. If the IM call errors,
                            // nothing happens and the server is never called.
                            contactService.removeBlackContact(getResources().getString(R.string.app_code) + blackAll.getUserId() , getResources().getString(R.string.im_appkey), new IWxCallback() {
                                @Override
                                public void onSuccess(Object... objects) {
                                    //服务器移除黑名单
                                    Net net = Net.url("https://app.example/mag/user/v1/User/blackDelete");
                                    net.param("black_id",blackAll.getUserId());
                                    net.post(new Task<Result>() {
                                        @Override public void onResult(Result result) {
                                            if(result.success()){
                                                Toast.makeText(BlackListActivity.this, "移除成功", Toast.LENGTH_SHORT).show();
                                                // The index comes from the position captured when
                                                // the row was long-pressed.
                                                adapter.remove(position - listview.getHeaderViewsCount());
                                                adapter.refresh();
                                            }else{
                                                Toast.makeText(BlackListActivity.this, "移除失败，请重试", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onProgress(int i) {

                                }
                            });


                        }
                    }
                });



                // Returning true consumes the long press, so the item click listener does not also
                // open the profile.
                return true;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position - listview.getHeaderViewsCount() < 0) {
                    return ;
                }
                BlackAlls blackAll = (BlackAlls) adapter.getItem(position - listview.getHeaderViewsCount());
                // Tapping a row opens that blocked user's home page by user id.
                UrlSchemeProxy.userHome(BlackListActivity.this)
                        .userId(blackAll.getUserId()).go();
            }
        });
    }

    private void initAdapter() {
        // The adapter requests the blacks endpoint and renders each BlackAlls row with
        // UserBlackListDataView. singlePage pairs with buildList, which yields data only for page
        // 1.
        adapter = new DataPageAdapter(this, "https://app.example/mag/user/v1/User/blacks",BlackAlls.class, UserBlackListDataView.class);
        adapter.next();
        adapter.singlePage();
        adapter.setDataBuilder(this);
        listview.setAdapter(adapter);
        listview.hideMoreView();
    }

    private void initView() {
        getNavigator().setTitle("黑名单");
    }

    @Override
    public List buildList(Result result, int page) {
        // A failed result, or any page after the first, yields null.
        if (result.success() && page == 1) {
            return JSON.parseArray(result.getList().toString(),BlackAlls.class);
        }
        return null;
    }
}
