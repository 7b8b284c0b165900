/*
 * End-to-end Robolectric tests of MainActivity's game grid. They cover the start-up state,
 * launching a game through LoadingActivity and LaunchResult, adding a game through the picker
 * dialog, the boost entry points and the native ad. Robolectric only records started activities,
 * so the tests read each recorded intent and start the next screen with it themselves.
 * MainActivityModel's shared lists are read directly to check what the screens were built from.
 */
package com.dravibex.gamelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.gamelauncher.model.CustomApplicationInfo;
import com.dravibex.gamelauncher.model.SharedPreference;
import com.dravibex.gamelauncher.toolbox.GameBoosterActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Installs three apps, then waits for the grid to hold the add tile plus at least one game.
     * The app list is filled off the main thread, so waitFor is needed here.
     */
    private MainActivity startWithGames() throws InterruptedException {
        installApp("com.supercell.clash", "Clash");
        installApp("org.example.notes", "Notes");
        installApp("org.example.chess", "Chess");
        MainActivity activity = start(MainActivity.class);
        waitFor(() -> activity.gvApp.getAdapter().getItemCount() >= 2);
        idle(100);
        return activity;
    }

    private static List<String> packages(List<CustomApplicationInfo> apps) {
        List<String> names = new ArrayList<>();
        for (CustomApplicationInfo app : apps) names.add(app.getPackageName());
        return names;
    }

    @Test
    public void startShowsAddTileAndPopularGameAndStartsTheRamMonitor() throws Exception {
        MainActivity activity = startWithGames();
        // The first entry, the add tile, has a null package name. Of the three installed apps, the
        // test expects only com.supercell.clash to be preselected.
        assertEquals(Arrays.asList(null, "com.supercell.clash"), packages(MainActivityModel.getInstance().listGameBoost));
        assertEquals("Add", ((TextView) activity.gvApp.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("Clash", ((TextView) activity.gvApp.getChildAt(1).findViewById(R.id.txtName)).getText().toString());
        // listAllApp is expected to hold exactly the three installed apps.
        assertEquals(3, MainActivityModel.getInstance().listAllApp.size());
        // Starting MainActivity is expected to start MyService, the RAM monitor, first among
        // services.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // fetchParam stored the remote defaults that the RAM monitor reads back
        assertEquals(85, new SharedPreference().getNum(app, "PERCENT_RAM"));
        assertEquals(Arrays.asList("com.supercell.clash"), new SharedPreference().getApp(app));
    }

    @Test
    public void tappingAGameShowsItsIconThenOpensItsLaunchIntent() throws Exception {
        MainActivity activity = startWithGames();
        // Child 0 is the add tile, so child 1 is the game.
        activity.gvApp.getChildAt(1).performClick();
        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());

        // LoadingActivity is started with the very intent MainActivity recorded, so it receives
        // whatever extras that intent carried.
        LoadingActivity loadingActivity = start(LoadingActivity.class, loading);
        CustomApplicationInfo game = MainActivityModel.getInstance().launchingApp;
        assertEquals("com.supercell.clash", game.getPackageName());
        assertSame(game.getIcon(), ((ImageView) loadingActivity.findViewById(R.id.imgLogo)).getDrawable());
        // 2000 ms of looper time is expected to cover the loading screen's delay before it opens
        // LaunchResult.
        idle(2000);
        Intent result = shadowOf(loadingActivity).getNextStartedActivity();
        assertEquals(LaunchResult.class.getName(), result.getComponent().getClassName());

        LaunchResult launchResult = start(LaunchResult.class, result);
        assertEquals("com.supercell.clash", shadowOf(launchResult).getNextStartedActivity().getComponent().getPackageName());
        // LaunchResult starts the game's own launch intent and then finishes itself.
        assertTrue(launchResult.isFinishing());
    }

    @Test
    public void backDuringLoadingOpensNoResultScreen() {
        // The activity is built directly, not through start, so this test drives and ends its
        // lifecycle itself.
        ActivityController<LoadingActivity> loading = Robolectric.buildActivity(LoadingActivity.class).setup();
        loading.get().onBackPressed();
        loading.pause().stop().destroy();
        // 2500 ms is more than the 2000 ms the launch test needed, so a delayed start that
        // survived leaving the screen would show up here.
        idle(2500);
        assertNull(shadowOf(loading.get()).getNextStartedActivity());
    }

    @Test
    public void addingAGameShowsAndSavesItForTheNextStart() throws Exception {
        MainActivity activity = startWithGames();
        activity.gvApp.getChildAt(0).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        idle(100);
        RecyclerView list = (RecyclerView) shadowOf(picker).getView();
        // The picker's adapter positions are taken to match indices in listAllApp.
        int notes = packages(MainActivityModel.getInstance().listAllApp).indexOf("org.example.notes");
        int clash = packages(MainActivityModel.getInstance().listAllApp).indexOf("com.supercell.clash");
        // The preselected game shows its check box, while notes does not until it is tapped.
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(clash).itemView.findViewById(R.id.cbPickApp).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(notes).itemView.findViewById(R.id.cbPickApp).getVisibility());
        // Tapping the row picks notes; only the positive button then applies the picks.
        list.findViewHolderForAdapterPosition(notes).itemView.performClick();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);

        // The newly picked game is appended after the existing one, and the null add tile stays
        // first.
        assertEquals(Arrays.asList(null, "com.supercell.clash", "org.example.notes"), packages(MainActivityModel.getInstance().listGameBoost));
        assertEquals(3, activity.gvApp.getChildCount());
        // The saved list holds only package names, without the add tile, in grid order.
        assertEquals(Arrays.asList("com.supercell.clash", "org.example.notes"), new SharedPreference().getApp(app));

        // A second MainActivity rebuilds the grid from the saved list: the add tile plus two games
        // makes three items.
        MainActivity again = start(MainActivity.class);
        waitFor(() -> again.gvApp.getAdapter().getItemCount() == 3);
        assertEquals(3, MainActivityModel.getInstance().listAllApp.size());
    }

    @Test
    public void boostExtraAndBoostButtonOpenTheGameBooster() {
        // A true "boost" extra makes MainActivity open the game booster straight away.
        MainActivity fromNotification = start(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("boost", true));
        assertEquals(GameBoosterActivity.class.getName(), shadowOf(fromNotification).getNextStartedActivity().getComponent().getClassName());

        MainActivity activity = start(MainActivity.class);
        // Without the extra, nothing is started until the boost button is tapped.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.frameBoost.performClick();
        assertEquals(GameBoosterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nativeAdIsShownOnceLoaded() throws Exception {
        MainActivity activity = start(MainActivity.class);
        // The ad loads asynchronously, so waitFor polls until the container holds one inflated ad
        // view.
        waitFor(() -> activity.nativeAdContainer.getChildCount() == 1);
        assertNotNull(activity.nativeAdContainer.getChildAt(0).findViewById(R.id.ad_headline));
    }
}
