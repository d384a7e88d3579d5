/*
 * Describes one container entry, an object made either by reflection from a class or by a
 * BeanBuilder. It is shared when its scope is singleton and made anew on each get when prototype.
 * Class-made objects have their @Inject fields filled from the container; builder-made ones do
 * not. An Instance joins the container only when to is called.
 */
package net.duohuo.core.ioc;

import android.content.Context;

import java.lang.reflect.Field;

import net.duohuo.core.annotation.Inject;

/**
 * 容器中的一个对象定义：由哪个类（或构造器）生成，绑定到哪个类型，作用域
 */
public class Instance {

    public enum InstanceScope {
        /** 全局唯一 */
        SCOPE_SINGLETON,
        /** 每次获取都新建 */
        SCOPE_PROTOTYPE
    }

    public interface BeanBuilder {
        Object builder(Context context);
    }

    Class<?> clazz;
    BeanBuilder beanBuilder;
    /**
     * Singleton unless scope changes it.
     */
    InstanceScope scope = InstanceScope.SCOPE_SINGLETON;
    /**
     * The cached object, set only in singleton scope.
     */
    Object object;
    final IocContainer container;

    Instance(IocContainer container, Class<?> clazz, BeanBuilder beanBuilder) {
        this.container = container;
        this.clazz = clazz;
        this.beanBuilder = beanBuilder;
    }

    /**
     * 绑定到指定类型，之后 Ioc.get(type) 取到本对象
     */
    public Instance to(Class<?> type) {
        // Calling to several times binds several types to one Instance; binding a type again
        // replaces its earlier Instance.
        container.register(type, this);
        return this;
    }

    public Instance scope(InstanceScope scope) {
        this.scope = scope;
        return this;
    }

    synchronized Object get(Context context) {
        // A null result is not cached, so a builder that returns null runs again next time.
        if (scope == InstanceScope.SCOPE_SINGLETON && object != null) {
            return object;
        }
        Object obj;
        if (beanBuilder != null) {
            obj = beanBuilder.builder(context);
        } else {
            try {
                // Needs an accessible no-argument constructor.
                obj = clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("can not create " + clazz.getName(), e);
            }
        }
        // Caching before injection lets singletons that inject each other resolve. A is cached,
        // injecting B creates B, and B's injection of A gets the cached A.
        if (scope == InstanceScope.SCOPE_SINGLETON) {
            object = obj;
        }
        if (obj != null && beanBuilder == null) {
            inject(context, obj);
        }
        return obj;
    }

    /**
     * 为对象中标有 @Inject 的字段注入容器中的对象
     */
    void inject(Context context, Object obj) {
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    try {
                        field.setAccessible(true);
                        // Only null fields are filled, so values set in constructors are kept.
                        if (field.get(obj) == null) {
                            field.set(obj, container.get(context, field.getType()));
                        }
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}
