/*
 * Supplies a wheel with consecutive integers from minValue to maxValue inclusive. An index maps to
 * minValue plus that index, shown through an optional String.format pattern or as plain decimal
 * text.
 */
package com.calrolix.timepicker.adapter;

public class NumericWheelAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaxTextLength() {
        // Width is the digit count of the larger magnitude, plus one for a minus sign: min -5 and
        // max 12 give "12", two digits, then 3.
        String maxLengthText = Integer.toString(Math.max(Math.abs(maxValue), Math.abs(minValue)));
        int length = maxLengthText.length();
        if (minValue < 0) {
            length++;
        }
        return length;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside 0 to count minus one return null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }
}
