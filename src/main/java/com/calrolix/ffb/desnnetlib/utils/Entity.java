/*
 * Marker annotation with no members, kept at runtime so code can find it by reflection.
 */
package com.calrolix.ffb.desnnetlib.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Entity {
}
