/*
 * Field annotation naming the Intent extra to inject and its default; CLASS retention keeps it out
 * of runtime reflection.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Intent 参数注入，name 为参数名（默认为字段名），def 为默认值
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface Extra {
    String name() default "";

    String def() default "";
}
