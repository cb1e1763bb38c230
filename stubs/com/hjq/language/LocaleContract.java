// Stand-in for MultiLanguages' LocaleContract (com.hjq.language): the locales the app offers.
package com.hjq.language;

import java.util.Locale;

public final class LocaleContract {
    private LocaleContract() {}

    public static Locale getSimplifiedChineseLocale() {
        return Locale.SIMPLIFIED_CHINESE;
    }

    public static Locale getTraditionalChineseLocale() {
        return Locale.TRADITIONAL_CHINESE;
    }

    public static Locale getEnglishLocale() {
        return Locale.ENGLISH;
    }

    public static Locale getIndonesiaLocale() {
        return new Locale("in", "ID");
    }
}
