package com.galdeno.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that is stored as a column. Values are stored as text (a boolean as "true" or
 * "false"); with toBytes = 1 the value is stored Java-serialized as a blob instead.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String columnName();

    String type();

    int toBytes() default 0;
}
