/*
 * Provides a search bar row for a data list. The constructor inflates the search bar layout once,
 * and bindView ignores its SearchItem, so the row looks the same for every item.
 */
package net.duohuo.magappx.circle.circle.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import net.duohuo.core.dataview.DataView;
import net.duohuo.magapp.R;
import net.duohuo.magappx.circle.circle.model.SearchItem;

public class SearchView extends DataView<SearchItem> {

    public SearchView(Context context) {
        super(context);
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.search_bar,null);
        setView(view);
    }

    @Override
    public void bindView(SearchItem data) {


    }
}
