/*
 * Wraps one JSON item as a type string plus its payload, and turns JSON text into such wrappers.
 * The type string is looked up in TypeBeanRegister to find the Java class for the payload.
 * parseObject and parseList build ParameterizedType instances by hand, because erased generics
 * cannot carry the element class to fastjson at runtime. fromList goes the other way, wrapping
 * existing objects under one shared type string.
 */
package net.duohuo.core.dataview;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TypeBean<T> {
    public String type;
    public Object data;
    public TypeBean(){}
    public TypeBean(String type, Object data){
        this.type = type;
        this.data = data;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    /**
     * Returns null when no class is registered for type.
     */
    public Class getTypeClazz(){
        return TypeBeanRegister.instance().getType(type);
    }

    public void setData(Object data) {
        this.data = data;
    }

    public static TypeBean parseObject(String data, final Class t ){
        // Describes TypeBean<t> to fastjson. For example, parseObject(json, Foo.class) asks for
        // TypeBean<Foo>, so a deserializer registered for TypeBean sees Foo as its type argument.
        // TypeBeanDeserializer falls back to Foo when the JSON has no _type.
        Type type = new ParameterizedType() {
            /***
             * 返回原始类型 在本例中是 TypeBean.class
             * @return
             */
            @Override
            public Type getRawType() {
                return TypeBean.class;
            }
            /***
             * 返回泛型参数。本例中只有一个。
             * @return
             */
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{t};
            }

            /**
             * 顶级类型没有拥有者，返回null。
             * @return
             */
            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        TypeBean list= JSON.parseObject(data, type);
        return list;
    }

    public static <T> List<TypeBean<T>>  parseList(String data, final Class<T> t ){
        // Describes ArrayList<TypeBean<t>>. The outer raw type is the list, and its single
        // argument is a nested ParameterizedType for TypeBean<t>, so each element is parsed the
        // way parseObject parses one.
        Type type = new ParameterizedType() {
            /***
             * 返回原始类型 在本例中是 ArrayList.class
             * @return
             */
            @Override
            public Type getRawType() {
                return ArrayList.class;
            }
            /***
             * 返回泛型参数。本例中只有一个，即 TypeBean<t>。
             * @return
             */
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{new ParameterizedType() {
                    @Override
                    public Type getRawType() {
                        return TypeBean.class;
                    }

                    /***
                     * 1.是当前ParameterizedType表示的原始类型的拥有者的类型。
                     * 2.如果当前Type是顶级类型，则该方法返回null。
                     */

                    @Override
                    public Type getOwnerType() {
                        return null;
                    }

                    /***
                     * 返回当前ParameterizedType的实际类型参数.数组里面每一项都是Type实例
                     * @return
                     */
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[]{t};
                    }
                }};
            }

            /**
             * 顶级类型没有拥有者，返回null。
             * @return
             */
            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        List<TypeBean<T>> list= JSON.parseObject(data, type);
        return list;
    }
    public static <T> List<TypeBean<T>> fromList(List<T> list, String type){
        List<TypeBean<T>> result = new ArrayList<TypeBean<T>>();
        // Every wrapper gets the same type string. An empty list gives an empty result, and a null
        // list throws NullPointerException.
        for(T t:list){
            TypeBean<T> tb = new TypeBean<T>();
            tb.setData(t);
            tb.setType(type);
            result.add(tb);
        }
        return result;
    }
}
