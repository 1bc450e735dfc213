/*
 * Collects a form of free-text fields, radio choices and quota check boxes, and turns it into
 * short codes when Next is tapped. After mapping the codes, it checks the inputs in a fixed order.
 * Once every check passes, it starts SMSActivity with the values as string extras. The codes live
 * in fields that start empty in onCreate and are rewritten by each tap, while only quataCode is
 * cleared at the start of every tap. The banner ad follows the activity's lifecycle in the same
 * way as in SMSActivity.
 */
package com.velrolio.hscadmissionguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SMSApplicationForm extends AppCompatActivity {

    /**
     * Free-text inputs. Their text is read only when Next is tapped, and it is checked for nothing
     * beyond being non-empty.
     */
    EditText eiin_code,  roll, year;

    /**
     * Quota check boxes. At most one of them adds to the code, following the priority order in the
     * click handler.
     */
    CheckBox eQT, fQT, sQT;
    RadioGroup shift, group, version, board;

    /**
     * Codes filled by the click handler and passed on as extras under matching keys.
     */
    String boardName, groupCode, academic_year, eiinCode, shiftCode, versionCode, quataCode, rollNumber;


    //ADV REF

    private AdView mAdView;


    //END

   @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smsapplication_form);

       //START Add ADV
       mAdView = findViewById(R.id.adViews);
       AdRequest adRequest = new AdRequest.Builder().build();
       mAdView.loadAd(adRequest);
       //END


       // Fields title initialize
       boardName ="";
       groupCode ="";
       academic_year="";
       eiinCode="";
       shiftCode="";
       versionCode="";
       quataCode="";
       rollNumber="";

       // Button section
       Button nextBtn = findViewById(R.id.next_page);

       // Field Refarance
       eiin_code = findViewById(R.id.eiin_number);
       roll = findViewById(R.id.roll_number);
       year = findViewById(R.id.year);

       // Radio section
       shift = findViewById(R.id.shift_selection);
       group = findViewById(R.id.group_selection);
       board = findViewById(R.id.board_selection);
       version = findViewById(R.id.version_selection);

       // Check box section
       eQT= findViewById(R.id.eq);
       sQT= findViewById(R.id.sq);
       fQT= findViewById(R.id.fq);

       nextBtn.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {

               // get selected radio button from each group
               int selectedShift = shift.getCheckedRadioButtonId();
               int selectedGroup = group.getCheckedRadioButtonId();
               int selectedBoard = board.getCheckedRadioButtonId();
               int selectedVersion = version.getCheckedRadioButtonId();

               // Each board button id maps to a three-letter code. The ifs are independent, but a
               // RadioGroup has at most one checked button, so at most one assignment runs.
               if(selectedBoard == R.id.barisal){
                   boardName = "BAR";
               }
               if(selectedBoard == R.id.chittagong){
                   boardName = "CHI";
               }
               if(selectedBoard == R.id.comilla){
                   boardName = "COM";
               }
               if(selectedBoard == R.id.dhaka){
                   boardName = "DHA";
               }
               if(selectedBoard == R.id.dinajpur){
                   boardName = "DIN";
               }
               if(selectedBoard == R.id.jessore){
                   boardName = "JES";
               }
               if(selectedBoard == R.id.rajshahi){
                   boardName = "RAJ";
               }
               if(selectedBoard == R.id.sylhet){
                   boardName = "SYL";
               }
               if(selectedBoard == R.id.madrasah){
                   boardName = "MAD";
               }
               if(selectedBoard == R.id.technical){
                   boardName = "TEC";
               }
               if(selectedBoard == R.id.dibs){
                   boardName = "DIB";
               }
               // Shift, group and version follow the same pattern with one-letter codes. Group
               // codes and version codes share letters (B and E), so a letter's meaning depends on
               // where it sits in the message.
               if(selectedShift == R.id.morning){
                   shiftCode = "M";
               }
               if(selectedShift == R.id.day){
                   shiftCode = "D";
               }
               if(selectedShift == R.id.evening){
                   shiftCode = "E";
               }
               if(selectedShift == R.id.not_applicable){
                   shiftCode = "N";
               }
               if(selectedGroup == R.id.science){
                   groupCode = "S";
               }
               if(selectedGroup == R.id.humanities){
                   groupCode = "H";
               }
               if(selectedGroup == R.id.commerce){
                   groupCode = "B";
               }
               if(selectedGroup == R.id.home_economics){
                   groupCode = "E";
               }
               if(selectedGroup == R.id.islamic_studies){
                   groupCode = "I";
               }
               if(selectedVersion == R.id.bangla){
                   versionCode = "B";
               }
               if(selectedVersion == R.id.english){
                   versionCode = "E";
               }


               // Only the first checked box in the order FQ, SQ, EQ is used, and the others are
               // ignored even when checked. Each tap starts from an empty code, so it holds the
               // bare value.
               quataCode = "";
               // For example, with SQ and EQ both checked the result is "SQ". With none checked it
               // stays empty and is still passed on.
               if(fQT.isChecked()){
                   if(quataCode ==""){
                       quataCode = "FQ";
                   }else{
                       quataCode += ",FQ";
                   }
               }else if(sQT.isChecked()){
                   if(quataCode ==""){
                       quataCode = "SQ";
                   }else{
                       quataCode += ",SQ";
                   }
               }else if(eQT.isChecked()){
                   if(quataCode ==""){
                       quataCode = "EQ";
                   }else{
                       quataCode += ",EQ";
                   }
               }

               // Text is taken as typed, with no trimming, so an input of only spaces counts as
               // filled.
               academic_year = year.getText().toString();
               rollNumber = roll.getText().toString();
               eiinCode = eiin_code.getText().toString();

               // The checks run in the order EIIN, group, board, roll, year, shift, version. Only
               // the first missing item gets a toast, and the user must tap again after fixing it.
               if(eiinCode.isEmpty()){
                   Toast.makeText(getApplicationContext(), "Please Input college EIIN code",
                           Toast.LENGTH_LONG).show();
               }else {

                   if (selectedGroup == View.NO_ID) {
                       Toast.makeText(getApplicationContext(), "Please Select Group",
                               Toast.LENGTH_LONG).show();
                   } else {
                       if (selectedBoard == View.NO_ID) {

                           Toast.makeText(getApplicationContext(), "Please Select Board",
                                   Toast.LENGTH_LONG).show();
                       } else {

                           if (rollNumber.isEmpty()) {
                               Toast.makeText(getApplicationContext(), "Please Input your SSC roll number",
                                       Toast.LENGTH_LONG).show();
                           } else {
                               if (academic_year.isEmpty()) {
                                   Toast.makeText(getApplicationContext(), "Please Input your academic year",
                                           Toast.LENGTH_LONG).show();

                               } else {
                                   if (selectedShift == View.NO_ID) {
                                       Toast.makeText(getApplicationContext(), "Please Select Shift",
                                               Toast.LENGTH_LONG).show();
                                   } else {

                                       if (selectedVersion == View.NO_ID) {
                                           Toast.makeText(getApplicationContext(), "Please Select Version",
                                                   Toast.LENGTH_LONG).show();

                                       } else {

                                           // if all correct then pass the value to second activity

                                           Intent intent = new Intent(getBaseContext(), SMSActivity.class);
                                           // These keys must match the ones SMSActivity reads with
                                           // getStringExtra. A key that differs there would give
                                           // null and put the word null into the message.
                                           intent.putExtra("EIIN", eiinCode);
                                           intent.putExtra("GROUP", groupCode);
                                           intent.putExtra("BOARD", boardName);
                                           intent.putExtra("ROLL", rollNumber);
                                           intent.putExtra("YEAR", academic_year);
                                           intent.putExtra("SHIFT", shiftCode);
                                           intent.putExtra("VERSION", versionCode);
                                           intent.putExtra("QUOTA", quataCode);

                                           // This activity is not finished, so Back returns to the
                                           // filled-in form, and Next can be tapped again to
                                           // rebuild the codes.
                                           startActivity(intent);
                                       }
                                   }
                               }
                           }
                       }
                   }
               }





           }
       });




   }

    // AdView
    @Override
    public void onPause() {
        // As in SMSActivity, the ad is paused before the superclass call here and resumed after it
        // in onResume. The null checks skip the ad calls when mAdView is null.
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
        // The ad view is destroyed before the activity is torn down, and it must not be used
        // afterwards.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
