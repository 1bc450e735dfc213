/*
 * Shows the SMS text built from the form's extras in a text field and offers two actions on it:
 * copying it to the clipboard, or sending it at once as an SMS to a fixed number. Both actions
 * read the finalCode field, which is set once in onCreate, not the field's current text. A banner
 * ad is loaded on creation and follows the activity's pause, resume and destroy calls.
 */
package com.velrolio.hscadmissionguide;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SMSActivity extends AppCompatActivity {

    EditText smsCode;
    Button copyText,sendNow;


    //ADV REF

    private AdView mAdView;


    //END

    String finalCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);

        //START ADV
        mAdView = findViewById(R.id.adViewa);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //END


        // Retrive all data from Main SMS Form
        Intent i = getIntent();
        // Each key matches one that SMSApplicationForm puts. An absent extra comes back null and
        // would appear as the word null in the joined text.
        String eiin = i.getStringExtra("EIIN");
        String group = i.getStringExtra("GROUP");
        String board = i.getStringExtra("BOARD");
        String roll = i.getStringExtra("ROLL");
        String year = i.getStringExtra("YEAR");
        String shift = i.getStringExtra("SHIFT");
        String version = i.getStringExtra("VERSION");
        String quota = i.getStringExtra("QUOTA");

        smsCode = findViewById(R.id.sms_code);
        copyText = findViewById(R.id.copy_button);
        sendNow = findViewById(R.id.send_button);

        //Setup Final String code and show in Text field
        finalCode = "CAD "+eiin + " "+group+" "+board+" "+roll+" "+year+" "+shift+" "+version+" "+quota;

        // The text is the fixed prefix followed by the eight values, separated by single spaces.
        // For example, EIIN 123, group S, board DHA, roll 456, year 20, shift M, version B and
        // quota FQ give "CAD 123 S DHA 456 20 M B FQ". An empty quota leaves a trailing space.
        smsCode.setText(finalCode);

        // Copy Text intent
        copyText.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                //Setup ClipBoard Manager

                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The copied content is finalCode as built in onCreate, so edits typed into the
                // text field are not picked up.
                ClipData clip = ClipData.newPlainText("sms", finalCode);
                clipboard.setPrimaryClip(clip);

            }
        });
        // Send Now button
        sendNow.setOnClickListener(new View.OnClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View v) {
                try {

                    SmsManager smsManager = SmsManager.getDefault();
                    // Both PendingIntent arguments are null, so there is no sent or delivery
                    // callback. The success toast below only means the call returned without
                    // throwing.
                    smsManager.sendTextMessage("16222", null, finalCode, null, null);
                    Toast.makeText(getApplicationContext(), "SMS sent.",
                            Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // Any exception from getting the manager or queuing the message, such as a
                    // missing SMS permission, ends up here. It is shown as a toast, and the stack
                    // trace goes to the log.
                    Toast.makeText(getApplicationContext(),
                            "SMS faild, please try again.",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });
    }
    // AdView
    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so its work
        // stays within the time the activity is in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        // Destroying the ad view before the activity goes away releases its resources, so it must
        // not be used after this.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
