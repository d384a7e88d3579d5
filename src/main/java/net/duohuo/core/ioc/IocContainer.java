/*
 * Holds the type-to-Instance map behind a static shared container. Lookups of unbound types
 * resolve classes named android. to system services. They return null for interfaces and abstract
 * classes. Any other concrete class is auto-bound as a singleton on its first get.
 */
package net.duohuo.core.ioc;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 对象容器：按类型保存绑定，未绑定的具体类按单例创建
 */
public class IocContainer {

    /**
     * Created lazily by the synchronized getShare, one per process.
     */
    private static IocContainer share;

    private Application application;
    private final Map<Class<?>, Instance> instances = new HashMap<Class<?>, Instance>();

    public static synchronized IocContainer getShare() {
        if (share == null) {
            share = new IocContainer();
        }
        return share;
    }

    /**
     * 为应用启动容器，之前的绑定与对象全部清空
     */
    public synchronized void initApplication(Application application) {
        this.application = application;
        instances.clear();
        // Rebinding after the clear gives each initApplication a fresh ActivityManager.
        bind(ActivityManager.class).to(ActivityManager.class);
    }

    public Application getApplication() {
        return application;
    }

    public Context getApplicationContext() {
        return application;
    }

    public Instance bind(Class<?> clazz) {
        // Not registered yet; calling to on the result makes it resolvable.
        return new Instance(this, clazz, null);
    }

    public Instance build(Instance.BeanBuilder builder) {
        return new Instance(this, null, builder);
    }

    synchronized void register(Class<?> type, Instance instance) {
        instances.put(type, instance);
    }

    public <T> T get(Class<T> clazz) {
        return get(application, clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Context context, Class<T> clazz) {
        Instance instance;
        synchronized (this) {
            instance = instances.get(clazz);
            if (instance == null) {
                // System services come from the application on each call and are not cached here.
                if (application != null && clazz.getName().startsWith("android.")) {
                    return application.getSystemService(clazz);
                }
                if (clazz.isInterface() || Modifier.isAbstract(clazz.getModifiers())) {
                    return null;
                }
                instance = bind(clazz);
                instances.put(clazz, instance);
            }
        }
        // Instance.get runs outside the container lock, so a constructor can look up other types;
        // a null context falls back to the application.
        return (T) instance.get(context == null ? application : context);
    }
}
