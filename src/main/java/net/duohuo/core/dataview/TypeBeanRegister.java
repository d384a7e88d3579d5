/*
 * Process-wide singleton holding two maps keyed by the same JSON type strings. One maps to payload
 * classes used by TypeBean and TypeBeanDeserializer; the other maps to DataView subclasses that
 * buildView instantiates. Registering a key again replaces its entry.
 */
package net.duohuo.core.dataview;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

public class TypeBeanRegister {
    private static TypeBeanRegister register = new TypeBeanRegister();

    private Map<String, Class> map = new HashMap<String, Class>();
    private Map<String, Class<? extends DataView>> typeLayouts = new HashMap<String, Class<? extends DataView>>();

    private TypeBeanRegister() {
    }

    public static TypeBeanRegister instance() {
        return register;
    }

    public TypeBeanRegister register(String jsonType, Class clazz) {
        map.put(jsonType, clazz);
        return this;
    }

    public Class getType(String jsonType) {
        return map.get(jsonType);
    }

    public void registerDataView(String jsonType, Class<? extends DataView> clazz) {
        typeLayouts.put(jsonType, clazz);
    }

    public DataView buildView(Context context, String type) {
        DataView dataView = null;
        try {
            Class<? extends DataView> clazz = typeLayouts.get(type);
            // Needs a declared constructor that takes just a Context. An unregistered type, a
            // missing constructor or a failing constructor is printed and yields null, so callers
            // must check the result.
            Constructor constructor = clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            dataView = (DataView) constructor.newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dataView;
    }
}
