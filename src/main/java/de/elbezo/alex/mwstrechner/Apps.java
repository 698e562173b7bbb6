/*
 * Shows the activity_apps layout; devplaystore, reached by tapping tVplaystore, starts an
 * ACTION_VIEW intent for the developer's Play Store web page.
 */
package de.elbezo.alex.mwstrechner;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Points to the developer's other apps through their developer page in the Play Store.
 */
public class Apps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);
    }

    /**
     * Public with a View parameter so a layout click can call it; startActivity throws when
     * nothing handles the address.
     */
    public void devplaystore(View view) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"));
        startActivity(intent);
    }
}
