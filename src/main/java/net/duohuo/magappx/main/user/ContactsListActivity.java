/*
 * Lets the user pick a recent chat to send a share to. onCreate parses the Share from the
 * shareInfo extra and gathers the IM client's one-to-one and group conversations into beans. These
 * are shown through ContactsAdapter under a header row that opens MutualConcernActivity with the
 * same share. A shareChat event on the EventBus closes the screen. The listener exists only
 * between onResume and onStop, so events that arrive while the screen is stopped are not handled
 * here.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.Inject;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.AliConversationListBean;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.comp.share.Share;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.adaptre.ContactsAdapter;

@SchemeName("contactsList")
public class ContactsListActivity extends MagBaseActivity {

	@BindView(R.id.listview)
	ListView listView;

	@Extra(def = "")
	String type;

	Share share;

	@Inject
	EventBus bus;

    IYWConversationService conversationService;

    /**
     * This is the backing list handed to ContactsAdapter, and it holds only P2P and Tribe
     * conversations.
     */
    private List<AliConversationListBean> conversationList = new ArrayList<>();

    ContactsAdapter adapter;

    IYWConversationListener conversationListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_list_activity);
		setTitle("选择最近聊天");
		// Drops any shareChat events already held on the bus before this screen registers its own
		// listener in onResume.
		bus.clearEvents("shareChat");

		String strShareBean = getIntent().getStringExtra("shareInfo");
        // The Share parsed from the shareInfo JSON is passed to the adapter and forwarded to
        // MutualConcernActivity.
        share = JSON.parseObject(strShareBean, Share.class);

        conversationList.clear();

        List<AliConversationListBean> lists = new ArrayList<AliConversationListBean>();
        conversationService = AlichatHelper.getInstance().getImCore().getConversationService();
        
        conversationService.addConversationListener(conversationListener);

        List<YWConversation> conversations = conversationService.getConversationList();
        // A null list from the service is treated as empty, so the loop and the later size check
        // still run.
        if(conversations == null){
        	conversations = new ArrayList<>();
        }
        
        for (YWConversation conversation : conversations) {
			// Only one-to-one and group (Tribe) conversations are offered, and other types are
			// skipped. Each kept bean is marked as not a service conversation.
			if(conversation.getConversationType() == YWConversationType.P2P 
					|| conversation.getConversationType() == YWConversationType.Tribe){
                AliConversationListBean bean = new AliConversationListBean();
                bean.setService(false);
				bean.setConversation(conversation);

				sortConversationByLastTime(lists);

				lists.add(bean);
			}

		}

        this.conversationList.addAll(lists);

        // Header row whose icon, title and label are set here, with its arrow image made visible.
        View headView = View.inflate(getActivity(), R.layout.at_group_member_list_head, null);
        ImageView imageV = (ImageView)headView.findViewById(net.duohuo.core.R.id.image);
        TextView title = (TextView)headView.findViewById(net.duohuo.core.R.id.title);
        title.setText("创建新的聊天");
        TextView textV = (TextView) headView.findViewById(R.id.groupmember);
        textV.setText("最近聊天");
        ImageView toImage = (ImageView) headView.findViewById(R.id.toImage);
        toImage.setVisibility(View.VISIBLE);
        imageV.setImageResource(R.drawable.icon_newmessage);

        // The share is wrapped in a JSONObject and read back out, so its JSON text travels under
        // the same shareInfo key this screen reads.
        headView.findViewById(R.id.allmember).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ContactsListActivity.this.getActivity(),MutualConcernActivity.class);
                JSONObject object = new JSONObject();
                object.put("share", share);
                intent.putExtra("shareInfo", object.getJSONObject("share").toString());
                startActivity(intent);
            }
        });

        View defaultView = View.inflate(getActivity(), R.layout.contacts_list_defaultpage, null);

        adapter = new ContactsAdapter(this.getActivity(), this.conversationList, share);

        listView.addHeaderView(headView);
        // The placeholder page is added as a second header only when no conversation qualified, so
        // it sits below the new-chat row. Both headers are added before setAdapter, which older
        // ListView versions require.
        if(conversationList.size()<=0){
            listView.addHeaderView(defaultView);
        }

        listView.setAdapter(adapter);


	}

	/**
	 * Sorts newest first by getTime. compare returns 1 when the second bean is later, so for times
	 * 3 and 5 the bean with 5 goes first. Equal times return 0 and keep their order, since
	 * Collections.sort is stable.
	 */
	private void sortConversationByLastTime(List<AliConversationListBean> lists) {
        Collections.sort(lists, new Comparator<AliConversationListBean>() {
            @Override
            public int compare(AliConversationListBean listBean1, AliConversationListBean listBean2) {
                return (listBean2.getTime() == listBean1.getTime() ? 0
                        : (listBean2.getTime() > listBean1.getTime() ? 1 : -1));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is keyed by this class's simple name, and any shareChat event finishes the
        // screen.
        bus.registerListener("shareChat", getClass().getSimpleName(), new OnEventListener() {

            @Override
            public boolean doInUI(final Event event) {
                finish();

                return super.doInUI(event);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with registering in onResume, so each return to the
        // foreground registers the listener again.
        bus.unregisterListener("shareChat", getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
