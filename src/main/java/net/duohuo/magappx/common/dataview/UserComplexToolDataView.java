/*
 * Inflates the drag_box layout as the root view for a list of user tool items.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.common.dataview.model.UserToolItem;

/**
 * 我带的常用工具条
 *
 */
public class UserComplexToolDataView extends DataView<List<UserToolItem>> {

    public UserComplexToolDataView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.drag_box,null);
        setView(view);
    }

    @Override
    public void bindView(List<UserToolItem> userToolItems) {
        // Null and empty lists are both tested, but no branch changes any view.
        if(userToolItems!=null){
            if(userToolItems.size() == 0){

            }
        }
    }
}
