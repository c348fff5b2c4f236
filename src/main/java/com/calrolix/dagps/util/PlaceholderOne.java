/*
 * An empty package-private class with no members or behaviour.
 */
package com.calrolix.dagps.util;

class PlaceholderOne {
}
