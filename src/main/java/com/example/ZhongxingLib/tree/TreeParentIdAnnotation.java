/*
 * Marks the String field that TreeBuilder reads as a node's parent id, compared with other nodes'
 * ids when linking.
 */
package com.example.ZhongxingLib.tree;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface TreeParentIdAnnotation {}
