/*
 * A generic marker interface that declares no methods.
 */
package com.example.Command.callback;

public interface Callback<T>{
}
