/*
 * Robolectric tests for three adapters: the list ItemAdapter, the grid ItemAdapterForRC and the
 * picker ItemRCAdapter. Rows are not laid out by a RecyclerView; bind creates and binds each
 * holder by hand and gives it a parent. recorder turns clicks and long presses into strings, and
 * holdAndLift simulates a long press. Each test starts the hide_notification MainActivity only to
 * get an Activity context for inflating rows.
 */
package com.dravibex.gamelauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.gamelauncher.adapter.ItemAdapter;
import com.dravibex.gamelauncher.adapter.ItemAdapterForRC;
import com.dravibex.gamelauncher.adapter.ItemRCAdapter;
import com.dravibex.gamelauncher.adapter.OnRecyclerViewItemListener;
import com.dravibex.gamelauncher.model.CustomApplicationInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AdaptersTest extends AppTestCase {
    /**
     * All entries share one drawable instance, so assertSame can prove the grid shows exactly the
     * icon it was given.
     */
    private final Drawable icon = new ColorDrawable(0xFF00FF00);

    private CustomApplicationInfo app(String packageName, String label) {
        CustomApplicationInfo info = new CustomApplicationInfo();
        info.setPackageName(packageName);
        info.setLabel(label);
        info.setIcon(icon);
        return info;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.txtName)).getText().toString();
    }

    /**
     * Creates the holder with view type 0, binds the given position and then attaches itemView to
     * a fresh FrameLayout. holdAndLift relies on that parent when it puts the row on screen.
     */
    private static <VH extends RecyclerView.ViewHolder> View bind(RecyclerView.Adapter<VH> adapter, Activity activity, int position) {
        FrameLayout parent = new FrameLayout(activity);
        VH holder = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(holder, position);
        parent.addView(holder.itemView);
        return holder.itemView;
    }

    /** A listener that writes each click and long press into events. */
    private static OnRecyclerViewItemListener recorder(List<String> events) {
        return new OnRecyclerViewItemListener() {
            @Override
            public void onClick(int position) {
                events.add("click " + position);
            }

            @Override
            public void onLongClick(int position) {
                events.add("long " + position);
            }
        };
    }

    /** Holds a touch on the row past the long-press timeout, then lifts it. */
    private static void holdAndLift(Activity activity, View row) {
        // The row's parent becomes the content view, so the row is attached to a window before
        // touches reach it. This needs the row to come from bind, since a row without a parent
        // would fail the cast's use.
        activity.setContentView((View) row.getParent());
        idle(100);
        long down = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idles 100 ms past the long-press timeout so the pending long-click check runs while the
        // finger is still down.
        idle(ViewConfiguration.getLongPressTimeout() + 100);
        // ACTION_UP reuses the DOWN time as its down time and the same point (1,1), so both events
        // form one gesture.
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle(100);
    }

    @Test
    public void listAdapterShowsAddForAnEntryWithoutAnAppAndTheLabelOtherwise() {
        Activity activity = start(com.dravibex.hide_notification.MainActivity.class);
        PackageInfo notes = new PackageInfo();
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = "org.example.notes";
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        // The empty PackageInfo at position 0 has no applicationInfo, and the test expects it to
        // render as the "Add" row.
        ItemAdapter adapter = new ItemAdapter(activity, Arrays.asList(new PackageInfo(), notes));
        assertEquals("Add", name(adapter.getView(0, null, null)));
        assertEquals("Notes", name(adapter.getView(1, null, null)));
        // Position 5 lies past the two entries, and the test still expects "Add" rather than an
        // exception.
        assertEquals("Add", name(adapter.getView(5, null, null)));
    }

    @Test
    public void gridAdapterShowsTheAddTileAndAppsAndReportsClicksWithThePosition() {
        Activity activity = start(com.dravibex.hide_notification.MainActivity.class);
        // The empty CustomApplicationInfo at position 0 stands for the add tile, and the notes
        // entry is at position 1.
        ItemAdapterForRC adapter = new ItemAdapterForRC(activity, Arrays.asList(new CustomApplicationInfo(), app("org.example.notes", "Notes")));
        List<String> events = new ArrayList<>();
        adapter.onItemListener(recorder(events));
        View add = bind(adapter, activity, 0);
        View notes = bind(adapter, activity, 1);
        assertEquals("Add", name(add));
        assertEquals("Notes", name(notes));
        assertSame(icon, ((ImageView) notes.findViewById(R.id.imgIconApp)).getDrawable());
        add.performClick();
        holdAndLift(activity, notes);
        // Only one event per gesture is expected: a plain click on row 0, and for the held row 1 a
        // long press with no click after the lift.
        assertEquals(Arrays.asList("click 0", "long 1"), events);
    }

    @Test
    public void pickerMarksOnlyThePickedApps() {
        Activity activity = start(com.dravibex.hide_notification.MainActivity.class);
        // The picked entry's package is upper case while the adapter's is lower case. Row 0 is
        // still expected to show its check box, so the match must ignore case.
        MainActivityModel.getInstance().setListAppPickedTemp(Arrays.asList(app("ORG.EXAMPLE.NOTES", "Notes")));
        ItemRCAdapter adapter = new ItemRCAdapter(activity, Arrays.asList(app("org.example.notes", "Notes"), app("org.example.chess", "Chess")));
        assertEquals(View.VISIBLE, bind(adapter, activity, 0).findViewById(R.id.cbPickApp).getVisibility());
        assertEquals(View.GONE, bind(adapter, activity, 1).findViewById(R.id.cbPickApp).getVisibility());

        List<String> events = new ArrayList<>();
        adapter.onItemListener(recorder(events));
        // On the picker, a long press also reports only "long 0" and no click.
        holdAndLift(activity, bind(adapter, activity, 0));
        assertEquals(Arrays.asList("long 0"), events);
    }
}
