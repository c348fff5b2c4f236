/*
 * Declares an empty public class that holds no fields, methods or behaviour.
 */
package com.calrolix.dagps.view.act;

public class Placeholder {

}
