/*
 * Shows an info screen with a dark-mode switch that the code enables only after one of two in-app
 * purchases, keeping the theme and both purchase flags in the "General" shared preferences.
 * onCreate reads the flags, colours the views for the stored theme, attaches the switch listener
 * and creates two billing processors. The two purchase handlers either show a thank-you toast or
 * start a purchase, and onProductPurchased sets the matching flag, enables the switch and stores
 * the flags. onResume, onStop and onBackPressed reread or rewrite the same three keys so the
 * fields and the stored values stay in step, while onActivityResult passes purchase results to
 * both processors and onDestroy releases them.
 */
package de.elbezo.alex.mwstrechner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

public class Info extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    Button btn1;
    Button btn2;

    Switch sDM;
    TextView tVinfo;
    TextView tVdarkMode;
    TextView tVversion;
    TextView tVFFF;

    ConstraintLayout CLinfo;

    BillingProcessor bp1;
    BillingProcessor bp2;

    boolean darkMode;
    /**
     * Set to true only in onCreate, when either purchase flag was already stored; in the light
     * theme it makes the dark-mode label black instead of grey.
     */
    boolean dMfreigeschaltet;

    /**
     * Purchase flags for the two products, read from the "einKaffee" and "zweiKaffee" keys and set
     * to true by onProductPurchased.
     */
    boolean einKaffe, zweiKaffe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);


        // Mode 0 is Context.MODE_PRIVATE; every read and write in this class uses the same
        // "General" file.
        final SharedPreferences settingsGen = getSharedPreferences("General", 0);
        darkMode = settingsGen.getBoolean("darkMode", false);

        einKaffe = settingsGen.getBoolean("einKaffee", false);
        zweiKaffe = settingsGen.getBoolean("zweiKaffee", false);

        sDM = findViewById(R.id.sDM);
        tVinfo = findViewById(R.id.tVinfo);
        tVdarkMode = findViewById(R.id.tVdarkMode);
        tVversion = findViewById(R.id.tVversion);
        tVFFF = findViewById(R.id.textView3);
        btn1 = findViewById(R.id.btn1);
        btn2 = findViewById(R.id.btn2);
        CLinfo = findViewById(R.id.CLinfo);

        // Either purchase unlocks the switch, but the theme branch below sets the label colour
        // again, so this black only stays when the theme is light.
        if(einKaffe||zweiKaffe){
            tVdarkMode.setTextColor(getResources().getColor(R.color.black));
            sDM.setEnabled(true);
            dMfreigeschaltet=true;
        }

        // The theme is applied before the listener is attached, so this setChecked call does not
        // trigger the preference write in the listener.
        if(darkMode){
            sDM.setChecked(true);
            tVinfo.setTextColor(getResources().getColor(R.color.white));
            tVdarkMode.setTextColor(getResources().getColor(R.color.white));
            tVversion.setTextColor(getResources().getColor(R.color.white));
            tVFFF.setTextColor(getResources().getColor(R.color.white));
            CLinfo.setBackgroundColor(getResources().getColor(R.color.darkBackground));
        }else{
            sDM.setChecked(false);
            tVinfo.setTextColor(getResources().getColor(R.color.black));
            tVdarkMode.setTextColor(getResources().getColor(R.color.grau));
            tVversion.setTextColor(getResources().getColor(R.color.black));
            CLinfo.setBackgroundColor(getResources().getColor(R.color.white));
            tVFFF.setTextColor(getResources().getColor(R.color.black));

            // In the light theme the label is first made grey and is then overridden to black once
            // the switch has been unlocked.
            if(dMfreigeschaltet){
                tVdarkMode.setTextColor(getResources().getColor(R.color.black));
            }


        }

        // Each toggle stores darkMode at once with apply, so the choice is saved even if onStop
        // never runs; the views are recoloured here because nothing else updates them after
        // onCreate.
        sDM.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    darkMode=true;
                    getApplicationContext().getSharedPreferences("General", 0).edit().putBoolean("darkMode", darkMode).apply();

                    tVinfo.setTextColor(getResources().getColor(R.color.white));
                    tVdarkMode.setTextColor(getResources().getColor(R.color.white));
                    tVversion.setTextColor(getResources().getColor(R.color.white));
                    CLinfo.setBackgroundColor(getResources().getColor(R.color.darkBackground));
                    tVFFF.setTextColor(getResources().getColor(R.color.white));
                }else{
                    darkMode=false;
                    getApplicationContext().getSharedPreferences("General", 0).edit().putBoolean("darkMode", darkMode).apply();

                    tVinfo.setTextColor(getResources().getColor(R.color.black));
                    tVdarkMode.setTextColor(getResources().getColor(R.color.black));
                    tVversion.setTextColor(getResources().getColor(R.color.black));
                    CLinfo.setBackgroundColor(getResources().getColor(R.color.white));
                    tVFFF.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });

        // One processor per product, both reporting back to this activity through the
        // IBillingHandler callbacks.
        bp1 = new BillingProcessor(this, "YOUR_LICENSE_KEY",this);
        bp2 = new BillingProcessor(this, "YOUR_LICENSE_KEY",this);

    }



    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes the fields only; the view colours and the switch state are left as onCreate
        // set them.
        final SharedPreferences settingsGen = getSharedPreferences("General", 0);
        darkMode = settingsGen.getBoolean("darkMode", false);
        einKaffe = settingsGen.getBoolean("einKaffee", false);
        zweiKaffe = settingsGen.getBoolean("zweiKaffee", false);

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Three separate edits, each applied asynchronously, write the current field values back
        // under the same keys.
        SharedPreferences settingsGen = getSharedPreferences("General", 0);
        settingsGen.edit().putBoolean("darkMode", darkMode).apply();

        settingsGen.edit().putBoolean("einKaffee", einKaffe).apply();
        settingsGen.edit().putBoolean("zweiKaffee", zweiKaffe).apply();
    }

    @Override
    public void onBackPressed() {

        // The flags are written before super.onBackPressed so they are stored before the activity
        // finishes.
        SharedPreferences settingsGen = getSharedPreferences("General", 0);
        settingsGen.edit().putBoolean("darkMode", darkMode).apply();

        settingsGen.edit().putBoolean("einKaffee", einKaffe).apply();
        settingsGen.edit().putBoolean("zweiKaffee", zweiKaffe).apply();

        super.onBackPressed();
    }

    /**
     * If the flag is already set, only a toast is shown; otherwise bp1 starts the purchase flow
     * for "ein_kaffee", whose result comes back through onActivityResult and then
     * onProductPurchased.
     */
    public void einKaffe(View view) {
        if(einKaffe){
            Toast.makeText(getApplicationContext(), "Danke, dass du uns unterst\u00fczt hast", Toast.LENGTH_SHORT).show();
        }else {
            bp1.purchase(Info.this, "ein_kaffee");
        }
    }

    /**
     * Same as einKaffe, but for the "zwei_kaffee" product through bp2.
     */
    public void zweiKaffe(View view) {
        if(zweiKaffe){
            Toast.makeText(getApplicationContext(), "Danke, dass du uns unterst\u00fczt hast", Toast.LENGTH_SHORT).show();
        }else {
            bp2.purchase(Info.this, "zwei_kaffee");
        }
    }

    public void fff(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://fridaysforfuture.de/"));
        startActivity(intent);
    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        // Only these two product ids change a flag; any other id still enables the switch at the
        // next step.
        if(productId.equals("ein_kaffee")){
            einKaffe=true;
        }

        if(productId.equals("zwei_kaffee")){
            zweiKaffe=true;
        }

        sDM.setEnabled(true);

        // The flags are stored right away, so a purchase counts as an unlock on the next onCreate
        // without waiting for onStop.
        SharedPreferences settingsGen = getSharedPreferences("General", 0);
        settingsGen.edit().putBoolean("einKaffee", einKaffe).apply();
        settingsGen.edit().putBoolean("zweiKaffee", zweiKaffe).apply();

    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }

    @Override
    public void onBillingInitialized() {

    }

    /**
     * Both processors see every result, and super.onActivityResult is called once for each
     * processor that does not claim it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!bp1.handleActivityResult(requestCode, resultCode, data)){
            super.onActivityResult(requestCode, resultCode, data);
        }
        if (!bp2.handleActivityResult(requestCode, resultCode, data)){
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // always release billing on destroy to avoid connection leaks
        if (bp1 != null ) {
            bp1.release();
        }
        if (bp2 != null ) {
            bp2.release();
        }
        super.onDestroy();
    }
}
