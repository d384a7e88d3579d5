/*
 * Shows a coupon or a membership card passed in through the intent and sends a chosen quantity of
 * it, with a message, through a network request. initView uses the "type" extra to pick the coupon
 * or card path and decides whether the quantity row is shown. send checks the entered quantity,
 * builds the request and, on a result, fires the success events and closes. The activity also
 * listens for "send_card_success" itself and closes when it arrives, then unregisters that
 * listener in onDestroy.
 */
package net.duohuo.magappx.main.user.tool;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.util.InputNumUtil;
import net.duohuo.magappx.main.login.model.UserPreference;
import net.duohuo.magappx.main.user.model.Card;
import net.duohuo.magappx.main.user.model.Ticket;
import net.duohuo.magappx.main.user.view.CardView;
import net.duohuo.magappx.main.user.view.TicketView;

/**
 * 发优惠券
 *
 */
public class SendTicketActivity extends MagBaseActivity {

    /**
     * "ticket" selects the coupon path; any other value, including null, selects the card path.
     */
    String type;

    @Extra(name="from",def="")
    String from;

    @BindView(R.id.contain)
    ViewGroup container;
    @BindView(R.id.send)
    @ClickAlpha
    View sendV;
    @BindView(R.id.num)
    EditText numV;
    @BindView(R.id.des)
    EditText desV;
    @BindView(R.id.numlayout)
    View numlayoutV;

    /**
     * Only one of ticket and card is set, depending on type; send relies on the other being null.
     */
    Ticket ticket;
    Card card;

    EventBus bus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_ticket);
        initView();
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("send_card_success");
        // The class name is the listener key, and onDestroy must unregister with the same key.
        bus.registerListener("send_card_success", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return true;
            }
        });
    }

    private void initView(){
        type = getIntent().getStringExtra("type");
        if("ticket".equals(type)){
            setTitle("发优惠券");
            ticket = (Ticket) getIntent().getSerializableExtra("ticket");
            TicketView ticketV = new TicketView(getActivity());
            ticketV.addToView(container);
            ticketV.setData(ticket);
            // A "single" send is forced to a count of 1, which hides the quantity row below and
            // makes send use give_type 2.
            if("single".equals(from)){
                ticket.setNum(1);
            }
            // The quantity row appears only when more than one is available: a count of 5 shows
            // it, a count of 1 hides it.
            numlayoutV.setVisibility(ticket.getNum()>1?View.VISIBLE:View.GONE);
        }else {
            setTitle("发会员卡");
            card = (Card) getIntent().getSerializableExtra("card");
            CardView cardV = new CardView(getActivity());
            cardV.addToView(container);
            cardV.setData(card);
            if("single".equals(from)){
                card.setNum(1);
            }
            numlayoutV.setVisibility(card.getNum()>1?View.VISIBLE:View.GONE);
        }
        InputNumUtil.IntegerStyle(numV,null);
    }

    @OnClick(R.id.send)
    public void send(){
        // This check applies only while the quantity row is visible, where an empty field or
        // exactly "0" is rejected.
        if(numlayoutV.getVisibility()!=View.GONE&&(TextUtils.isEmpty(numV.getText().toString())||"0".equals(numV.getText().toString()))){
            showToast("请填写发放数量！");
        }else{
            try{
                // When the row is hidden the field is normally empty, so parsing throws and the
                // limit check is skipped.
                int num= Integer.parseInt(numV.getText().toString());
                // For example, entering 6 against an available count of 5 shows the toast and
                // nothing is sent.
                if((ticket!=null&&num>ticket.getNum())||(card!=null&&num>card.getNum())){
                    showToast("超出数量!");
                    return;
                }
            }catch (Exception e){

            }
            Net net = Net.url("https://app.example/mag/user/v1/Card/cardGiveSend");
            net.param("id","ticket".equals(type)?ticket.getId():card.getId());
            // A hidden quantity row always sends 1; otherwise the raw field text is sent.
            net.param("num",numlayoutV.getVisibility()==View.GONE?1:numV.getText().toString());
            // An empty description falls back to a default message that matches the type.
            net.param("des",TextUtils.isEmpty(desV.getText())?"ticket".equals(type)?"送你一张优惠券~":"送你一张会员卡~":desV.getText());
            net.param("give_type","single".equals(from)?2:1);

            net.get(new Task<Result>() {
                @Override
                public void onResult(Result result) {
                    JSONObject jsonObject=result.getData();
                    // The response data gets the current user id added before it is broadcast with
                    // the success event, which this activity's own listener also receives.
                    jsonObject.put("user_id",Ioc.get(UserPreference.class).getUserId());
                    Ioc.get(EventBus.class).fireEvent("send_card_success_close");
                    Ioc.get(EventBus.class).fireEvent("send_card_success",jsonObject);
                    finish();
                }
            });

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("send_card_success", getClass().getName());
    }
}
