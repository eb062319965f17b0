/*
 * Opens TripHistoryActivity for a trip type against the signed-in backend and checks what it lists
 * for the month first shown and for months picked from its month menu. From each type's first
 * history row it follows the detail button into TripDetailActivity and checks the ended trip's
 * fields. The helpers advance the main looper and await replies, so lists are laid out before rows
 * are read.
 */
package com.api.sarathi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.BackendTest;
import com.api.sarathi.R;
import com.api.sarathi.util.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

/** Jobs of trip history: the month's ended trips of a type, and a finished trip's details. */
public class HistoryJobsTest extends BackendTest {

    @Test
    public void historyShowsTheTripsOfTheFirstAndOfThePickedMonth() {
        signIn(MOBILE, PASSWORD);
        TripHistoryActivity history = history(1);
        // Type 1's history opens on a month whose first ended trip is TR-103.
        assertEquals("TR-103", text(row(history, R.id.recycler, 0), R.id.txt_trip_no));

        pickMonth(history, "December");
        assertEquals("December", text(history.getWindow().getDecorView(), R.id.txt_month));
        // A month with no ended trips hides the list and shows the no-data text instead.
        assertEquals(View.GONE, history.findViewById(R.id.recycler).getVisibility());
        assertEquals(history.getString(R.string.no_data), text(history.getWindow().getDecorView(), R.id.txt_no_data));
        assertEquals(View.VISIBLE, history.findViewById(R.id.txt_no_data).getVisibility());

        // Picking January again brings back the same first trip.
        pickMonth(history, "January");
        assertEquals("TR-103", text(row(history, R.id.recycler, 0), R.id.txt_trip_no));
    }

    @Test
    public void detailOfAFinishedTripShowsItsDetails() {
        signIn(MOBILE, PASSWORD);
        // One row per type, 1 to 3, in the order: trip id, vehicle number, and the number of
        // employees on the detail's list.
        String[][] trips = {{"103", "KA01AB1234", "0"}, {"203", "KA01AB1234", "2"}, {"302", "KA02CD5678", "1"}};
        for (int type = 1; type <= 3; type++) {
            TripHistoryActivity history = history(type);
            row(history, R.id.recycler, 0).findViewById(R.id.btn_detail).performClick();
            TripDetailActivity detail = next(history, TripDetailActivity.class);
            waitForReply(detail);
            View screen = detail.getWindow().getDecorView();
            assertEquals(trips[type - 1][0], text(screen, R.id.txt_trip_id));
            assertEquals(trips[type - 1][1], text(screen, R.id.txt_vehicle_no));
            // The end time and the kilometres must be filled in, and the kilometres must not be
            // zero.
            assertNotEquals("", text(screen, R.id.txt_trip_end_time));
            assertNotEquals(0.0, Double.parseDouble(text(screen, R.id.txt_trip_kilometer)), 0.0);
            RecyclerView employees = detail.findViewById(R.id.recycler);
            assertEquals(Integer.parseInt(trips[type - 1][2]), employees.getAdapter().getItemCount());
        }
    }

    private static TripHistoryActivity history(int type) {
        TripHistoryActivity history = Robolectric.buildActivity(TripHistoryActivity.class,
                new Intent().putExtra(Constant.TRIP_TYPE, type)).setup().get();
        waitForReply(history);
        return history;
    }

    private static void pickMonth(TripHistoryActivity history, String month) {
        click(history, R.id.txt_month);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Every item whose title matches is clicked; if none matches, nothing is picked, but the
        // reply is still awaited.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().equals(month)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(i));
            }
        }
        waitForReply(history);
    }

    /** The row at the position of the activity's list, laid out as the driver sees it. */
    static View row(Activity activity, int listId, int position) {
        // The list is not scrolled, so the position must already be on screen; idling 100 ms lets
        // it lay out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }
}
