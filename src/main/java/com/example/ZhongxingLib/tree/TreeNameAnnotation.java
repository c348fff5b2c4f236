/*
 * Marks the String field that TreeBuilder reads as a node's name; retained at runtime so
 * reflection can see it.
 */
package com.example.ZhongxingLib.tree;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TreeNameAnnotation {}
