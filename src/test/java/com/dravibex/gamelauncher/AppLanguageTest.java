/*
 * Checks that AppLanguageManager's saved language drives the locale and layout direction of
 * MainActivity. A system setting, an unsupported code or no saved choice at all resolve to the
 * device locale, read from Resources.getSystem(). restoreLocale puts back the JVM default locale
 * captured for the test, so a language applied in one test does not leak into the next.
 */
package com.dravibex.gamelauncher;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AppLanguageTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance per test method, so this holds the default in force just before
     * each test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static Locale localeOf(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    @Test
    public void savedLanguageIsTheLocaleOfTheScreens() {
        AppLanguageManager.persistLanguage(app, AppLanguageManager.LANGUAGE_RUSSIAN);
        MainActivity activity = start(MainActivity.class);
        assertEquals(new Locale("ru"), localeOf(activity));
        // Russian keeps the decor view left to right, which sets it apart from the Arabic case
        // below.
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void arabicLaysOutRightToLeft() {
        AppLanguageManager.persistLanguage(app, AppLanguageManager.LANGUAGE_ARABIC_SAUDI);
        MainActivity activity = start(MainActivity.class);
        assertEquals(new Locale("ar", "SA"), localeOf(activity));
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    public void systemNoneOrUnsupportedFollowTheDevice() {
        Configuration device = Resources.getSystem().getConfiguration();
        Locale deviceLocale = device.getLocales().get(0);
        // Before anything is persisted, resolveLocale already returns the device locale.
        assertEquals(deviceLocale, AppLanguageManager.resolveLocale(app));
        AppLanguageManager.persistLanguage(app, AppLanguageManager.LANGUAGE_SYSTEM);
        assertEquals(deviceLocale, localeOf(AppLanguageManager.wrap(app)));
        // "xx" is not one of the manager's language constants, so it counts as unsupported.
        AppLanguageManager.persistLanguage(app, "xx");
        assertEquals(deviceLocale, AppLanguageManager.resolveLocale(app));
    }
}
