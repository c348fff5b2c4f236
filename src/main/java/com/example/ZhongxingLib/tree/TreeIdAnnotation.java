/*
 * Marks the String field that TreeBuilder reads as a node's extra value; runtime retention lets
 * reflection find it.
 */
package com.example.ZhongxingLib.tree;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)  //字段注解
public @interface  TreeIdAnnotation {}
