/*
 * Loads numbered pages from a Net request into a BeanAdapter. The page number and a "last_time"
 * value from the last response are sent as request parameters. Rows already seen are removed by a
 * key field. Pages below a set limit switch the request to a cache-on-error policy. Rows are built
 * by an optional DataBuilder, or otherwise by TypeBean.parseList with the given class. Page 1
 * clears the adapter before adding rows, and registered callbacks run before the rows are added.
 */
package net.duohuo.core.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.TypeBean;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CachePolicy;

/**
 * 数据翻页引擎
 * 
 * 
 */
public class DataPage {
	Net net;
	BeanAdapter adapter;
	Class type;
	int page = 0;
	int cachePage = 5;
	boolean hasMore = true;
	boolean isLoading = false;
	boolean singlePage = false;
	public String lastTime = "";
	private final Object lock = new Object();
	List<OnLoadSuccessCallBack> onLoadSuccessCallBacks = new ArrayList<OnLoadSuccessCallBack>();
	/**
	 * Keys of the rows loaded so far, used to drop duplicates. It is cleared when a load starts
	 * from page 0.
	 */
	List<String> keyList = new ArrayList<String>();
	String keyName = "id";
	public boolean isIgnore = false;
	DataBuilder databuilder;

	public DataPage(Net net, Type type, BeanAdapter adapter) {
		this.adapter = adapter;
		this.net = net;
		// The type must be a Class or null; any other Type fails this cast.
		this.type = (Class) type;
	}

	/**
	 * 设置缓存页数，默认为前5页缓存
	 * 
	 * @param cachePage
	 */
	public void cachePage(int cachePage) {
		this.cachePage = cachePage;
	}

	/**
	 * 设置用于去重的键名
	 * 
	 */
	public void setKey(String keyName) {
		this.keyName = keyName;
	}

	/**
	 * 刷新
	 * 
	 */
	public void refresh() {
		hasMore = true;
		synchronized (lock) {
			// If a load is already running, next returns at once and page stays 0, so a later next
			// starts again at page 1.
			page = 0;
			next();
		}
	}

	/**
	 * 是否有更多
	 * 
	 */
	public Boolean hasMore() {
		return hasMore;
	}

	/**
	 * 单页数据
	 * 
	 */
	public void singlePage() {
		this.singlePage = true;
	}

	/**
	 * 加载下一页
	 * 
	 */
	public void next() {
		if (isLoading || !hasMore) {
			return;
		}
		if(page ==0){
			keyList.clear();
		}
		// The page number goes up before the request is sent. onError puts it back only if no
		// other load has changed it in the meantime.
		page++;
		// In single-page mode the second and later calls return without a request and without
		// setting isLoading.
		if (singlePage && page > 1) {
			return;
		}
		if (page == 1) {
			lastTime = "";
		}
		net.param("last_time", lastTime);

		isLoading = true;
		final int currentPage;
		currentPage = page;
		net.param("p", page);
		net.get(new Task<List>() {

			@Override
			public void onError() {
				super.onError();
				if (page == currentPage) {
					page--;
				}
				isLoading = false;
			}

			public Object buildResult(Result result) {
				List result2 = null;
				if (result.success()) {
					if (net.cachePolicy() != CachePolicy.POLICY_NOCACHE
							&& !result.isCache()) {
						// For example, with cachePage 5, page 4 sets POLICY_ON_NET_ERROR and page
						// 5 sets POLICY_NOCACHE for the requests that follow.
						if (page < cachePage) {
							net.cache(CachePolicy.POLICY_ON_NET_ERROR);
						} else {
							net.cache(CachePolicy.POLICY_NOCACHE);
						}
					}

					JSONArray orAarry = result.getList();
					// An empty or absent list ends paging.
					hasMore = orAarry != null && orAarry.size() > 0;
					JSONArray newAarry = new JSONArray();
					List<String> newKeyList = new ArrayList<String>();
					for (int i = 0; i < orAarry.size(); i++) {
						JSONObject jo = orAarry.getJSONObject(i);
						if (!jo.containsKey(keyName)) {
							newAarry.add(jo);
						}else{
							// Rows without the key are always kept. A keyed row is dropped if its
							// key was already seen, except on page 1, which keeps every row.
							if(!keyList.contains(jo.getString(keyName))||page ==1){
								newAarry.add(jo);
							}
						}
						if (jo.containsKey(keyName)&& !result.isCache() && !singlePage) {// 非缓存且非单页时记录键，用于去重
							newKeyList.add(jo.getString(keyName));
						}
					}
					keyList.addAll(newKeyList);
					result.jo.put("list", newAarry);
					Result result2Copy = new Result(result.jo.toJSONString());
					if (databuilder != null) {
						result2 = databuilder.buildList(result2Copy, currentPage);
						if (result2Copy.json().containsKey("last_time")) {
							lastTime = result2Copy.json().getString("last_time");
						}
						return result2;
					}
					if (result2Copy.json().containsKey("last_time")) {
						lastTime = result2Copy.json().getString("last_time");
					}
					JSONArray result2Copyarry = result2Copy.getList();
					if (result2Copyarry != null) {
						result2 = TypeBean.parseList(result2Copyarry.toJSONString(), type);
					}
				}
				return result2;
			}

			public void onResult(List result) {
				isLoading = false;
				// This handles a cached result arriving after onError has already lowered page to
				// currentPage - 1; page is put back to currentPage.
				if (getResult() != null && getResult().isCache() && page == currentPage - 1) {
					page = currentPage;
				}
				if(page<=1){
					adapter.clear();
				}
				for(OnLoadSuccessCallBack callBack:onLoadSuccessCallBacks){
					callBack.onLoadSuccess(this, currentPage);
				}
				addList(result);
			}

		});
	}

	/**
	 * 添加列表
	 */
	public void addList(List list) {
		// Once any rows are added in single-page mode, no further pages load.
		if (singlePage) {
			hasMore = false;
		}
		adapter.addAll(list);

	}

	public void setDataBuilder(DataBuilder databuilder) {
		this.databuilder = databuilder;
	}

	public interface DataBuilder<T> {
		public List buildList(Result result, int page);
	}
	public void addOnLoadSuccessCallBack(OnLoadSuccessCallBack callBack) {
		if(!onLoadSuccessCallBacks.contains(callBack)){
			onLoadSuccessCallBacks.add(callBack);
		}
		
	}

	public interface OnLoadSuccessCallBack {
		void onLoadSuccess(Task task,int page);
	}
}
