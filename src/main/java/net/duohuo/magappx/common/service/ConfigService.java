/*
 * Keeps server-driven configuration in the CacheManager and announces changes on the EventBus.
 * loadPage() downloads every page definition and caches each under its response key, firing an
 * event named after that key; loadPage(String) reads one back. Ads are fetched per place through a
 * cached request and filtered to those currently running, and that cache can also be read without
 * the network. User tool lists are kept under "userstools", and the server's default list under
 * "default", so that a later fetch can tell whether the defaults changed and merge them into the
 * user's choice.
 */
package net.duohuo.magappx.common.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.duohuo.core.eventbus.EventBus;
import net.duohuo.core.ioc.Ioc;
import net.duohuo.core.net.Net;
import net.duohuo.core.net.Result;
import net.duohuo.core.net.Task;
import net.duohuo.core.net.cache.CacheManager;
import net.duohuo.core.net.cache.CachePolicy;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.common.dataview.model.PicAd;
import net.duohuo.magappx.find.model.ToolItem;

public class ConfigService {

    EventBus bus;

    public ConfigService(){
        this.bus= Ioc.get(EventBus.class);
    }

    public void loadPage(){
        Net request=Net.url("https://app.example/mag/index/v2/index/pages");
        request.showProgress(false);
        request.get(new Task<Result>(){

            @Override
            public void onError() {
                super.onError();
                // Any failure issues the same request again right away.
                loadPage();
            }

            @Override
            public Object buildResult(Result result) {
                CacheManager cacheManager= Ioc.get(CacheManager.class);
                final JSONObject json = result.json();
                Set<String> set = json.keySet();
                for(String key:set){
                    if(key.equals("success")||key.equals("fragment_key"))
                        continue;
                    String page = json.getString(key);
                    if(!TextUtils.isEmpty(page)){
                        //这两个页面仅在fragment_key变化或缓存缺失时更新
                        if("index_fragment".equals(key)||"option_list".equals(key)){
                            String fragment_key = json.getString("fragment_key");
                            // Rewrites the page when the fragment key differs from the cached one
                            // or either page is missing. Example: with cached key "a" and both
                            // pages cached, a response key "a" rewrites and fires nothing, while a
                            // response key "b" rewrites both pages and fires both events.
                            if(!fragment_key.equals(cacheManager.get("fragment_key",null)) || TextUtils.isEmpty(cacheManager.get("index_fragment",null))
                                    || TextUtils.isEmpty(cacheManager.get("option_list",null))){
                                cacheManager.create(key,null,page);
                                bus.fireEvent(key);
                            }
                        }else {
                            cacheManager.create(key,null,page);
                            bus.fireEvent(key);
                        }
                    }
                }
                // Stored only after the loop, because the loop compares against the previously
                // cached key; moving this earlier would make the two pages never look changed.
                cacheManager.create("fragment_key",null,json.getString("fragment_key"));
                return null;
            }

            @Override
            public void onResult(Result result) {

            }
        });
    }

    /**
     * Returns the string last cached by loadPage() under that key, or whatever CacheManager
     * returns when nothing is cached.
     */
    public String loadPage(String page){
        CacheManager cacheManager= Ioc.get(CacheManager.class);
        String pagestr = cacheManager.get(page,null);
        return pagestr;
    }


    /**
     * The task may be null. Its onResult receives the filtered list, or null when the response is
     * not a success.
     */
    public void loadAd(String place,final Task<List<PicAd>> task){
        Net request = Net.url("https://app.example//mag/operative/v1/ad/listNotEndByPlace");
        request.showProgress(false);
        request.param("place",place);
        // Caches the raw response under this URL and place, which listAdFromCache reads back.
        request.cache();
        request.get(new Task<List<PicAd>>() {
            @Override
            public Object buildResult(Result result) {
                List<PicAd> list =null;
                if(result.success()){
                    List<PicAd> ads= JSON.parseArray(result.getList().toString(),PicAd.class);
                    list = new ArrayList<>();
                    // Ad times are compared in seconds and both bounds are strict. Example: at now
                    // 1000, an ad running 900 to 1100 is kept, but an ad beginning at exactly 1000
                    // is dropped.
                    long current = System.currentTimeMillis()/1000;
                    for(PicAd ad:ads){
                        if(ad.beginTime<current&&ad.endTime>current){
                            list.add(ad);
                        }
                    }

                }
                return list;


            }

            @Override
            public void onResult(List<PicAd> result) {
                if(task!=null)
                    task.onResult(result);


            }
        });
    }

