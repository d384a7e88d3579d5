/*
 * Binds a list of FilterItem values by fetching each entry in index order; a null list throws at
 * size().
 */
package net.duohuo.magappx.circle.forum.dataview;

import android.content.Context;

import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magappx.circle.forum.model.FilterItem;

public class FilterTestDataView extends DataView<List<FilterItem>> {
    public FilterTestDataView(Context context) {
        super(context);

    }
    @Override
    public void bindView(List<FilterItem> filterItems) {
        // More than three items are read in two passes: with 5, indices 0–2 and then 3–4, while a
        // list of exactly 3 goes through the single else loop.
        if(filterItems.size() > 3){
            for (int i = 0; i < 3; i++) {
                FilterItem filterItem = filterItems.get(i);
            }
            for (int i =3 ; i < filterItems.size(); i++) {
                FilterItem filterItem = filterItems.get(i);
            }
        }else{
            for (int i = 0; i < filterItems.size(); i++) {
                FilterItem filterItem = filterItems.get(i);
            }
        }
    }
}
