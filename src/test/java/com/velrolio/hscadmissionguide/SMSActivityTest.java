/*
 * Runs the SMS screen under Robolectric by the same path a user takes: open launches the app's
 * launcher activity, fills and submits the form through SMSApplicationFormTest's helpers, and
 * builds SMSActivity from the intent that Next started. The tests then check the shown code,
 * copying it to the clipboard, sending it by text message and the toast shown when sending is
 * refused.
 */
package com.velrolio.hscadmissionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.telephony.SmsManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMSActivityTest {

    /**
     * The expected text lists the values submitFilled enters, in this order: EIIN 123456, group B,
     * board DHA, roll 654321, year 2017, shift E and version E, each followed by a space; no quota
     * is tapped, so nothing comes after the last space.
     */
    private static final String CODE = "CAD 123456 B DHA 654321 2017 E E ";

    /** An SMS service that refuses the app, as it does without the SMS permission. */
    @Implements(SmsManager.class)
    public static class RefusingSmsManager {
        /**
         * Replaces getDefault, so every call to it throws and the send path has to handle the
         * SecurityException itself.
         */
        @Implementation
        protected static SmsManager getDefault() {
            throw new SecurityException("SEND_SMS not granted");
        }
    }

    /** Opens the SMS screen with what the form's Next starts. */
    private ActivityController<SMSActivity> open() throws Exception {
        Activity form = SMSApplicationFormTest.launch().get();
        // Passing the started intent means SMSActivity gets exactly the extras the form put in it,
        // and setup takes it through create, start and resume.
        return Robolectric.buildActivity(SMSActivity.class,
                SMSApplicationFormTest.submitFilled(form)).setup();
    }

    @Test
    public void showsTheCodeAndItsAd() throws Exception {
        ActivityController<SMSActivity> screen = open();
        EditText code = screen.get().findViewById(R.id.sms_code);
        assertTrue(code.isShown());
        assertEquals(CODE, code.getText().toString());
        // Must stay last, because the check pauses, stops and destroys the screen.
        SMSApplicationFormTest.checkAdFollowsTheScreen(screen, R.id.adViewa);
    }

    @Test
    public void copyPutsTheCodeOnTheClipboard() throws Exception {
        SMSActivity sms = open().get();
        sms.findViewById(R.id.copy_button).performClick();
        ClipData clip = sms.getSystemService(ClipboardManager.class).getPrimaryClip();
        assertEquals("sms", clip.getDescription().getLabel());
        assertTrue(clip.getDescription().hasMimeType("text/plain"));
        assertEquals(CODE, clip.getItemAt(0).getText());
    }

    @Test
    public void sendSendsTheCodeTo16222() throws Exception {
        SMSActivity sms = open().get();
        sms.findViewById(R.id.send_button).performClick();
        // No refusing shadow is configured here, so getDefault gives the manager whose Robolectric
        // shadow records the last text message sent.
        ShadowSmsManager.TextSmsParams sent =
                shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("16222", sent.getDestinationAddress());
        assertEquals(CODE, sent.getText());
        assertEquals("SMS sent.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The shadow applies only to this test, so the click below reaches the throwing getDefault.
     */
    @Test
    @Config(shadows = RefusingSmsManager.class)
    public void failedSendSaysSo() throws Exception {
        SMSActivity sms = open().get();
        sms.findViewById(R.id.send_button).performClick();
        assertEquals("SMS faild, please try again.", ShadowToast.getTextOfLatestToast());
    }
}
