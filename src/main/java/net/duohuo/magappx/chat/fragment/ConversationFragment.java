package net.duohuo.magappx.chat.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.SiteConfig;
import net.duohuo.magappx.chat.adapter.ConversationAdapter;
import net.duohuo.magappx.chat.bean.ConversationListBean;
import net.duohuo.magappx.chat.util.CustomerDialog;
import net.duohuo.magappx.chat.util.ReceiveMsgListener;
import net.duohuo.magappx.chat.view.ChatPopupView;
import net.duohuo.magappx.chat.view.ListSlideView;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.openimui.AlichatHelper;
import net.duohuo.magappx.openimui.chat.ChatView;
import net.duohuo.magappx.video.videorecord.util.SharedPreferencesUtil;

/**
 * 会话界面
 */

public class ConversationFragment extends TabFragment {
    EventBus bus;
    UserPreference preference;

    @BindView(R.id.list)
    ListSlideView listView;

    private ConversationAdapter conversationAdapter;

    /**
     * 接收消息监听
     */
    private ReceiveMsgListener msgListener = new ReceiveMsgListener();

    /**
     * The view is inflated without a parent, so layout params on the root of fragment_coversation
     * are not applied from a container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coversation, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first: it creates mDialog, which setStatus dismisses, and adds the
        // header row before setAdapter attaches the adapter.
        initView();
        setAdapter();
        preference = Ioc.get(UserPreference.class);
        setOnClick();
        // The IM core can be absent, for example before login. The push listener is only attached
        // when it exists, and onDestroy detaches it under the same check.
        if (AlichatHelper.getInstance().getImCore() != null) {
            AlichatHelper.getInstance().getImCore().getConversationService().addP2PPushListener(msgListener);
        }
        bus = Ioc.get(EventBus.class);
        // The listener is keyed by the simple class name, so all instances of this fragment share
        // one registration key.
        bus.registerListener("refresh_msg_count", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                // While this tab is hidden, count refreshes are ignored; onHiddenChanged reloads
                // the list when the tab is shown again.
                if (!isHidden) {
                    setStatus();
                }
                return super.doInUI(event);
            }
        });
    }

    /**
     * The list is refilled in place because the adapter holds this same List instance; assigning a
     * new list would leave the adapter showing stale rows. This also closes the loading dialog
     * opened by refresh().
     */
    private void setStatus() {
        conversationList.clear();
        conversationList.addAll(getAllConversations());
        conversationAdapter.notifyDataSetChanged();
        mDialog.dismiss();
    }

    /**
     * Sums unread counts over the same filtered list shown on screen. Returns 0 when not logged in
     * or when there is no IM core.
     */
    public int getUnreadMsgCountTotal() {
        int count = 0;
        for (ConversationListBean conversationBean : getAllConversations()) {
            count += conversationBean.getUnreadCount();
        }
        return count;
    }

