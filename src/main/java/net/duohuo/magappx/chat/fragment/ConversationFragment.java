package net.duohuo.magappx.chat.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.adapter.ConversationAdapter;
import net.duohuo.magappx.chat.bean.ConversationListBean;
import net.duohuo.magappx.chat.util.CustomerDialog;
import net.duohuo.magappx.chat.util.ReceiveMsgListener;
import net.duohuo.magappx.chat.view.ListSlideView;
import net.duohuo.magappx.main.IndexTabActivity;
import net.duohuo.magappx.main.indextab.TabFragment;
import net.duohuo.magappx.main.login.UserApi;
import net.duohuo.magappx.main.login.model.UserPreference;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coversation, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setAdapter();
        preference = Ioc.get(UserPreference.class);
        setOnClick();
        bus = Ioc.get(EventBus.class);
        bus.registerListener("refresh_msg_count", getClass().getSimpleName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                if (!isHidden) {
                    setStatus();
                }
                return super.doInUI(event);
            }
        });
    }

    private void setStatus() {
    }

    public int getUnreadMsgCountTotal() {
        return 0;
    }

    private void setOnClick() {
    }


    private void intentToLogin() {
        UrlSchemeProxy.login(getActivity()).go();
    }

    private boolean isHidden = false;

    private void initView() {
        mDialog = new CustomerDialog(getActivity(),"加载中...");
        isBack = false;
        activity = (IndexTabActivity) getActivity();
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

    }

    private View headView;

    private List<ConversationListBean> conversationList = new ArrayList<>();
    private CustomerDialog mDialog;

    @OnClick(R.id.group_chat)
    public void onNavActionClick(View view) {
        if (!UserApi.checkLogin()) {
            intentToLogin();
        } else {
            UrlSchemeProxy.contactIndex(getActivity()).go();
        }
    }

    private void setAdapter() {
    }

    private List<ConversationListBean> getAllConversations() {
        List<ConversationListBean> lists = new ArrayList<>();

        return lists;
    }

    private void sortConversationByLastTime(List<ConversationListBean> conversationBeanist) {
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ioc.get(SharedPreferencesUtil.class).setChatting(false);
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
        isHidden = hidden;
        if (!hidden) {
            setStatus();
        }
    }

    @Override
    public void refresh() {
        listView.smoothScrollToPosition(0);
        mDialog.show();
        setStatus();
    }
}
