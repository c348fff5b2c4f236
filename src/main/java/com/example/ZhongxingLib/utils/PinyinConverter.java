package com.example.ZhongxingLib.utils;

import android.icu.text.Transliterator;

/**
 * Spells Chinese characters in pinyin (lower case, no tone marks, syllables run together), e.g.
 * "张三" gives "zhangsan"; other characters are kept. Used to sort and filter car names.
 * Uses the platform's ICU transliterator (Android 10, API 29, and later).
 */
public class PinyinConverter {

    private static PinyinConverter instance;
    private final Transliterator transliterator;

    private PinyinConverter() {
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized PinyinConverter getInstance() {
        if (instance == null) {
            instance = new PinyinConverter();
        }
        return instance;
    }

    /**
     * The transliterator puts a space after each syllable; all white space is dropped.
     */
    public synchronized String toPinyin(String text) {
        return transliterator.transliterate(text).replaceAll("\\s", "");
    }
}
