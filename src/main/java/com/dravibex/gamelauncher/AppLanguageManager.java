/*
 * Chooses the locale the app's interface should use and builds a context set to it. wrap gets the
 * locale from resolveLocale, which reads the saved code through SharedPreference. For null, the
 * system marker or any unsupported code, it falls back to the device's first system locale. wrap
 * also replaces the JVM default locale, so the choice reaches the whole process.
 */
package com.dravibex.gamelauncher;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.dravibex.gamelauncher.model.SharedPreference;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class AppLanguageManager {

    public static final String LANGUAGE_SYSTEM = "system";
    public static final String LANGUAGE_ENGLISH = "en";
    public static final String LANGUAGE_VIETNAMESE = "vi";
    public static final String LANGUAGE_SPANISH = "es";
    public static final String LANGUAGE_ITALIAN = "it";
    public static final String LANGUAGE_GERMAN = "de";
    public static final String LANGUAGE_KOREAN = "ko";
    public static final String LANGUAGE_TURKISH = "tr";
    public static final String LANGUAGE_PORTUGUESE = "pt";
    public static final String LANGUAGE_HINDI = "hi";
    public static final String LANGUAGE_FRENCH = "fr";
    public static final String LANGUAGE_ARABIC_SAUDI = "ar-SA";
    public static final String LANGUAGE_JAPANESE = "ja";
    public static final String LANGUAGE_RUSSIAN = "ru";

    /**
     * A saved code must match one of these exactly, with the same case and a hyphen. The system
     * marker is left out because resolveLocale handles it before the membership check.
     */
    private static final Set<String> SUPPORTED_LANGUAGE_CODES = new HashSet<>(Arrays.asList(
            LANGUAGE_ENGLISH,
            LANGUAGE_VIETNAMESE,
            LANGUAGE_SPANISH,
            LANGUAGE_ITALIAN,
            LANGUAGE_GERMAN,
            LANGUAGE_KOREAN,
            LANGUAGE_TURKISH,
            LANGUAGE_PORTUGUESE,
            LANGUAGE_HINDI,
            LANGUAGE_FRENCH,
            LANGUAGE_ARABIC_SAUDI,
            LANGUAGE_JAPANESE,
            LANGUAGE_RUSSIAN
    ));

    private AppLanguageManager() {
    }

    public static Context wrap(Context baseContext) {
        Locale locale = resolveLocale(baseContext);
        // Changes the process-wide default, so locale-sensitive formatting follows the chosen
        // language as well as resources.
        Locale.setDefault(locale);

        // Copies the current configuration so that only the locale and the layout direction differ
        // from it.
        Configuration configuration = new Configuration(baseContext.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The direction follows the locale, so ar-SA gives right-to-left layouts.
        configuration.setLayoutDirection(locale);

        return baseContext.createConfigurationContext(configuration);
    }

    public static void persistLanguage(Context context, String languageCode) {
        new SharedPreference(context).setAppLanguage(context, languageCode);
    }

    public static String getSavedLanguage(Context context) {
        return new SharedPreference(context).getAppLanguage(context);
    }

    public static Locale resolveLocale(Context context) {
        String savedLanguage = getSavedLanguage(context);
        if (savedLanguage == null || LANGUAGE_SYSTEM.equals(savedLanguage)) {
            return getSystemLocale();
        }
        if (!SUPPORTED_LANGUAGE_CODES.contains(savedLanguage)) {
            return getSystemLocale();
        }
        return parseLocale(savedLanguage);
    }

    private static Locale parseLocale(String languageTag) {
        // Underscores become hyphens and the tag splits into at most three parts. For example,
        // ar-SA gives language ar and country SA, while en gives a language-only locale. Any third
        // part is dropped.
        String[] parts = languageTag.replace('_', '-').split("-", 3);
        if (parts.length >= 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0]);
    }

    private static Locale getSystemLocale() {
        Configuration configuration = Resources.getSystem().getConfiguration();
        // getLocales exists from API 24; earlier versions expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
