/*
 * Checks the local country signals, the day-long cache and the IP lookup of RussianUserDetector
 * against the shadowed telephony service, the default time zone and locale, and a local HTTP
 * server. Each test starts from an empty detector cache with UTC and US defaults. detect() records
 * every callback as "isRussia score source" in order, so assertions read the sequence of results.
 */
package com.dravibex.gamelauncher.entities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.dravibex.gamelauncher.AppTestCase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

public class RussianUserDetectorTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences cache = app.getSharedPreferences("ru_detector_cache", Context.MODE_PRIVATE);
    private final ShadowTelephonyManager telephony = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
    private final TimeZone timeZone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();
    private final List<String> results = new ArrayList<>();

    @Before
    public void startWithNoSignal() throws Exception {
        // Waits for the detection started with the app to write its result, so that late write
        // cannot land after clearCache and leak into this test.
        waitFor(() -> cache.contains("source")); // the app start's own detection is done
        RussianUserDetector.clearCache(app);
        // UTC and US give no local signal, so each test adds only the signals it sets.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
    }

    @After
    public void restoreDefaults() {
        TimeZone.setDefault(timeZone);
        Locale.setDefault(locale);
    }

    /**
     * Both the quick local result and any later IP update arrive through this callback, so results
     * keeps them in arrival order.
     */
    private void detect() {
        RussianUserDetector.detect(app, (isRussia, score, source) -> results.add(isRussia + " " + score + " " + source));
    }

    @Test
    public void quickCheckWeighsTheLocalSignalsAgainstTheThreshold() {
        assertFalse(RussianUserDetector.quickCheck(app));
        // A Russian SIM country alone reaches the threshold, with a score of 3 as the next test
        // shows.
        telephony.setSimCountryIso("ru");
        assertTrue(RussianUserDetector.quickCheck(app));
        telephony.setSimCountryIso("");
        telephony.setNetworkCountryIso("RU");
        assertTrue(RussianUserDetector.quickCheck(app));
        telephony.setNetworkCountryIso("");
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        Locale.setDefault(new Locale("ru"));
        assertFalse(RussianUserDetector.quickCheck(app)); // 1 + 1 stays below 3
    }

    @Test
    public void detectCachesTheLocalResultForADayWhenNoIpServiceAnswers() throws Exception {
        telephony.setSimCountryIso("ru");
        detect();
        // The local result is in results as soon as detect returns; the IP lookup then fails and
        // the local result is cached as LOCAL_FALLBACK.
        assertEquals("true 3 LOCAL_QUICK", results.get(0));
        waitFor(() -> cache.contains("source"));
        assertEquals("LOCAL_FALLBACK", cache.getString("source", ""));

        telephony.setSimCountryIso("");
        // With the SIM signal gone, only the cached result can still make this true.
        assertTrue(RussianUserDetector.quickCheck(app));
        detect();
        assertEquals("true 3 CACHE", results.get(1));

        // A timestamp 25 hours old (90,000,000 ms) counts as expired, so quickCheck falls back to
        // the empty local signals.
        cache.edit().putLong("timestamp_ms", System.currentTimeMillis() - 25 * 60 * 60 * 1000L).commit();
        assertFalse(RussianUserDetector.quickCheck(app));
        cache.edit().putLong("timestamp_ms", System.currentTimeMillis()).commit();
        // clearCache removes even a fresh entry.
        RussianUserDetector.clearCache(app);
        assertFalse(RussianUserDetector.quickCheck(app));
        // The second detect answered from the cache gave one callback and no later update.
        assertEquals(2, results.size());
    }

    @Test
    public void ipAnswerAddsItsWeightAndUpdatesTheResult() throws Exception {
        // Port 0 lets the system pick a free port, read back when the URL is built below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/json", exchange -> {
            byte[] body = "{\"countryCode\":\"RU\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the detector's primary IP lookup at this server.
        System.setProperty("gamelauncher.ipApiPrimary", "http://127.0.0.1:" + server.getAddress().getPort() + "/json");
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
            detect();
            waitFor(() -> results.size() == 2);
            // The Moscow zone alone scores 1, below the threshold; the RU answer raises it to 3,
            // so the IP answer adds 2 and flips the result.
            assertEquals("false 1 LOCAL_QUICK", results.get(0));
            assertEquals("true 3 IP_UPDATED", results.get(1));
            assertEquals("IP", cache.getString("source", ""));
        } finally {
            // Points the property at a port this test does not serve before the server stops, so
            // later lookups cannot reach it.
            System.setProperty("gamelauncher.ipApiPrimary", "http://127.0.0.1:9/json");
            server.stop(0);
        }
    }
}
