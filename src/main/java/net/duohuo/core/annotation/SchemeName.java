/*
 * Type annotation giving a page's UrlScheme name, empty by default; CLASS retention hides it from
 * runtime reflection.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 页面在 UrlScheme 中的名字
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface SchemeName {
    String value() default "";
}