    /**
     * Reads the response cached by loadAd for the same place, using the identical URL string and
     * params as the cache key, and parses its "list" array. Unlike loadAd, it applies no time
     * filter. Returns null when nothing is cached.
     */
    public List<PicAd> listAdFromCache(String place){
        CacheManager cacheManager = Ioc.get(CacheManager.class);
        Map<String,Object> params = new HashMap<>();
        params.put("place",place);
        String result = cacheManager.get("https://app.example//mag/operative/v1/ad/listNotEndByPlace",params);
        if(!TextUtils.isEmpty(result)){
            JSONObject json = SafeJsonUtil.parseJSONObject(result);
            List<PicAd>  ads= SafeJsonUtil.parseList(json.getJSONArray("list").toString(),PicAd.class);
            return ads;
        }
        return null;
    }

    /**
     * First cached ad for the place, or null when the cache is missing or empty.
     */
    public PicAd loadAdFromCache(String place){
        List<PicAd> list = listAdFromCache(place);
        if(list!=null&&list.size()>0){
            return list.get(0);
        }
        return null;
    }

    /**
     * Never returns null: with nothing saved it returns an empty list.
     */
    public List<ToolItem> loadUserTools(){
        CacheManager cacheManager = Ioc.get(CacheManager.class);
        String userSaveds = cacheManager.get("userstools",null);
        List<ToolItem> toolItems;
        if(!TextUtils.isEmpty(userSaveds)){
            toolItems=  JSON.parseArray(userSaveds,ToolItem.class);
        }else {
            toolItems=new ArrayList<>();
        }
        return toolItems;
    }

    /**
     * Overwrites the saved list and fires "user_tools_change" for listeners.
     */
    public void saveUserTools(List<ToolItem> tools){
        String string = JSON.toJSONString(tools);
        CacheManager cacheManager = Ioc.get(CacheManager.class);
        cacheManager.create("userstools",null,string);
        Ioc.get(EventBus.class).fireEvent("user_tools_change");
    }

    /**
     * Returns false when no default list has been cached yet, so a first fetch is never treated as
     * a change. Otherwise it compares the JSON text of the cached and new lists exactly, so a
     * reorder also counts as a change.
     */
    public boolean isDefToolChange(JSONArray defTool){
        CacheManager cacheManager = Ioc.get(CacheManager.class);
        String str = cacheManager.get("default",null);
        return str!=null && !str.equals(defTool.toJSONString());
    }

