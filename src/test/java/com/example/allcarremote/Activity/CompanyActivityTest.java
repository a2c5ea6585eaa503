/*
 * Robolectric tests of the company picker screen. They check that its table is filled with 94
 * names, that the search dialog filters them, and that a pick leads to StartActivity after a 3 s
 * wait whether online or offline. They also check that database failures show up as toasts. Each
 * test starts from a fresh repository and database and waits for background database work by
 * idling the main looper in a polling loop.
 */
package com.example.allcarremote.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.allcarremote.Database.CompanyDatabase;
import com.example.allcarremote.ModelClass.Company;
import com.example.allcarremote.ModelData.CompanyRepositoryTest;
import com.example.allcarremote.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {

    @Before
    public void newDatabase() throws Exception {
        // Resets the static singletons, so rows written by one test are not seen by the next.
        CompanyRepositoryTest.newRepository();
    }

    /** Runs the main thread until the database's background work has delivered. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms, about 10 s at most. Each round runs pending main-thread
        // tasks so that results posted back from background threads are delivered. The final
        // assert fails the test if the condition never became true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search that returns the first match in child order, or null when the tree
        // has none.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static CompanyActivity loaded() throws InterruptedException {
        CompanyActivity activity = Robolectric.buildActivity(CompanyActivity.class).setup().get();
        // 94 is the number of names the screen seeds into an empty table.
        waitFor(() -> activity.items.size() == 94);
        return activity;
    }

    static ListView openPicker(CompanyActivity activity, int control) {
        activity.findViewById(control).performClick();
        // The picker is a dialog, so its list is looked up in the latest dialog's window rather
        // than in the activity.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    /** The empty table is seeded with each name in cars once, and the picker lists each row once. */
    @Test
    public void seedsTableAndFiltersPicker() throws Exception {
        CompanyActivity activity = loaded();
        // Gives any duplicate seeding time to land; the count still being 94 afterwards shows the
        // table was filled only once.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(94, activity.items.size());

        ListView list = openPicker(activity, R.id.ivSearch);
        assertEquals(94, list.getAdapter().getCount());
        EditText search = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class);
        // Lowercase input finds the capitalised name, so the match ignores case.
        search.setText("lincoln");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lincoln", list.getAdapter().getItem(0));
        search.setText("no such company");
        assertEquals(0, list.getAdapter().getCount());
    }

    /** A pick shows the company, waits 3 s, then opens StartActivity online and offline. */
    @Test
    public void pickOpensStartScreenAfterWait() throws Exception {
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                MenuActivityTest.goOffline();
            }
            CompanyActivity activity = loaded();
            ListView list = openPicker(activity, R.id.btnCompany);
            Dialog picker = ShadowDialog.getLatestDialog();
            String company = (String) list.getAdapter().getItem(4);
            // Position 4 is an arbitrary row. Its name is read first so the assertions compare
            // against whatever the table holds there.
            list.performItemClick(null, 4, 0);

            assertEquals(company, ((TextView) activity.findViewById(R.id.tvSelectedCar)).getText().toString());
            assertEquals(company, StartActivity.selectedCar);
            assertTrue(!picker.isShowing());
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            assertEquals("Please Wait...", shadowOf(wait).getMessage());
            // Nothing starts until the 3 s delay has run out on the main looper.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertTrue(!wait.isShowing());
            assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void failedInsertAndLoadToast() throws Exception {
        CompanyActivity activity = loaded();
        Company stored = new Company("Honda");
        // Seeded rows already use id 1, so this insert breaks the primary key.
        stored.setId(1);
        activity.saveCompaniesToDb(stored);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("insertExcp\nUNIQUE constraint failed"));

        CompanyRepositoryTest.newRepository();
        // Dropping the table before the screen is built makes its first load fail, which produces
        // the second toast.
        CompanyDatabase.getInstance(activity).getOpenHelper().getWritableDatabase().execSQL("DROP TABLE Company");
        Robolectric.buildActivity(CompanyActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("no such table: Company"));
    }
}
