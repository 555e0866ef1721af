/*
 * Launches the exit screen under Robolectric and checks that its grid shows six stored apps, opens
 * a tapped app's link through a view intent, and divides the list evenly into two columns and
 * three rows.
 */
package com.bramevia.happy.holi.live.wallpaper.exit_adds;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bramevia.happy.holi.live.wallpaper.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

    @Test
    public void showsSixAppsFromDatabaseOnEveryRunAndOpensTheTappedOne() {
        // Both launches must show six items and leave six entries in the store, so launching again
        // does not add duplicate rows.
        for (int run = 1; run <= 2; run++) {
            ExitAddsActivity exit = Robolectric.buildActivity(ExitAddsActivity.class).setup().get();
            RecyclerView grid = exit.findViewById(R.id.recycler_view);
            assertEquals(6, grid.getAdapter().getItemCount());
            // Matching the child count to the adapter count means all six items are laid out at
            // once, not just some of them.
            assertEquals(6, grid.getChildCount());
            assertEquals(6, new AddsDataBaseTwo(RuntimeEnvironment.getApplication()).getAllAdds().size());

            // Adapter position 2 is the third item.
            RecyclerView.ViewHolder third = grid.findViewHolderForAdapterPosition(2);
            assertEquals("Sample App Three", ((TextView) third.itemView.findViewById(R.id.title)).getText().toString());
            assertNotNull(((android.widget.ImageView) third.itemView.findViewById(R.id.thumbnail)).getDrawable());
            // Tapping the item's click layout is expected to start an ACTION_VIEW intent carrying
            // that item's link.
            third.itemView.findViewById(R.id.relativeLayoutClickId).performClick();
            Intent view = shadowOf(exit).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://example.com/apps/three", view.getDataString());
        }
    }

    /** The grid's items share the list's width between its two columns and its height between three rows. */
    @Test
    public void gridSpansTheWholeList() {
        ExitAddsActivity exit = Robolectric.buildActivity(ExitAddsActivity.class).setup().get();
        RecyclerView grid = exit.findViewById(R.id.recycler_view);
        int width = grid.getWidth(), height = grid.getHeight();
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(width / 2, grid.getChildAt(i).getWidth());
            // Widths must equal the integer half of the list width exactly, while heights may
            // differ from a third of the list height by up to 6 pixels.
            assertEquals(height / 3, grid.getChildAt(i).getHeight(), 6);
        }
    }
}