    /**
     * The task must not be null, since onResult calls it unchecked. The list it receives holds the
     * user's tools, resolved against the server's catalogue.
     */
    public void loadUserTools( final Task<List<ToolItem>> task){
        Net request = Net.url("https://app.example/mag/config/v1/Tools/toolsAllGet");
        request.cache(CachePolicy.POLICY_BEFORE_AND_AFTER_NET);
        request.showProgress(false);
        request.get(new Task<List<ToolItem>>() {
            @Override
            public Object buildResult(Result result) {
                if(!result.success())
                    return null;
                // Indexes every item of every group by "marking"; a marking repeated across groups
                // keeps the last one seen.
                Map<String,JSONObject> toolItems = new HashMap<>();
                JSONArray all = result.getData().getJSONArray("all");
                for(int i=0;i<all.size();i++){
                    JSONObject jsonObject =  all.getJSONObject(i);
                    JSONArray items = jsonObject.getJSONArray("items");
                    for (int j=0;j<items.size();j++){
                        JSONObject jsonObject1 = items.getJSONObject(j);
                        toolItems.put(jsonObject1.getString("marking"),jsonObject1);
                    }
                }
                CacheManager cacheManager = Ioc.get(CacheManager.class);
                String userSaved = cacheManager.get("userstools",null);
                JSONArray usersDefaults =new JSONArray();
                // With nothing saved, the user's tools are the server defaults in server order,
                // each taken from the catalogue and flagged isAdd; defaults missing from the
                // catalogue are dropped. Nothing is written to "userstools" in this branch.
                if(TextUtils.isEmpty(userSaved)){
                    JSONArray defaults = result.getData().getJSONArray("default");
                    for(int i=0;i<defaults.size();i++){
                        JSONObject def = defaults.getJSONObject(i);
                        String marking = def.getString("marking");
                        JSONObject item = toolItems.get(marking);
                        if(item!=null){
                            item.put("isAdd",true);
                            usersDefaults.add(item);
                        }
                    }

                }else {
                    if(isDefToolChange(result.getData().getJSONArray("default"))){ //默认工具有更新
                        JSONArray defaults = JSONArray.parseArray(userSaved);//用户当前存储数据
                        List<ToolItem> items = JSON.parseArray(defaults.toJSONString(),ToolItem.class);

                        String strOldList  = cacheManager.get("default",null); //缓存的原来的默认列表
                        List<ToolItem> oldDef = JSON.parseArray(strOldList,ToolItem.class);
                        if(oldDef==null) //老的默认列表可能会为空
                            oldDef = new ArrayList<>();

                        List<ToolItem> newDef = JSON.parseArray(result.getData().getJSONArray("default").toJSONString(),ToolItem.class);//服务器最新的默认列表
                        List<ToolItem> removeList = new ArrayList<>();

                        // Merge: drop from the user's list everything matching an old or new
                        // default by picId, then put the new defaults in front. Example: with old
                        // defaults [A,B], new defaults [B,C] and user list [A,B,D], the user list
                        // shrinks to [D] and [B,C,D] is saved.
                        for(int i=0;i<oldDef.size();i++){     //从用户列表中去除原默认列表中的模块
                            ToolItem toolItem = oldDef.get(i);
                            for(int j=0;j<items.size();j++) {
                                ToolItem zitoolItem = items.get(j);
                                if(toolItem.picId.equals(zitoolItem.picId)){
                                    removeList.add(zitoolItem);
                                }
                            }
                        }
                        items.removeAll(removeList);
                        removeList.clear();

                        for(int i=0;i<newDef.size();i++){     //从用户列表中去除新默认列表中的模块
                            ToolItem toolItem = newDef.get(i);
                            for(int j=0;j<items.size();j++) {
                                ToolItem zitoolItem = items.get(j);
                                if(toolItem.picId.equals(zitoolItem.picId)){
                                    removeList.add(zitoolItem);
                                }
                            }
                        }
                        items.removeAll(removeList);//去除新列表中已存在模块
                        removeList.clear();
                        items.removeAll(newDef);//去除新列表中已存在模块

                        newDef.addAll(items);//添加用户自己新增模块

                        String tools = JSON.toJSONString(newDef);
                        cacheManager.create("userstools",null,tools);
                        usersDefaults = JSON.parseArray(tools);
                    }else {

                        // Keeps the user's saved order, replacing each entry with the current
                        // catalogue item and dropping entries the server no longer lists.
                        JSONArray defaults = JSONArray.parseArray(userSaved);
                    /*按用户保存的顺序取出仍然存在的模块*/
                        for(int i=0;i<defaults.size();i++){
                            JSONObject def = defaults.getJSONObject(i);
                            String marking = def.getString("marking");
                            JSONObject item = toolItems.get(marking);
                            if(item!=null){
                                item.put("isAdd",true);
                                usersDefaults.add(item);
                            }
                        }
                    }
                }
                // Must follow the isDefToolChange check above, which compares against the previous
                // value of this key.
                cacheManager.create("default",null,result.getData().getJSONArray("default").toJSONString());
                List<ToolItem> list =JSON.parseArray(usersDefaults.toJSONString(),ToolItem.class);
                return list;
            }

            @Override
            public void onResult(List<ToolItem> result) {
                task.onResult(result);
            }
        });


    }
}
