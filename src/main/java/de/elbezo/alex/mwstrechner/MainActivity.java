/*
 * A VAT calculator screen that keeps three amount fields (gross, net, tax) consistent, so that
 * typing into one recomputes the other two at the current rate MwStSatz. The rate comes from two
 * pairs set by the flags mwst19 and cov19: 19% or 7%, or 16% or 5% while the switch is on.
 * onCreate and onResume read these flags and darkMode from the "General" preferences, and onPause
 * and onStop write the flags back. onResume re-inflates the layout, finds every view again and
 * reattaches the watchers and the switch listener. Each watcher acts only while its own field has
 * focus, so the setText calls it makes on the other two fields do not set off a chain of updates.
 */
package de.elbezo.alex.mwstrechner;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import hotchemi.android.rate.AppRate;

public class MainActivity extends AppCompatActivity {

    /**
     * Brutto, Netto and MwSt hold the last amounts. The one the user typed is stored as parsed,
     * and the two computed from it are rounded to cents. MwStSatz is the rate as a fraction, for
     * example 0.19.
     */
    double Netto, Brutto, MwSt, MwStSatz, aktiv;
    private EditText eTBrutto, eTNetto, eTMwSt;
    private Button btn19, btn7, btnClear;
    private Switch sCOV19;
    /**
     * mwst19 selects the higher rate of the pair and cov19 selects the reduced pair. darkMode
     * chooses the layout and the button colours.
     */
    boolean cov19, mwst19, darkMode;
    ConstraintLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SharedPreferences preferences = getSharedPreferences("General", MODE_PRIVATE);
        darkMode = preferences.getBoolean("darkMode", false);
        mwst19 = preferences.getBoolean("mwst19", true);
        cov19 = preferences.getBoolean("cov19", false);


        // Each else binds to the nearest open if, which gives four cases: mwst19 with cov19 is
        // 0.16, mwst19 alone is 0.19, cov19 alone is 0.05, and neither is 0.07.
        if (mwst19) if (cov19) MwStSatz = 0.16;
        else MwStSatz = 0.19;
        else  if (cov19) MwStSatz = 0.05;
        else MwStSatz = 0.07;

        aktiv = 1;

        // This layout replaces the one set above, so every findViewById below has to run after
        // this line to find views in the layout that is actually shown.
        if (darkMode){
            setContentView(R.layout.activity_main_darkmode);
        } else setContentView(R.layout.activity_main);


        //Rate Dialog
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(5)
                .setRemindInterval(7)
                .monitor();

        // Shows the rating prompt only once the conditions set just above are met: five launches,
        // no minimum days since install, and a seven-day gap after "remind me later".
        AppRate.showRateDialogIfMeetsConditions(this);
        //Rate Dialog ende

        eTBrutto = findViewById(R.id.eTBrutto);
        eTNetto = findViewById(R.id.eTNetto);
        eTMwSt = findViewById(R.id.eTMwSt);
        btn19 = findViewById(R.id.btn19);
        btn7 = findViewById(R.id.btn7);
        btnClear = findViewById(R.id.btnClear);
        sCOV19 = findViewById(R.id.sCOV19);

        // Every watcher is built to ignore changes unless its own field has focus, so filling in
        // fields from code never triggers a recalculation.
        eTBrutto.addTextChangedListener(etTextWatcherBrutto);
        eTNetto.addTextChangedListener(etTextWatcherNetto);
        eTMwSt.addTextChangedListener(etTextWatcherMwSt);

        // The active rate button gets the "aktiv" shape. In dark mode its text is black and the
        // other button's text is white, and in light mode the colours are the other way round.
        if (darkMode) {
            btnClear.setBackground(getDrawable(R.drawable.buttonshape_dark));
            btnClear.setTextColor(Color.WHITE);
            if (mwst19){
                btn19.setBackground(getDrawable(R.drawable.buttonshapeaktiv_dark));
                btn19.setTextColor(Color.BLACK);
                btn7.setBackground(getDrawable(R.drawable.buttonshape_dark));
                btn7.setTextColor(Color.WHITE);
            } else {
                btn7.setBackground(getDrawable(R.drawable.buttonshapeaktiv_dark));
                btn7.setTextColor(Color.BLACK);
                btn19.setBackground(getDrawable(R.drawable.buttonshape_dark));
                btn19.setTextColor(Color.WHITE);
            }
        } else {
            btnClear.setBackground(getDrawable(R.drawable.buttonshapeaktiv_dark));
            btnClear.setTextColor(Color.BLACK);
            if (mwst19){
                btn19.setBackground(getDrawable(R.drawable.buttonshapeaktiv));
                btn19.setTextColor(Color.WHITE);
                btn7.setBackground(getDrawable(R.drawable.buttonshape));
                btn7.setTextColor(Color.BLACK);
            } else {
                btn7.setBackground(getDrawable(R.drawable.buttonshapeaktiv));
                btn7.setTextColor(Color.WHITE);
                btn19.setBackground(getDrawable(R.drawable.buttonshape));
                btn19.setTextColor(Color.BLACK);
            }
        }

