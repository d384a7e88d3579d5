package net.duohuo.core.db.ann;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Java 字段注释类
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    /**
     * 数据库字段名
     *
     * @return 字段名
     */
    String name() default "";

    /**
     * 是否为主键.
     *
     * @return true，为表主键
     */
    boolean pk() default false;

    /**
     * 是否为自增长.
     *
     * @return true，可自增长
     */
    boolean auto() default true;

}
