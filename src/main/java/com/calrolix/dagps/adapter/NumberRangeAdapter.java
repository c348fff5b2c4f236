/*
 * Supplies the integers from min to max inclusive as wheel items, each formatted with an optional
 * String.format pattern.
 */
package com.calrolix.dagps.adapter;

public class NumberRangeAdapter implements ItemSource {

    // 私有数据成员
    private int min;
    private int max;
    private String format;

    /*
     * 构造函数
     */
    public NumberRangeAdapter(int min, int max) {
        this(min, max, null);
    }

    public NumberRangeAdapter(int min, int max, String format) {
        this.min = min;
        this.max = max;
        this.format = format;
    }

    // 获取滚轮项数目
    @Override
    public int getSize() {
        // Inclusive count: min 1, max 12 gives 12 items; a max below min gives zero or less.
        return (this.max - this.min + 1);
    }

    // 获取最大字符长度
    @Override
    public int getExtraCount() {
        // With min -5 and max 120, the widest magnitude 120 has 3 digits, plus 1 for the minus
        // sign, giving 4.
        int maxlen = Math.max(Math.abs(this.max), Math.abs(this.min));
        int minlen = Integer.toString(maxlen).length();
        return (this.min < 0) ? minlen + 1 : minlen;
    }

    // 获取滚轮项目
    @Override
    public String getItem(int index) {
        // An index outside 0 to getSize() - 1 returns null.
        if (index >= 0 && index < getSize()) {
            int value = this.min + index;
            return (this.format != null) ? String.format(this.format, value) : Integer.toString(value);
        }
        return null;
    }
}
