/*
 * Shows the user's coupons from getUserCardList with type 1 in a paged list and, on a tap, opens
 * SendTicketActivity with the chosen Ticket, passing the "from" extra through. While started, it
 * listens on the EventBus for "send_card_success_close", the same event name the card screen uses,
 * and finishes when it arrives; onCreate first clears stored events under that name. An empty list
 * shows a placeholder from an inflated stub.
 */
package net.duohuo.magappx.main.user.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import net.duohuo.core.adapter.BeanAdapter;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.annotation.Extra;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.common.view.MagListView;
import net.duohuo.magappx.main.user.model.Ticket;
import net.duohuo.magappx.main.user.view.TicketView;

public class SelectTicketActivity extends MagBaseActivity implements BeanAdapter.OnItemClickListener {
    @BindView(R.id.listview)
    MagListView listV;

    DataPageAdapter adapter;

    @Extra(name = "from", def = "")
    String from;

    EventBus bus;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardlist);
        setTitle("选择优惠券");
        setDataList();
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("send_card_success_close");
        // The 15 dp top padding is converted to pixels for the current screen density.
        listV.setPadding(0, IUtil.dip2px(this, 15), 0, 0);
        // The stub must be inflated before listview_empty and its children can be found; looking
        // them up earlier would return null.
        ViewStub stub = (ViewStub) findViewById(R.id.empty_box);
        stub.inflate();
        View empty = findViewById(R.id.listview_empty);
        ImageView imageV = (ImageView) findViewById(R.id.list_empty_image);
        TextView textV = (TextView) findViewById(R.id.list_empty_text);
        imageV.setImageResource(R.drawable.defaultpage_card);
        textV.setText("暂无可用卡券 ");
        listV.setEmptyView(empty);
    }

    private void setDataList() {
        adapter = new DataPageAdapter(getActivity(), "https://api.service.example/mag/user/v1/Card/getUserCardList", Ticket.class, TicketView.class);
        // Type 1 asks the shared card-list endpoint for tickets, where SelectCardActivity sends
        // type 2.
        adapter.param("type", 1);
        adapter.setOnItemClickListener(this);
        adapter.refresh();
        listV.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Object obj, int position) {
        Intent it = new Intent(getActivity(), SendTicketActivity.class);
        // The picked item travels as "ticket" with type "ticket", so SendTicketActivity can tell
        // it from a card.
        it.putExtra("type", "ticket");
        it.putExtra("ticket", (Ticket) obj);
        it.putExtra("from", from);
        startActivity(it);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering in onResume and unregistering in onStop means the close event is heard only
        // while this screen is started; the class name is the key that unregisterListener uses.
        bus.registerListener("send_card_success_close", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                finish();
                return false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        bus.unregisterListener("send_card_success_close", getClass().getName());
    }
}
