/*
 * Meta-annotation placed on event annotations and kept at runtime, recording the callback method
 * names, the listener setter's name and the listener type.
 */
package com.zenrazo.annotation.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Event {
    String[] name();//监听回调的方法名

    String setter();//对应控件的byid的监听方法名

    Class<?> type();//对应控件byid监听的事件类型
}
