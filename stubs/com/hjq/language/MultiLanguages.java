// Stand-in for MultiLanguages (com.hjq.language, on JitPack, not Maven Central): keeps the
// app's chosen Locale and applies it to the Configuration of the contexts it attaches.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import java.util.Locale;

public final class MultiLanguages {
    private static final String PREFS = "language_setting";

    private MultiLanguages() {}

    public static void init(Application application) {
        Locale locale = getAppLanguage(application);
        if (locale != null) {
            apply(application, locale);
        }
    }

    /** The context to attach, configured with the chosen language when there is one. */
    public static Context attach(Context context) {
        Locale locale = getAppLanguage(context);
        if (locale == null) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    public static Locale getAppLanguage(Context context) {
        String tag = prefs(context).getString("key_language", null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    /** Saves the language and applies it; true when it differs from the one before. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        boolean changed = !locale.equals(getAppLanguage(context));
        prefs(context).edit().putString("key_language", locale.toLanguageTag()).apply();
        apply(context, locale);
        if (context.getApplicationContext() != null && context.getApplicationContext() != context) {
            apply(context.getApplicationContext(), locale);
        }
        return changed;
    }

    public static boolean equalsLanguage(Locale locale1, Locale locale2) {
        return locale1.getLanguage().equals(locale2.getLanguage());
    }

    public static boolean equalsCountry(Locale locale1, Locale locale2) {
        return equalsLanguage(locale1, locale2) && locale1.getCountry().equals(locale2.getCountry());
    }

    @SuppressWarnings("deprecation")
    private static void apply(Context context, Locale locale) {
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
