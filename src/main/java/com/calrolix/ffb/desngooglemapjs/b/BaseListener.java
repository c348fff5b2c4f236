/*
 * Declares an empty interface with no methods.
 */
package com.calrolix.ffb.desngooglemapjs.b;

public interface BaseListener {
}
