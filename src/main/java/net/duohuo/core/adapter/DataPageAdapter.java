/*
 * Combines a BeanAdapter with its own Net request and DataPage, so one object holds the rows, the
 * URL, the parameters and the paging. Paging, caching and progress calls are passed on to the
 * DataPage or the Net request. The constructors differ only in how rows get their type: a
 * registered view type, a plain URL, or a class paired with a DataView.
 */
package net.duohuo.core.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBeanRegister;
import net.duohuo.core.net.Loading;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.cache.CachePolicy;

public class DataPageAdapter<T> extends BeanAdapter {
	/**
	 * Copies the request parameters, leaving out null and empty-string values. The Net request
	 * itself still receives every value.
	 */
	public HashMap<String, Object> params = new HashMap<String, Object>();
	Net net;
	DataPage dataPage;

	public DataPageAdapter(Activity context, String url, String viewtype) {
		super(context, viewtype);
		net = Net.url(url);
		// The bean class registered for this view type is used to parse the rows of each page.
		Class type = TypeBeanRegister.instance().getType(viewtype);
		dataPage = new DataPage(net, type, this);
	}

	public void setUrl(String url) {
		net.setUrl(url);
	}

	public void setKeyName(String keyName) {
		dataPage.setKey(keyName);
	}

	public DataPageAdapter(Activity context, String url) {
		super(context, "");
		net = Net.url(url);
		// With no type given, rows are parsed using a null type unless a DataBuilder is set.
		dataPage = new DataPage(net, null, this);
	}

	/**
	 * 
	 * @param url
	 *            地址
	 * @param type
	 *            type=Student.class ,data:[{"name":"name"}]
	 * @param dataView
	 */
	public DataPageAdapter(Activity context, String url, Type type,
			Class<? extends DataView> dataView) {
		super(context, "default");
		// Registering the DataView under "default", the adapter's own viewType, makes
		// getItemLayout use it for every untyped row.
		this.setDataView("default", dataView);
		net = Net.url(url);
		dataPage = new DataPage(net, type, this);
	}

	/**
	 * 缓存网络数据
	 * 
	 */
	public void cache() {
		net.cache();
	}

	/**
	 * 按指定策略缓存网络数据
	 * 
	 */
	public void cache(CachePolicy cachePolicy) {
		net.cache(cachePolicy);
	}

	/**
	 * 单页数据
	 * 
	 */
	public void singlePage() {
		dataPage.singlePage();
	}

	/**
	 * 刷新
	 * 
	 */
	public void refresh() {
		dataPage.refresh();
	}

	/**
	 * 参数
	 * 
	 */
	public void param(String key, Object value) {
		net.param(key, value);
		if (value == null) {
			params.remove(key);
		} else if (value instanceof String && TextUtils.isEmpty((String) value)) {
			params.remove(key);
		} else {
			params.put(key, value);
		}
	}

	/**
	 * 是否有更多
	 * 
	 */
	public Boolean hasMore() {
		return dataPage.hasMore();
	}

	/**
	 * 加载下一页
	 * 
	 */
	public void next() {
		dataPage.next();
	}

	public void setDataBuilder(DataPage.DataBuilder dataBuilder) {
		dataPage.setDataBuilder(dataBuilder);
	}

	/**
	 * 不显示进度
	 * 
	 */
	public void hideProgress() {
		net.showProgress(false);
	}

	public void addOnLoadSuccessCallBack(DataPage.OnLoadSuccessCallBack callBack) {
		dataPage.addOnLoadSuccessCallBack(callBack);
	}

	/**
	 * 加载视图
	 * 
	 */
	public Loading loadView(View view) {
		return net.loadView(view);
	}

}
