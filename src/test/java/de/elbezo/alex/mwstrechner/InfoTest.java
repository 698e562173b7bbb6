/*
 * Robolectric tests for the Info screen, whose state lives in the "General" shared preferences
 * that MainActivity also reads. Each test seeds or reads the keys einKaffee, zweiKaffee and
 * darkMode, then launches a fresh Info so onCreate picks them up. They show four things: the
 * dark-mode switch stays locked and grey until a purchase is stored, the purchase callback saves
 * its flag for later launches, the switch recolours the screen and saves darkMode, and the link
 * text opens a web page.
 */
package de.elbezo.alex.mwstrechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoTest {

    /**
     * Robolectric gives every test a fresh application, so this store starts empty each time;
     * commit() writes synchronously, so seeded values are there before launch() runs.
     */
    private final SharedPreferences general =
            RuntimeEnvironment.getApplication().getSharedPreferences("General", Context.MODE_PRIVATE);

    /**
     * setup() runs create through resume, so the preferences have been read before any assertion.
     */
    private static Info launch() {
        return Robolectric.buildActivity(Info.class).setup().get();
    }

    @Test
    public void darkModeSwitchIsLockedUntilAPurchase() {
        Info info = launch();
        assertFalse(info.findViewById(R.id.sDM).isEnabled());
        assertEquals(info.getColor(R.color.grau), ((TextView) info.findViewById(R.id.tVdarkMode)).getCurrentTextColor());
        assertEquals("Version 1.0", ((TextView) info.findViewById(R.id.tVversion)).getText().toString());
    }

    /**
     * With nothing stored, neither button raises a toast, enables the switch or writes a purchase
     * flag.
     */
    @Test
    public void unpaidPurchaseButtonsUnlockNothing() {
        Info info = launch();
        info.findViewById(R.id.btn1).performClick();
        info.findViewById(R.id.btn2).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(info.findViewById(R.id.sDM).isEnabled());
        assertFalse(general.getBoolean("einKaffee", false) || general.getBoolean("zweiKaffee", false));
    }

    /**
     * A stored zweiKaffee flag alone is enough for btn2 to show the thank-you toast.
     */
    @Test
    public void recordedPurchaseIsThanked() {
        general.edit().putBoolean("zweiKaffee", true).commit();
        Info info = launch();
        info.findViewById(R.id.btn2).performClick();
        assertEquals("Danke, dass du uns unterst\u00fczt hast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportedPurchaseUnlocksTheSwitchForGood() {
        // Calls the callback directly with product id ein_kaffee and no details; only the matching
        // einKaffee flag is written.
        launch().onProductPurchased("ein_kaffee", null);
        assertTrue(general.getBoolean("einKaffee", false));
        assertFalse(general.getBoolean("zweiKaffee", false));

        // A second launch shows the flag persists: the switch is enabled and its label turns
        // black.
        Info reopened = launch();
        assertTrue(reopened.findViewById(R.id.sDM).isEnabled());
        assertEquals(Color.BLACK, ((TextView) reopened.findViewById(R.id.tVdarkMode)).getCurrentTextColor());
    }

    @Test
    public void darkModeSwitchRecoloursAndTheMainScreenFollows() {
        general.edit().putBoolean("einKaffee", true).commit();
        Info info = launch();
        Switch darkMode = info.findViewById(R.id.sDM);
        // The check listener acts at once: CLinfo goes dark, tVinfo turns white and darkMode is
        // saved.
        darkMode.setChecked(true);
        assertEquals(info.getColor(R.color.darkBackground), ((ColorDrawable) info.findViewById(R.id.CLinfo).getBackground()).getColor());
        assertEquals(Color.WHITE, ((TextView) info.findViewById(R.id.tVinfo)).getCurrentTextColor());
        assertTrue(general.getBoolean("darkMode", false));

        // A MainActivity launched now reads the same darkMode key from "General".
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Color.BLACK, ((Button) main.findViewById(R.id.btn19)).getCurrentTextColor());

        // Unchecking restores the white background and stores false.
        darkMode.setChecked(false);
        assertEquals(Color.WHITE, ((ColorDrawable) info.findViewById(R.id.CLinfo).getBackground()).getColor());
        assertFalse(general.getBoolean("darkMode", true));
    }

    @Test
    public void fridaysForFutureLinkOpensItsPage() {
        Info info = launch();
        info.findViewById(R.id.textView3).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://fridaysforfuture.de/", open.getDataString());
    }
}
