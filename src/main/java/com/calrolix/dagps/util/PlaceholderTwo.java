/*
 * A package-private class that declares nothing and does nothing.
 */
package com.calrolix.dagps.util;

class PlaceholderTwo {
}
