/*
 * Runtime-retained method annotation whose Event meta-annotation records the onClick callback, the
 * setOnClickListener setter and the View.OnClickListener type, for reflection to read.
 */
package com.zenrazo.annotation.event;

import android.view.View;

import com.zenrazo.annotation.base.Event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Event(name = "onClick", setter = "setOnClickListener", type = View.OnClickListener.class)
public @interface OnClick {
}