    private void setOnClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The header occupies the first positions. With one header, position 1 maps to
                // conversationList index 0, and taps on the header itself are ignored here.
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }
                bean = conversationList.get(position - listView.getHeaderViewsCount());
                YWConversation conversation = bean.getConversation();
                boolean group = conversation.getConversationType() == YWConversationType.Tribe;
                Intent intent = new Intent(getActivity(), ChatView.class);
                // A tribe id is turned into a string, while a P2P chat passes the contact's user
                // id. ChatView tells them apart by the "group" flag.
                intent.putExtra("id", group ? ((YWTribeConversationBody) conversation.getConversationBody()).getTribe().getTribeId() + ""
                        : ((YWP2PConversationBody) conversation.getConversationBody()).getContact().getUserId());
                intent.putExtra("group", group);
                // The title is taken from the text already rendered in the row, not from the
                // conversation object.
                intent.putExtra("name", ((TextView) view.findViewById(R.id.conversation_name)).getText().toString());
                startActivity(intent);
            }
        });
    }


    private void intentToLogin() {
        UrlSchemeProxy.login(getActivity()).go();
    }

    private boolean isHidden = false;

    private void initView() {
        mDialog = new CustomerDialog(getActivity(),"加载中...");
        isBack = false;
        activity = (IndexTabActivity) getActivity();
        // Marks chat as active. onDestroy clears the flag.
        Ioc.get(SharedPreferencesUtil.class).setChatting(true);
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.conversation_head_view, null);
        headView.findViewById(R.id.layout_notify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.systemNotify(getActivity()).go();
            }
        });
        headView.findViewById(R.id.layout_chatApplication).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.chatApply(getActivity()).go();
            }
        });
        headView.findViewById(R.id.layout_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.friendTimeline(getActivity()).userId(Ioc.get(UserPreference.class).getUserId()).title("好友动态").go();
                // The click time is recorded after navigation starts.
                Ioc.get(SharedPreferencesUtil.class).setFriendClickTime(System.currentTimeMillis());
            }
        });
        headView.findViewById(R.id.layout_visitor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.visitorlist(getActivity()).go();
            }
        });
        headView.findViewById(R.id.layout_nearby).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlSchemeProxy.nearby(getActivity()).go();
            }
        });
        listView.addHeaderView(headView);
        getView().findViewById(R.id.chat_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatPopupView popupView = new ChatPopupView(getActivity());
                // The option to create a group is shown only when the site config value is exactly
                // "1".
                popupView.setSetupLayoutVisible("1".equals(Ioc.get(SiteConfig.class).groupOpenUserCreate));
                popupView.showAtLocation(view, Gravity.TOP, 0, 0);
            }
        });
    }

    private View headView;

    private List<ConversationListBean> conversationList = new ArrayList<>();
    private CustomerDialog mDialog;

    @OnClick(R.id.group_chat)
    public void onNavActionClick(View view) {
        // Without a login, the contact index is not opened and the login page is shown instead.
        if (!UserApi.checkLogin()) {
            intentToLogin();
        } else {
            UrlSchemeProxy.contactIndex(getActivity()).go();
        }
    }

    private void setAdapter() {
        conversationAdapter = new ConversationAdapter(getActivity(), conversationList);
        listView.setAdapter(conversationAdapter);
    }

    /**
     * Keeps only P2P and tribe conversations that have a latest message. Returns an empty list
     * when not logged in or when there is no IM core.
     */
    private List<ConversationListBean> getAllConversations() {
        List<ConversationListBean> lists = new ArrayList<>();
        if (!UserApi.checkLogin() || AlichatHelper.getInstance().getImCore() == null) {
            return lists;
        }
        for (YWConversation conversation : AlichatHelper.getInstance().getImCore().getConversationService().getConversationList()) {
            if ((conversation.getConversationType() == YWConversationType.P2P || conversation.getConversationType() == YWConversationType.Tribe)
                    && conversation.getLastestMessage() != null) {
                lists.add(new ConversationListBean(conversation));
            }
        }
        sortConversationByLastTime(lists);
        return lists;
    }

    /**
     * Pinned conversations come first, then each group is ordered newest first. For example,
     * unpinned times 200 and 500 sort as 500, 200, after any pinned entry.
     */
    private void sortConversationByLastTime(List<ConversationListBean> conversationBeanist) {
        Collections.sort(conversationBeanist, new Comparator<ConversationListBean>() {
            @Override
            public int compare(ConversationListBean lhs, ConversationListBean rhs) {
                if (lhs.getConversation().isTop() != rhs.getConversation().isTop()) {
                    return lhs.getConversation().isTop() ? -1 : 1;
                }
                return Long.compare(rhs.getTime(), lhs.getTime());
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ioc.get(SharedPreferencesUtil.class).setChatting(false);
        if (AlichatHelper.getInstance().getImCore() != null) {
            AlichatHelper.getInstance().getImCore().getConversationService().removeP2PPushListener(msgListener);
        }
    }


    private IndexTabActivity activity;
    private ConversationListBean bean;
    private boolean isBack;

    @Override
    public void onResume() {

        super.onResume();
        isBack = true;
        if (!isHidden) {
            setStatus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state is stored so that event-bus refreshes know to skip while the tab is not
        // visible.
        isHidden = hidden;
        if (!hidden) {
            setStatus();
        }
    }

    @Override
    public void refresh() {
        // Scrolls to the top, shows the loading dialog, then reloads. setStatus runs synchronously
        // and dismisses the dialog again.
        listView.smoothScrollToPosition(0);
        mDialog.show();
        setStatus();
    }
}
