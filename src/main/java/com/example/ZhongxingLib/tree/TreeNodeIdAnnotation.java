/*
 * Marks the String field that TreeBuilder reads as a node's id, matched against other nodes'
 * parent ids to link children.
 */
package com.example.ZhongxingLib.tree;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TreeNodeIdAnnotation {}
