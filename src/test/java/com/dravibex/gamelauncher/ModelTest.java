/*
 * Unit tests for the shared models. MainActivityModel's list setters, which keep their list
 * objects and follow per-list null rules, and its notifying setters are checked. ObserverUtils is
 * tested for registration, order and removal, and PackagesInfo for looking up a package by process
 * name. AppTestCase renews MainActivityModel after each test, so this test's changes stay within
 * it.
 */
package com.dravibex.gamelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.dravibex.gamelauncher.model.CustomApplicationInfo;
import com.dravibex.gamelauncher.scan_virus.model.PackagesInfo;
import com.dravibex.gamelauncher.toolbox.listener.ObserverInterface;
import com.dravibex.gamelauncher.toolbox.listener.ObserverUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Observer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class ModelTest extends AppTestCase {
    /**
     * Read per test instance, this is the fresh singleton that the previous test's teardown
     * installed.
     */
    private final MainActivityModel model = MainActivityModel.getInstance();

    private static CustomApplicationInfo app(String packageName) {
        CustomApplicationInfo info = new CustomApplicationInfo();
        info.setPackageName(packageName);
        return info;
    }

    @Test
    public void listSettersKeepTheirListObjectAndTheirRuleOnNulls() {
        // The reference is kept so the test can prove the setter filled the existing list instead
        // of replacing it.
        List<CustomApplicationInfo> all = model.listAllApp;
        CustomApplicationInfo a = app("a");
        List<CustomApplicationInfo> withNull = Arrays.asList(a, null, app("b"));
        model.setListAllApp(withNull);
        model.setListGameBoost(withNull);
        model.setListAppPickedTemp(withNull);
        assertSame(all, model.listAllApp);
        // From three entries with one null, listAllApp and listGameBoost keep 2, while
        // listAppPickedTemp keeps all 3.
        assertEquals(2, model.listAllApp.size());
        assertEquals(2, model.listGameBoost.size());
        assertEquals(3, model.listAppPickedTemp.size());
        // Setting a one-element list leaves exactly that element, so the setter replaces the
        // content rather than appending to it.
        model.setListAllApp(Arrays.asList(a));
        assertEquals(Arrays.asList(a), model.listAllApp);
    }

    @Test
    public void notifyingSettersReachTheObservers() {
        List<Object> seen = new ArrayList<>();
        Observer observer = (o, arg) -> seen.add(o);
        model.addObserver(observer);
        model.notifyModel();
        model.setLaunchingApp(app("a"));
        model.setCurrentActivity(null);
        // notifyModel, setLaunchingApp and setCurrentActivity each notify once, even when passed
        // null, giving 3 events.
        assertEquals(3, seen.size());
        assertSame(model, seen.get(0));
        model.setListMoreApp(new ArrayList<>()); // not a notifying setter
        assertEquals(3, seen.size());
    }

    @Test
    public void observerUtilsRegistersOnceAndNotifiesInOrderUntilRemoved() {
        List<String> calls = new ArrayList<>();
        ObserverInterface<String> first = data -> calls.add("first " + data);
        ObserverInterface<String> second = data -> calls.add("second " + data);
        // getInstance hands out a shared subject, so the test removes both observers before ending
        // to keep later tests unaffected.
        ObserverUtils<String> subject = ObserverUtils.getInstance();
        subject.registerObserver(first);
        subject.registerObserver(second);
        // Registering first again adds no second entry; "first x" appears once.
        subject.registerObserver(first);
        subject.notifyObservers("x");
        subject.removeObserver(first);
        subject.notifyObservers("y");
        subject.removeObserver(second);
        assertEquals(Arrays.asList("first x", "second x", "second y"), calls);
    }

    @Test
    public void packagesInfoFindsTheAppOfAProcess() {
        Application context = RuntimeEnvironment.getApplication();
        PackageInfo game = new PackageInfo();
        game.packageName = "org.example.chess";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // The process name differs from the package name, so a match shows the lookup goes through
        // processName.
        game.applicationInfo.processName = "org.example.chess:game";
        shadowOf(context.getPackageManager()).installPackage(game);
        PackagesInfo info = new PackagesInfo(context);
        assertEquals("org.example.chess", info.getInfo("org.example.chess:game").packageName);
        // Both a null name and an unknown process yield null instead of throwing.
        assertNull(info.getInfo(null));
        assertNull(info.getInfo("org.example.none"));
    }
}
