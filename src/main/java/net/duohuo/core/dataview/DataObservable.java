/*
 * Keeps a list of change callbacks and calls each one with the observed object whenever
 * notifyChange runs. Registration skips a callback already in the list by equals, so each one is
 * called once per notification. DataView registers itself here when it is given such an object as
 * its data.
 */
package net.duohuo.core.dataview;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.duohuo.core.util.ListUtil;

public class DataObservable {
    /**
     * Kept out of fastjson serialization, so the callback list does not show up in the JSON of
     * subclasses.
     */
    @JSONField(serialize = false)
    List<DataChangeCallBack> callBacks = new ArrayList<DataChangeCallBack>();

    public void notifyChange() {
        // Iterating over a copy lets a callback register or unregister during notification without
        // disturbing the loop. Such changes take effect on the next call.
        List<DataChangeCallBack> tempList = new ArrayList<DataChangeCallBack>();
        ListUtil.addAll(tempList,callBacks);
        Iterator<DataChangeCallBack> iterable =  tempList.iterator();
        while (iterable.hasNext()) {
            DataChangeCallBack callBack =  iterable.next();
            callBack.onDataChanged(this);
        }
    }

    public void registerDataChangeCallBack(DataChangeCallBack callBack){
        if(!callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public void unRegisterDataChangeCallBack(DataChangeCallBack callBack){
        callBacks.remove(callBack);
    }

    public void clearCallBack(){
        callBacks.clear();
    }

    public interface DataChangeCallBack<T> {
        void onDataChanged(T data);
    }
}