        if (cov19){
            btn19.setText("16% MwSt.");
            btn7.setText("5% MwSt.");
        } else {
            btn19.setText("19% MwSt.");
            btn7.setText("7% MwSt.");
        }

        mainLayout = findViewById(R.id.mainLayout);

        // Unlike the listener attached in onResume, this one only updates the labels and the rate
        // and recomputes no amounts. onResume always runs after onCreate and binds a fresh switch
        // from the new layout.
        sCOV19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cov19 = true;
                    btn19.setText("16% MwSt.");
                    btn7.setText("5% MwSt.");
                } else {
                    cov19 = false;
                    btn19.setText("19% MwSt.");
                    btn7.setText("7% MwSt.");
                }
                if (mwst19) if (cov19) MwStSatz = 0.16;
                else MwStSatz = 0.19;
                else  if (cov19) MwStSatz = 0.05;
                else MwStSatz = 0.07;



            }
        });

    }

    /**
     * Runs after onCreate and each time the screen returns, so a changed darkMode preference takes
     * effect. The held amounts survive because they are fields of the activity.
     */
    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences preferences = getSharedPreferences("General", MODE_PRIVATE);
        darkMode = preferences.getBoolean("darkMode", false);
        mwst19 = preferences.getBoolean("mwst19", true);
        cov19 = preferences.getBoolean("cov19", false);


        if (darkMode){
            setContentView(R.layout.activity_main_darkmode);
        } else setContentView(R.layout.activity_main);


        if (mwst19) if (cov19) MwStSatz = 0.16;
        else MwStSatz = 0.19;
        else  if (cov19) MwStSatz = 0.05;
        else MwStSatz = 0.07;



        eTBrutto = findViewById(R.id.eTBrutto);
        eTNetto = findViewById(R.id.eTNetto);
        eTMwSt = findViewById(R.id.eTMwSt);
        btn19 = findViewById(R.id.btn19);
        btn7 = findViewById(R.id.btn7);
        btnClear = findViewById(R.id.btnClear);
        sCOV19 = findViewById(R.id.sCOV19);

        // The new layout starts empty, so the amounts still held are written back into it before
        // the watchers are attached.
        if (Brutto != 0 || Netto != 0 || MwSt != 0) {
            // String.valueOf shows a whole amount as, for example, "10.0".
            eTBrutto.setText(String.valueOf(Brutto));
            eTNetto.setText(String.valueOf(Netto));
            eTMwSt.setText(String.valueOf(MwSt));
        }

        eTBrutto.addTextChangedListener(etTextWatcherBrutto);
        eTNetto.addTextChangedListener(etTextWatcherNetto);
        eTMwSt.addTextChangedListener(etTextWatcherMwSt);

        if (darkMode) {
            btnClear.setBackground(getDrawable(R.drawable.buttonshape_dark));
            btnClear.setTextColor(Color.WHITE);
            if (mwst19){
                btn19.setBackground(getDrawable(R.drawable.buttonshapeaktiv_dark));
                btn19.setTextColor(Color.BLACK);
                btn7.setBackground(getDrawable(R.drawable.buttonshape_dark));
                btn7.setTextColor(Color.WHITE);
            } else {
                btn7.setBackground(getDrawable(R.drawable.buttonshapeaktiv_dark));
                btn7.setTextColor(Color.BLACK);
                btn19.setBackground(getDrawable(R.drawable.buttonshape_dark));
                btn19.setTextColor(Color.WHITE);
            }
        } else {
            btnClear.setBackground(getDrawable(R.drawable.buttonshapeaktiv_dark));
            btnClear.setTextColor(Color.BLACK);
            if (mwst19){
                btn19.setBackground(getDrawable(R.drawable.buttonshapeaktiv));
                btn19.setTextColor(Color.WHITE);
                btn7.setBackground(getDrawable(R.drawable.buttonshape));
                btn7.setTextColor(Color.BLACK);
            } else {
                btn7.setBackground(getDrawable(R.drawable.buttonshapeaktiv));
                btn7.setTextColor(Color.WHITE);
                btn19.setBackground(getDrawable(R.drawable.buttonshape));
                btn19.setTextColor(Color.BLACK);
            }
        }

        if (cov19){
            btn19.setText("16% MwSt.");
            btn7.setText("5% MwSt.");
            // Setting the checked state before the listener is attached keeps this restore from
            // firing onCheckedChanged.
            sCOV19.setChecked(true);
        } else {
            btn19.setText("19% MwSt.");
            btn7.setText("7% MwSt.");
            sCOV19.setChecked(false);
        }

        sCOV19.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cov19 = true;
                    btn19.setText("16% MwSt.");
                    btn7.setText("5% MwSt.");
                } else {
                    cov19 = false;
                    btn19.setText("19% MwSt.");
                    btn7.setText("7% MwSt.");
                }
                if (mwst19) if (cov19) MwStSatz = 0.16;
                else MwStSatz = 0.19;
                else  if (cov19) MwStSatz = 0.05;
                else MwStSatz = 0.07;

                //Textänderung sonst erkannte Änderungen nicht

                if (eTBrutto.hasFocus()) {
                    // With the new rate applied, the amounts are recomputed from whichever field
                    // has focus, using the same formulas as the matching watcher. If no field has
                    // focus, nothing is recomputed until the next edit or rate button.
                    if (eTBrutto.getText().toString().isEmpty()){
                        MwSt = Netto = Brutto = 0;
                        eTMwSt.setText("");
                        eTNetto.setText("");
                    } else {
                        // For example, at 0.16 a gross of 116 gives a net of 100 and a tax of 16.
                        Brutto = Double.valueOf("0" + eTBrutto.getText().toString());
                        Netto = Brutto / (1 + MwStSatz);
                        MwSt = Netto * MwStSatz;

                        Netto = (double) Math.round(Netto * 100) / 100;
                        MwSt = (double) Math.round(MwSt * 100) / 100;

                        eTNetto.setText(String.valueOf(Netto));
                        eTMwSt.setText(String.valueOf(MwSt));
                    }
                }
                if (eTNetto.hasFocus()) {
                    if (eTNetto.getText().toString().isEmpty()){
                        MwSt = Netto = Brutto = 0;
                        eTBrutto.setText("");
                        eTMwSt.setText("");
                    } else {
                        Netto = Double.valueOf("0" + eTNetto.getText().toString());
                        Brutto = Netto * (1 + MwStSatz);
                        MwSt = Netto * MwStSatz;

                        Brutto = (double) Math.round(Brutto * 100) / 100;
                        MwSt = (double) Math.round(MwSt * 100) / 100;

                        eTBrutto.setText(String.valueOf(Brutto));
                        eTMwSt.setText(String.valueOf(MwSt));
                    }
                }
                if (eTMwSt.hasFocus()){
                    if (eTMwSt.getText().toString().isEmpty()) {
                        MwSt = Netto = Brutto = 0;
                        eTBrutto.setText("");
                        eTNetto.setText("");
                    } else {
                        MwSt = Double.valueOf("0" + eTMwSt.getText().toString());
                        // MwStSatz is never zero here, because it only ever takes one of the four
                        // rate literals.
                        Netto = MwSt / MwStSatz;
                        Brutto = Netto * (1 + MwStSatz);

                        Brutto = (double) Math.round(Brutto * 100) / 100;
                        Netto = (double) Math.round(Netto * 100) / 100;

                        eTBrutto.setText(String.valueOf(Brutto));
                        eTNetto.setText(String.valueOf(Netto));
                    }
                }

            }
        });
    }

    /**
     * Takes a View so that it can serve as a click handler. It selects the higher rate of the
     * current pair and recomputes from the gross field only, whichever field was last typed in.
     */
    public void btn19 (View view) {
        mwst19 = true;
        if (darkMode) {
            btn19.setBackground(getDrawable(R.drawable.buttonshapeaktiv_dark));
            btn19.setTextColor(Color.BLACK);
            btn7.setBackground(getDrawable(R.drawable.buttonshape_dark));
            btn7.setTextColor(Color.WHITE);
        } else {
            btn19.setBackground(getDrawable(R.drawable.buttonshapeaktiv));
            btn19.setTextColor(Color.WHITE);
            btn7.setBackground(getDrawable(R.drawable.buttonshape));
            btn7.setTextColor(Color.BLACK);
        }

        // Only this button's label is updated here; btn7 keeps its text.
        if (cov19){
            btn19.setText("16% MwSt.");
            MwStSatz = 0.16;
        } else {
            btn19.setText("19% MwSt.");
            MwStSatz = 0.19;
        }

        // Example: a gross of 107 switched from 7% to 19% gives a net of 107 / 1.19 = 89.9159…,
        // rounded to 89.92, and a tax of 17.0840…, rounded to 17.08. An empty gross field clears
        // the other two fields but leaves the held amounts as they are.
        if (!eTBrutto.getText().toString().isEmpty()) {
            Brutto = Double.valueOf("0" + eTBrutto.getText().toString());
            Netto = Brutto / (1 + MwStSatz);
            MwSt = Netto * MwStSatz;

            Netto = (double)Math.round(Netto*100)/100;
            MwSt = (double)Math.round(MwSt*100)/100;

            eTNetto.setText(String.valueOf(Netto));
            eTMwSt.setText(String.valueOf(MwSt));
        } else {
            eTNetto.setText("");
            eTMwSt.setText("");
        }

    }

    /**
     * This mirrors btn19 for the lower rate of the pair.
     */
    public void btn7 (View view) {
        mwst19 = false;
        if (darkMode) {
            btn7.setBackground(getDrawable(R.drawable.buttonshapeaktiv_dark));
            btn7.setTextColor(Color.BLACK);
            btn19.setBackground(getDrawable(R.drawable.buttonshape_dark));
            btn19.setTextColor(Color.WHITE);
        } else {
            btn7.setBackground(getDrawable(R.drawable.buttonshapeaktiv));
            btn7.setTextColor(Color.WHITE);
            btn19.setBackground(getDrawable(R.drawable.buttonshape));
            btn19.setTextColor(Color.BLACK);
        }

        if (cov19){
            btn7.setText("5% MwSt.");
            MwStSatz = 0.05;
        } else {
            btn7.setText("7% MwSt.");
            MwStSatz = 0.07;
        }

        // Example: a gross of 119 at 0.07 gives a net of 111.2149…, rounded to 111.21, and a tax
        // of 7.7850…, rounded to 7.79.
        if (!eTBrutto.getText().toString().isEmpty()) {
            Brutto = Double.valueOf("0" + eTBrutto.getText().toString());
            Netto = Brutto / (1 + MwStSatz);
            MwSt = Netto * MwStSatz;

            Netto = (double)Math.round(Netto*100)/100;
            MwSt = (double)Math.round(MwSt*100)/100;


            eTNetto.setText(String.valueOf(Netto));
            eTMwSt.setText(String.valueOf(MwSt));

        } else {
            eTNetto.setText("");
            eTMwSt.setText("");
        }

    }

    //options menu für About-Activity
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click, and any other id goes to the
        // superclass.
        int id = item.getItemId();

        if (id == R.id.devwebsite) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // Opens the developer page in whatever app handles ACTION_VIEW for that address.
            intent.setData(Uri.parse("https://developer-site.example/startseite"));
            startActivity(intent);
            return true;
        }

        if (id == R.id.info) {
            Intent intent = new Intent(this, Info.class);
            startActivity(intent);
            return true;
        }

        // Menu group header, no action of its own
        if (id == R.id.developer) {
            // Consumed so that tapping the header does nothing else.
            return true;
        }

        if (id == R.id.devplaystore) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
            startActivity(intent);
            return true;
        }

        if (id == R.id.weitereapps) {
            Intent intent = new Intent(this, Apps.class);
            startActivity(intent);
            return true;
        }

        // Unhandled ids, such as the action bar's home button, fall through here.
        return super.onOptionsItemSelected(item);
    }

    //speichert aktuelle daten als werte für nächsten start der app
    @Override
    protected void onStop() {
        // onPause has already saved the same two values just before this runs.
        super.onStop();

        SharedPreferences preferences = getSharedPreferences("General", MODE_PRIVATE);
        // The exact double comparison works because MwStSatz is only ever assigned one of the four
        // literals. For example, 0.05 gives false. darkMode is not written here.
        mwst19 = MwStSatz == 0.19 || MwStSatz == 0.16;
        preferences.edit().putBoolean("mwst19", mwst19).apply();
        preferences.edit().putBoolean("cov19", cov19).apply();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saving here as well as in onStop stores the rate choice even if the activity is ended
        // before onStop runs.
        SharedPreferences preferences = getSharedPreferences("General", MODE_PRIVATE);
        mwst19 = MwStSatz == 0.19 || MwStSatz == 0.16;
        preferences.edit().putBoolean("mwst19", mwst19).apply();
        preferences.edit().putBoolean("cov19", cov19).apply();
    }

    /**
     * The amounts are reset before the fields are cleared, so the copy actions then yield 0.0. If
     * one of these fields has focus, its watcher sees the empty text and clears the other two
     * fields again, which changes nothing.
     */
    public void btnClear (View view) {

        MwSt = Netto = Brutto = 0;

        eTMwSt.setText("");
        eTNetto.setText("");
        eTBrutto.setText("");

    }

    /**
     * Only onTextChanged does any work, and it runs on every keystroke in the gross field.
     */
    private TextWatcher etTextWatcherBrutto = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (eTBrutto.hasFocus()) {
                if (eTBrutto.getText().toString().isEmpty()){
                    MwSt = Netto = Brutto = 0;
                    eTMwSt.setText("");
                    eTNetto.setText("");
                } else {
                    // The leading 0 lets a lone decimal point, the start of an amount like .5, read
                    // as zero. The other fields and the rate buttons parse the same way.
                    Brutto = Double.valueOf("0" + eTBrutto.getText().toString());
                    // Net is gross divided by one plus the rate, so at 0.19 a gross of 119 gives a
                    // net of 100 and a tax of 19.
                    Netto = Brutto / (1 + MwStSatz);
                    MwSt = Netto * MwStSatz;

                    // Multiplying by 100, rounding and dividing by 100 rounds to cents: 10 / 1.19
                    // = 8.4033… becomes 8.4 and is shown as "8.4". Tax is computed from the
                    // unrounded net, so the two rounded values may not add up exactly to the
                    // gross.
                    Netto = (double) Math.round(Netto * 100) / 100;
                    MwSt = (double) Math.round(MwSt * 100) / 100;

                    eTNetto.setText(String.valueOf(Netto));
                    eTMwSt.setText(String.valueOf(MwSt));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * This is the net-field counterpart of the gross watcher.
     */
    private TextWatcher etTextWatcherNetto = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (eTNetto.hasFocus()) {
                if (eTNetto.getText().toString().isEmpty()){
                    MwSt = Netto = Brutto = 0;
                    eTBrutto.setText("");
                    eTMwSt.setText("");
                } else {
                    Netto = Double.valueOf("0" + eTNetto.getText().toString());
                    // At 0.07 a net of 100 gives a gross of 107 and a tax of 7. Gross and tax are
                    // each rounded on their own.
                    Brutto = Netto * (1 + MwStSatz);
                    MwSt = Netto * MwStSatz;

                    Brutto = (double) Math.round(Brutto * 100) / 100;
                    MwSt = (double) Math.round(MwSt * 100) / 100;

                    eTBrutto.setText(String.valueOf(Brutto));
                    eTMwSt.setText(String.valueOf(MwSt));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * This is the tax-field counterpart of the gross watcher.
     */
    private TextWatcher etTextWatcherMwSt = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (eTMwSt.hasFocus()){
                if (eTMwSt.getText().toString().isEmpty()) {
                    MwSt = Netto = Brutto = 0;
                    eTBrutto.setText("");
                    eTNetto.setText("");
                } else {
                    MwSt = Double.valueOf("0" + eTMwSt.getText().toString());
                    // Net is tax divided by the rate, so at 0.07 a tax of 7 gives a net of 100 and
                    // a gross of 107. Gross is computed from the unrounded net before both are
                    // rounded.
                    Netto = MwSt / MwStSatz;
                    Brutto = Netto * (1 + MwStSatz);

                    Brutto = (double) Math.round(Brutto * 100) / 100;
                    Netto = (double) Math.round(Netto * 100) / 100;

                    eTBrutto.setText(String.valueOf(Brutto));
                    eTNetto.setText(String.valueOf(Netto));
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Copies the held gross amount, not the field's text, so the clipboard gets Double.toString
     * output such as "8.4" or "0.0". The toast shows the same value followed by the localized
     * confirmation.
     */
    public void iVCopyBrutto (View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Bruttopreis", Double.toString(Brutto));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), Brutto + " " + getString(R.string.in_zwischenablage_gespeichert), Toast.LENGTH_SHORT).show();

    }

    /**
     * Works like iVCopyBrutto for the held net amount.
     */
    public void iVCopyNetto (View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Nettopreis", Double.toString(Netto));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), Netto + " " + getString(R.string.in_zwischenablage_gespeichert), Toast.LENGTH_SHORT).show();

    }

    /**
     * Works like iVCopyBrutto for the held tax amount.
     */
    public void iVCopyMwSt (View v) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("MwSt", Double.toString(MwSt));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), MwSt + " " + getString(R.string.in_zwischenablage_gespeichert), Toast.LENGTH_SHORT).show();

    }

}
