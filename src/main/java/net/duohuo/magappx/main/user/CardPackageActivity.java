/*
 * Shows a card wallet screen with two entries, one for cards and one for tickets. When the "type"
 * extra is "select", each entry opens a picker activity and passes "from" on to it. Otherwise it
 * opens the plain list through a URL scheme. While the screen is open, it listens on the shared
 * event bus for "send_card_success", hands the event's JSON back to the calling activity as the
 * result, and then closes.
 */
package net.duohuo.magappx.main.user;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import net.duohuo.core.annotation.Extra;
import net.duohuo.core.annotation.SchemeName;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.eventbus.Event;
import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.eventbus.OnEventListener;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.base.MagBaseActivity;
import net.duohuo.magappx.main.user.tool.SelectCardActivity;
import net.duohuo.magappx.main.user.tool.SelectTicketActivity;

@SchemeName("cardwallet")
public class CardPackageActivity extends MagBaseActivity {

    EventBus bus;
    @Extra(def = "",name = "type")
    String type;
    @Extra(def = "",name = "from")
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_package);
        setTitle("我的卡包");
        bus = Ioc.get(EventBus.class);
        bus.clearEvents("send_card_success");
        // The listener is keyed by this class's name, and onDestroy must unregister it with that
        // same key.
        bus.registerListener("send_card_success", getClass().getName(), new OnEventListener() {
            @Override
            public boolean doInUI(Event event) {
                Intent it = new Intent();
                // The first event parameter must be a fastjson JSONObject, or the cast throws. The
                // caller reads it as a string under "cardinfor".
                it.putExtra("cardinfor", ((JSONObject)event.getParams()[0]).toJSONString());
                setResult(RESULT_OK, it);
                finish();
                return false;
            }
        });
    }

    @OnClick(R.id.card)
    public void toCardList() {
        // If "type" is missing, it defaults to "", which takes the browse branch.
        if ("select".equals(type)) {
            Intent it = new Intent(getActivity(), SelectCardActivity.class);
            it.putExtra("from", from);
            startActivity(it);
        }else {
            UrlSchemeProxy.cardlist(getActivity()).go();
        }
    }

    @OnClick(R.id.ticket)
    public void toTicket() {
        if ("select".equals(type)) {
            Intent it = new Intent(getActivity(), SelectTicketActivity.class);
            it.putExtra("from", from);
            startActivity(it);
        }else {
            UrlSchemeProxy.ticketlist(getActivity()).go();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        bus.unregisterListener("send_card_success", getClass().getName());
    }
}
