/*
 * Lists chat rooms page by page from API.Chat.chatRoomList, with an empty-state view and a search
 * header placed in the navigator bar rather than inside the list. onCreate calls initEmpty right
 * after setContentView and builds the adapter before searchChatGroup attaches listeners that use
 * it. In searchChatGroup, tapping the search icon reveals the edit box and keyboard, and typing
 * stores a "keywords" parameter. The search action, or clearing the box, reloads the adapter.
 */
package net.duohuo.magappx.chat.activity.group;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.API;
import net.duohuo.magappx.chat.bean.ChatRoomBean;
import net.duohuo.magappx.chat.dataview.ChatRoomDataView;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;

@SchemeName("chatRoom")
public class ChatRoomListActivity extends MagBaseActivity {

    /**
     * Paged chat room source, shared by onCreate and the search listeners.
     */
    DataPageAdapter adapter;

    @BindView(R.id.listview)
    MagListView listV;


    @BindView(R.id.navigator_bar)
    LinearLayout navigatorBarV;

    @BindColor(R.color.grey_bg)
    int grey_bg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);
        initEmpty();
        setTitle("聊天室列表");
        listV.setBackgroundColor(grey_bg);
        View headV = LayoutInflater.from(this).inflate(R.layout.search_head_item, null);
        // index -1 appends the header at the end of the bar
        navigatorBarV.addView(headV, -1);
        adapter = new DataPageAdapter(getActivity(),
                API.Chat.chatRoomList,
                ChatRoomBean.class,
                ChatRoomDataView.class
        );
        // Starts loading the first page, then attaches the adapter to the list.
        adapter.next();
        listV.setAdapter(adapter);
        searchChatGroup(headV);
    }

    /**
     * Inflates the empty_box stub and sets its contents as the list's empty view, with a friend
     * image and a no-group-chats message. It must run after setContentView because it looks the
     * stub up in the activity layout. A ViewStub can be inflated only once, so a second call would
     * not find the stub.
     */
    public void initEmpty() {
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        stub.inflate();
        // Once inflated, the stub has been replaced, so the new views are found by their own ids.
        View emptyView = findViewById(R.id.listview_empty);
        ImageView emptyImageV = (ImageView) findViewById(R.id.list_empty_image);
        TextView emptyTextV = (TextView) emptyView.findViewById(R.id.list_empty_text);
        emptyImageV.setImageResource(R.drawable.defaultpage_friend_status);
        emptyTextV.setText("暂无群聊");
        listV.setEmptyView(emptyView);
    }

    /**
     * Wires the header's search controls to the adapter; headV must be the inflated
     * search_head_item.
     */
    private void searchChatGroup(View headV) {
        View iconV = headV.findViewById(net.duohuo.core.R.id.icon);
        View searchV = headV.findViewById(R.id.search);
        EditText serarEditV = (EditText) headV.findViewById(R.id.friend_search_edit);
        serarEditV.setFocusable(true);
        serarEditV.setFocusableInTouchMode(true);
        serarEditV.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only stores the keyword and waits for the search action. Empty
                // text clears it and reloads immediately, which restores the full room list.
                if (serarEditV.getText().toString().length() > 0) {
                    adapter.param("keywords", serarEditV.getText().toString());
                } else {
                    adapter.param("keywords", null);
                    adapter.refresh();
                }
            }
        });
        serarEditV.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH reloads; returning false keeps the default editor
                // handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        adapter.refresh();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        headV.findViewById(R.id.friend_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the icon and the search label for the edit box.
                iconV.setVisibility(View.GONE);
                searchV.setVisibility(View.GONE);
                serarEditV.setVisibility(View.VISIBLE);
                // The keyboard is requested 500 ms after the edit box becomes visible.
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        IUtil.showSoftInput(serarEditV);
                    }
                }, 500);
            }
        });
    }

}
