/*
 * Declares a source of String items read by index, with a size and an extra count.
 */
package com.calrolix.dagps.adapter;

public abstract interface ItemSource
{
  public abstract int getSize();

  public abstract int getExtraCount();

  public abstract String getItem(int paramInt);
}
