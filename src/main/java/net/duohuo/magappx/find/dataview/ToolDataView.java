/*
 * Shows one ToolItem as a grid tile with a title, an icon and an add or remove badge, which
 * ToolDataView_ViewBinding binds. A shared ToolItem.EditState decides the mode. Outside edit mode
 * a tap opens the tool's link; in edit mode the badge toggles the item's isAdd and notifies
 * listeners.
 */
package net.duohuo.magappx.find.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.UrlScheme;
import net.duohuo.magappx.find.model.ToolItem;

public class ToolDataView extends DataView<ToolItem> implements View.OnClickListener {

    @BindView(net.duohuo.core.R.id.text)
    TextView textV;
    @BindView(net.duohuo.core.R.id.icon)
    FrescoImageView icon;
    @BindView(R.id.delete_icon)
    ImageView deleteIcon;
    @BindView(R.id.box)
    LinearLayout box;
    /**
     * Shared edit state; the view registers itself for its change callbacks in setState.
     */
    ToolItem.EditState state;

    public ToolDataView(Context context) {
        super(context);
        View v = LayoutInflater.from(context).inflate(R.layout.find_tool_item, null);
        setView(v);
        v.setOnClickListener(this);
    }

    @Override
    public void bindView(ToolItem pic) {
        textV.setText(pic.title);
        icon.loadView(pic.pic, R.color.image_def);
        // An item that is already added shows the minus icon, and one that is not added shows the
        // plus icon.
        deleteIcon.setImageResource(pic.isAdd ?
                R.drawable.discover_addon_manage_icon_minus_n
                : R.drawable.discover_addon_manage_icon_add_n);
        // The badge and border show only when a state is set and isEdit is true, so a view with no
        // state acts as outside edit mode.
        deleteIcon.setVisibility(state!=null && state.isEdit ? View.VISIBLE : View.GONE);
        box.setBackgroundResource(state!=null && state.isEdit ? R.drawable.line_border : R.color.transparent);
    }

    @Override
    public void onClick(View v) {
        // Edit mode suppresses navigation, so taps while rearranging do not leave the screen.
        if (state == null || !state.isEdit)
            UrlScheme.toUrl(context, getData().link);
    }

    @OnClick(R.id.delete_icon)
    public void deleteIconClick(){
        // Flips membership, then notifyChange tells observers of the item to redraw.
        getData().isAdd = !getData().isAdd;
        getData().notifyChange();
    }

    public void setState(ToolItem.EditState state) {
        // Unregisters from the previous state so that an old state stops calling back into this
        // reused view. The new state must be non-null.
        if(this.state!=null){
            this.state.unRegisterDataChangeCallBack(this);
        }
        this.state = state;
        state.registerDataChangeCallBack(this);
    }
}
