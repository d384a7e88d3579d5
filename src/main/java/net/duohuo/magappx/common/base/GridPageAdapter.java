/*
 * A paging adapter that packs a flat server list into grid rows of column beans, each row being
 * one list item. buildList runs as the DataPage builder for each loaded page; it turns each JSON
 * entry into a bean of the given class, fills any short last row already shown before starting new
 * rows, and keeps every bean in order in raws for getRawList.
 */
package net.duohuo.magappx.common.base;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.adapter.DataPage;
import net.duohuo.core.adapter.DataPageAdapter;
import net.duohuo.core.dataview.DataView;
import net.duohuo.core.net.Result;

public class GridPageAdapter extends DataPageAdapter implements DataPage.DataBuilder {
	/**
	 * Beans per row; a row of this size is treated as full.
	 */
	int column = 2;
	List raws = new ArrayList();

	Class clazz;

	public GridPageAdapter(Activity context, String url, Type beanType, final Class<? extends DataView> dataView) {
		super(context, url, beanType, dataView);
		// beanType must be a plain Class here, or this cast fails.
		clazz = (Class)beanType;
		setDataBuilder(this);
	}

	@Override
	public List buildList(Result result, int page) {
		// A first page starts the flat list over.
		if (page == 1) {
			raws.clear();
		}
		List array = null;
		JSONArray resultList = null;
		boolean isAdd = true;
		if (getCount() > 0) {
			// Rows already shown are Lists of beans; a short last row is filled first and, being
			// in the values already, is not added again.
			List sub = (List) getValues().get(getCount() - 1);
			if (sub.size() < column) {
				array = sub;
				isAdd = false;
			}

		}
		List result_list = new ArrayList();
		resultList = result.getList();
		for (int i = 0; i < resultList.size(); i++) {
			JSONObject item = resultList.getJSONObject(i);
			Object bean  = JSON.parseObject(item.toJSONString(), clazz);
			if (array == null) {
				array = new ArrayList();
			}
			array.add(bean);
			raws.add(bean);
			// Example with column 2 and a last row holding one bean: the first new bean fills that
			// row, isAdd becomes true, and the next two beans form a new row that is added.
			if (array.size() >= column) {
				if (isAdd) {
					result_list.add(array);
				} else {
					isAdd = true;
				}
				array = new ArrayList();
			}
		}
		return result_list;
	}

	public List getRawList(){
		return raws;
	}
}
