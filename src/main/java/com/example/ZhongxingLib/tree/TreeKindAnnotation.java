/*
 * Marks the int field that TreeBuilder reads with getInt as a node's kind; kept at runtime for
 * reflection.
 */
package com.example.ZhongxingLib.tree;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TreeKindAnnotation {}
