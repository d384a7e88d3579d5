/*
 * Method annotation naming the event a method listens for; CLASS retention hides it from runtime
 * reflection.
 */
package net.duohuo.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件监听方法，name 为事件名
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface OnEvent {
    String name();
}
