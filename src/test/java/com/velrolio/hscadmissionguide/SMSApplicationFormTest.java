/*
 * Tests the launcher's form screen under Robolectric and holds the static helpers SMSActivityTest
 * reuses. launch starts whatever activity the manifest names as the launcher, type and
 * submitFilled fill the form and tap Next, and checkAdFollowsTheScreen walks an ad slot through
 * the screen's lifecycle. The tests cover the layout and radio counts, the order in which missing
 * fields are asked for, the extras handed to SMSActivity, and that the quota is rebuilt on each
 * tap of Next.
 */
package com.velrolio.hscadmissionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMSApplicationFormTest {

    /** Starts what the launcher starts: the package manager's launch intent for the app. */
    static ActivityController<? extends Activity> launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velrolio.hscadmissionguide");
        // The class is found by reflection from the launch intent, so the test never names the
        // launcher class; a manifest without a launcher activity gives a null intent and a
        // NullPointerException here.
        Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(type, launch).setup();
    }

    /**
     * Sets the text directly, with no key events, and the cast fails if the id is not an EditText.
     */
    static void type(Activity form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    /** Fills every required field as a user would, taps Next and returns what it started. */
    static Intent submitFilled(Activity form) {
        type(form, R.id.eiin_number, "123456");
        type(form, R.id.roll_number, "654321");
        type(form, R.id.year, "2017");
        // Per filledFormOpensTheSmsScreenWithTheCodes, these taps become the codes B, DHA, E and
        // E.
        for (int id : new int[] {R.id.commerce, R.id.dhaka, R.id.evening, R.id.english}) {
            form.findViewById(id).performClick();
        }
        form.findViewById(R.id.next_page).performClick();
        // Robolectric removes the intent from its queue when it is read, so each started activity
        // can be fetched only once and a later call gives the next one or null.
        return shadowOf(form).getNextStartedActivity();
    }

    /**
     * The slot id differs per screen, with adViews on the form and adViewa on the SMS screen; the
     * steps follow the lifecycle order the controller needs, so destroy comes only after pause and
     * stop.
     */
    static void checkAdFollowsTheScreen(ActivityController<? extends Activity> screen, int slot) {
        AdView ad = screen.get().findViewById(slot);
        assertTrue(ad.isShown());
        // A non-null request means the screen called loadAd during setup.
        assertNotNull(ad.request);
        screen.pause();
        assertTrue(ad.paused);
        screen.resume();
        assertFalse(ad.paused);
        screen.pause().stop().destroy();
        assertTrue(ad.destroyed);
    }

    @Test
    public void launcherOpensTheFormWithEveryField() throws Exception {
        ActivityController<? extends Activity> screen = launch();
        SMSApplicationForm form = (SMSApplicationForm) screen.get();
        assertTrue(form.getSupportActionBar().isShowing());
        int[] views = {R.id.eiin_number, R.id.roll_number, R.id.year, R.id.fq, R.id.sq, R.id.eq,
                R.id.next_page};
        for (int id : views) {
            assertTrue(form.findViewById(id).isShown());
        }
        // Each pair is a group id and its expected child count: 11 boards, 5 groups, 4 shifts and
        // 2 versions.
        int[][] groups = {{R.id.board_selection, 11}, {R.id.group_selection, 5},
                {R.id.shift_selection, 4}, {R.id.version_selection, 2}};
        for (int[] group : groups) {
            RadioGroup radios = form.findViewById(group[0]);
            assertTrue(radios.isShown());
            assertEquals(group[1], radios.getChildCount());
        }
        checkAdFollowsTheScreen(screen, R.id.adViews);
    }

    @Test
    public void nextAsksForTheFirstMissingFieldInOrder() throws Exception {
        Activity form = launch().get();
        // fill[i] supplies the field that toasts[i] asks for, so the next tap moves on to toasts[i
        // + 1]; version has no filler, so the seventh tap only checks its toast.
        Runnable[] fill = {
            () -> type(form, R.id.eiin_number, "123456"),
            () -> form.findViewById(R.id.science).performClick(),
            () -> form.findViewById(R.id.barisal).performClick(),
            () -> type(form, R.id.roll_number, "654321"),
            () -> type(form, R.id.year, "2017"),
            () -> form.findViewById(R.id.morning).performClick(),
        };
        String[] toasts = {"Please Input college EIIN code", "Please Select Group",
                "Please Select Board", "Please Input your SSC roll number",
                "Please Input your academic year", "Please Select Shift", "Please Select Version"};
        for (int i = 0; i < toasts.length; i++) {
            form.findViewById(R.id.next_page).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            // No incomplete tap may start an activity.
            assertNull(shadowOf(form).getNextStartedActivity());
            if (i < fill.length) {
                fill[i].run();
            }
        }
    }

    @Test
    public void filledFormOpensTheSmsScreenWithTheCodes() throws Exception {
        Activity form = launch().get();
        form.findViewById(R.id.sq).performClick();
        form.findViewById(R.id.eq).performClick();
        Intent sms = submitFilled(form);
        assertEquals(SMSActivity.class.getName(), sms.getComponent().getClassName());
        String[] keys = {"EIIN", "GROUP", "BOARD", "ROLL", "YEAR", "SHIFT", "VERSION", "QUOTA"};
        String[] codes = {"123456", "B", "DHA", "654321", "2017", "E", "E", "SQ"};
        for (int i = 0; i < keys.length; i++) {
            // The key is passed as the message so that a failure names the wrong extra.
            assertEquals(keys[i], codes[i], sms.getStringExtra(keys[i]));
        }
    }

    @Test
    public void eachTapStartsFromAnEmptyQuota() throws Exception {
        Activity form = launch().get();
        form.findViewById(R.id.fq).performClick();
        // Taps Next with the form still empty, which starts nothing, so the intent submitFilled
        // reads comes from its own tap with FQ ticked.
        form.findViewById(R.id.next_page).performClick();
        assertEquals("FQ", submitFilled(form).getStringExtra("QUOTA"));
        // A second tap on fq unticks it; the empty QUOTA below shows that each tap of Next
        // rebuilds the quota rather than keeping the FQ from before.
        form.findViewById(R.id.fq).performClick();
        form.findViewById(R.id.next_page).performClick();
        assertEquals("", shadowOf(form).getNextStartedActivity().getStringExtra("QUOTA"));
    }
}
