/*
 * Shows one chat room row with its picture, name and description. A tap either opens the ChatView
 * screen for a joined room or routes through the UrlSchemeProxy groupchatindex scheme for any
 * other room. The itemlayout field carries @ClickAlpha, which the matching proxy turns into a
 * touch-alpha effect.
 */
package net.duohuo.magappx.chat.dataview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.annotation.ClickAlpha;
import net.duohuo.core.build.UrlSchemeProxy;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.magapp.R;
import net.duohuo.magappx.chat.bean.ChatRoomBean;
import net.duohuo.magappx.openimui.chat.ChatView;

public class ChatRoomDataView extends DataView<ChatRoomBean>{
	@BindView(R.id.head)
	FrescoImageView headV;

	@BindView(R.id.name)
	TextView nameV;

	@BindView(R.id.sign)
	TextView signV;

	@BindView(R.id.itemlayout)
	@ClickAlpha
	View itemlayout;
	
	public ChatRoomDataView(Context context) {
		super(context);
		setView(LayoutInflater.from(context).inflate(
				R.layout.item_chat_room, null));
	}

	@Override
	public void bindView(ChatRoomBean t) {

		// The head is forced to a 50dp square, converted to pixels for the current density, before
		// the image loads.
		headV.setWidthAndHeight(IUtil.dip2px(context, 50), IUtil.dip2px(context, 50));
		headV.loadView(t.getPicUrl(), R.color.image_def);
		nameV.setText(t.getGroupname());
		signV.setText(t.getDesc());
	}

	@OnClick(R.id.itemlayout)
	public void toGroup() {
		// Joined rooms pass getGroupid as "id" with "group" set to true, while other rooms pass
		// getId, so the two branches rely on different id getters of the bean.
		if (getData().isJoined()) {
			Intent intent = new Intent(context, ChatView.class);
			intent.putExtra("id", getData().getGroupid());
			intent.putExtra("group", true);
			intent.putExtra("name", getData().getGroupname());
			context.startActivity(intent);
		} else {
            UrlSchemeProxy.groupchatindex(context).id(getData().getId()).name(getData().getGroupname())
                    .des(getData().getDesc()).picUrl(getData().getPicUrl()).go();
		}
	}
}
