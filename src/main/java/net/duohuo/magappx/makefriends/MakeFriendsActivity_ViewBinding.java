/*
 * Connects a MakeFriendsActivity to its layout: the constructor finds each required view under the
 * source view, stores it in the activity's fields and attaches click listeners that forward to the
 * activity's handler methods. Every view that gets a listener is also kept in a private field of
 * this object, so unbind can null the activity's fields, detach every listener it set and drop the
 * target. Construction needs the layout already in place under source, and unbind may run only
 * once.
 */
package net.duohuo.magappx.makefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.view.RoundImageView;

public class MakeFriendsActivity_ViewBinding<T extends MakeFriendsActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so unbind can detach the listeners; perfectInfo, startChat and continueChat are also
     * activity fields, while the other seven views are held nowhere else.
     */
    private View perfectInfoView;

    private View startChatView;

    private View continueChatView;

    private View beckoningView;

    private View wodeView;

    private View dislikeView;

    private View likeView;

    private View hiView;

    private View lookBeckoningView;

    private View lookAgainView;

    @UiThread
    public MakeFriendsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the requested
        // class, so a layout that drops or retypes a view fails here rather than later.
        target.recyclerV = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerV'", RecyclerView.class);
        target.radarImageView = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radarImageView'", ImageView
                .class);
        target.leiboImg = Utils.findRequiredViewAsType(source, R.id.leibo, "field 'leiboImg'", ImageView.class);
        target.loadingPager = Utils.findRequiredView(source, R.id.loading_pager, "field 'loadingPager'");
        target.titleView = Utils.findRequiredView(source, R.id.title_view, "field 'titleView'");
        target.titleView1 = Utils.findRequiredView(source, R.id.title_view1, "field 'titleView1'");
        // This id comes from the core module's R class, unlike the others, so the layout must use
        // that module's bottom id.
        target.bottom = Utils.findRequiredView(source, net.duohuo.core.R.id.bottom, "field 'bottom'");
        target.bottom1 = Utils.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", RoundImageView.class);
        // perfect_info is both stored in an activity field and given a click handler, so the same
        // View goes to target.perfectInfo and to perfectInfoView.
        View view = Utils.findRequiredView(source, R.id.perfect_info, "field 'perfectInfo' and method " +
                "'perfectInfoClick'");
        target.perfectInfo = view;
        perfectInfoView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until its posted
        // re-enable runs, so a quick double tap reaches a handler once; the anonymous listener
        // keeps a reference to target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.perfectInfoClick(v);
            }
        });
        target.perfectInfo1 = Utils.findRequiredView(source, R.id.perfect_info1, "field 'perfectInfo1'");
        target.defaultPage = Utils.findRequiredView(source, R.id.default_page, "field 'defaultPage'");
        target.pairSuccess = Utils.findRequiredView(source, R.id.pair_success, "field 'pairSuccess'");
        target.leftHead = Utils.findRequiredViewAsType(source, R.id.left_head, "field 'leftHead'", RoundImageView
                .class);
        target.rightHead = Utils.findRequiredViewAsType(source, R.id.right_head, "field 'rightHead'", RoundImageView
                .class);
        target.pairSuccessText = Utils.findRequiredViewAsType(source, R.id.pair_success_text, "field " +
                "'pairSuccessText'", TextView.class);
        target.pairSuccessImg = Utils.findRequiredViewAsType(source, R.id.pair_success_img, "field 'pairSuccessImg'",
                ImageView.class);
        target.pairSuccessLike = Utils.findRequiredViewAsType(source, R.id.pair_success_like, "field " +
                "'pairSuccessLike'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.start_chat, "field 'startChat' and method 'startChatClick'");
        // castView returns the view already found, typed as TextView, and throws if it is another
        // type; the plain View reference is what gets the listener.
        target.startChat = Utils.castView(view, R.id.start_chat, "field 'startChat'", TextView.class);
        startChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // startChatClick takes no argument, while perfectInfoClick and continueClick
                // receive the clicked view.
                target.startChatClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.continue_chat, "field 'continueChat' and method 'continueClick'");
        target.continueChat = Utils.castView(view, R.id.continue_chat, "field 'continueChat'", TextView.class);
        continueChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.continueClick(v);
            }
        });
        target.makefriendbgV = Utils.findRequiredViewAsType(source, R.id.makefriendbg, "field 'makefriendbgV'",
                FrescoImageView.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewstub, "field 'viewStub'", ViewStub.class);
        target.leidaV = Utils.findRequiredViewAsType(source, R.id.leida, "field 'leidaV'", ViewGroup.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.navi_title, "field 'textView'", TextView.class);
        // From here on the views are looked up only for their handlers; the activity has no field
        // for them.
        view = Utils.findRequiredView(source, R.id.beckoning, "method 'beckoningClick'");
        beckoningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.beckoningClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.wode, "method 'wodeClick'");
        wodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.wodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.dislike, "method 'dislikeClick'");
        dislikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.dislikeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.like, "method 'likeClick'");
        likeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.likeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.hi, "method 'hiClick'");
        hiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hiClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.look_beckoning, "method 'lookBeckoningClick'");
        lookBeckoningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lookBeckoningClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.look_again, "method 'lookAgainClick'");
        lookAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lookAgainClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws, since target is cleared at the end of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from holding views after its layout is gone.
        target.recyclerV = null;
        target.radarImageView = null;
        target.leiboImg = null;
        target.loadingPager = null;
        target.titleView = null;
        target.titleView1 = null;
        target.bottom = null;
        target.bottom1 = null;
        target.head = null;
        target.perfectInfo = null;
        target.perfectInfo1 = null;
        target.defaultPage = null;
        target.pairSuccess = null;
        target.leftHead = null;
        target.rightHead = null;
        target.pairSuccessText = null;
        target.pairSuccessImg = null;
        target.pairSuccessLike = null;
        target.startChat = null;
        target.continueChat = null;
        target.makefriendbgV = null;
        target.viewStub = null;
        target.leidaV = null;
        target.textView = null;

        // Detaching the listeners removes the views' references to target held by the anonymous
        // listeners; each private field is read here just before it is nulled, so the order within
        // each pair matters.
        perfectInfoView.setOnClickListener(null);
        perfectInfoView = null;
        startChatView.setOnClickListener(null);
        startChatView = null;
        continueChatView.setOnClickListener(null);
        continueChatView = null;
        beckoningView.setOnClickListener(null);
        beckoningView = null;
        wodeView.setOnClickListener(null);
        wodeView = null;
        dislikeView.setOnClickListener(null);
        dislikeView = null;
        likeView.setOnClickListener(null);
        likeView = null;
        hiView.setOnClickListener(null);
        hiView = null;
        lookBeckoningView.setOnClickListener(null);
        lookBeckoningView = null;
        lookAgainView.setOnClickListener(null);
        lookAgainView = null;

        // After this the binding holds no views and no target.
        this.target = null;
    }
}
