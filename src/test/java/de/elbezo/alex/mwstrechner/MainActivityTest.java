/*
 * Robolectric tests for MainActivity's amount calculator, driven only through its views and read
 * back as text. Typing in eTBrutto, eTNetto or eTMwSt fills the other two at the selected rate;
 * btn19 and btn7 choose the rate, and sCOV19 swaps the two rates to 16% and 5%. The rate and the
 * switch are stored, so some tests relaunch to see them restored, and the darkMode key shared with
 * Info changes the layout. The remaining tests cover clipboard copies, the AppRate prompt and the
 * action-bar menu.
 */
package de.elbezo.alex.mwstrechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import hotchemi.android.rate.AppRate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a new activity through setup(), so it re-reads saved preferences; several
     * tests call it twice to check persistence.
     */
    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(MainActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /**
     * Requests focus before setting text, as a user tap would; the activity treats the focused
     * field as the source when it recomputes, as the switch test shows.
     */
    private static void type(MainActivity activity, int id, String amount) {
        EditText field = activity.findViewById(id);
        field.requestFocus();
        field.setText(amount);
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void eachFieldFillsTheOtherTwoAtTheActiveRate() {
        MainActivity activity = launch();
        // The default rate is btn19's 19%: 119 / 1.19 gives 100.0 in eTNetto and 19.0 in eTMwSt.
        type(activity, R.id.eTBrutto, "119");
        assertEquals("100.0", text(activity, R.id.eTNetto));
        assertEquals("19.0", text(activity, R.id.eTMwSt));

        // Typing in eTNetto works forward: 200 * 1.19 = 238.0, with 38.0 tax.
        type(activity, R.id.eTNetto, "200");
        assertEquals("238.0", text(activity, R.id.eTBrutto));
        assertEquals("38.0", text(activity, R.id.eTMwSt));

        // From the tax alone, 19 / 0.19 = 100.0 and 100 + 19 = 119.0.
        type(activity, R.id.eTMwSt, "19");
        assertEquals("100.0", text(activity, R.id.eTNetto));
        assertEquals("119.0", text(activity, R.id.eTBrutto));

        // A lone dot counts as zero rather than failing, so a rate click afterwards shows 0.0.
        type(activity, R.id.eTBrutto, ".");
        click(activity, R.id.btn7);
        assertEquals("0.0", text(activity, R.id.eTNetto));
    }

    @Test
    public void emptyingTheTypedFieldClearsTheOthers() {
        MainActivity activity = launch();
        type(activity, R.id.eTBrutto, "119");
        // Emptying the source field blanks the other two instead of writing zero.
        type(activity, R.id.eTBrutto, "");
        assertEquals("", text(activity, R.id.eTNetto));
        assertEquals("", text(activity, R.id.eTMwSt));
    }

    @Test
    public void rateButtonsRestyleAndRecomputeFromTheGrossAmount() {
        MainActivity activity = launch();
        type(activity, R.id.eTBrutto, "119");
        // btn7 recomputes from the existing gross amount: 119 / 1.07 = 111.2149, shown as 111.21,
        // with 7.79 tax; the chosen button gets white text and the other black.
        click(activity, R.id.btn7);
        assertEquals("111.21", text(activity, R.id.eTNetto));
        assertEquals("7.79", text(activity, R.id.eTMwSt));
        assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.btn7)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((Button) activity.findViewById(R.id.btn19)).getCurrentTextColor());

        ((Switch) activity.findViewById(R.id.sCOV19)).setChecked(true);
        // With sCOV19 on, btn19 stands for 16%: 119 / 1.16 = 102.586, rounded to 102.59.
        click(activity, R.id.btn19);
        assertEquals("16% MwSt.", ((Button) activity.findViewById(R.id.btn19)).getText().toString());
        assertEquals("102.59", text(activity, R.id.eTNetto));
        assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.btn19)).getCurrentTextColor());

        // With eTBrutto empty, a rate click leaves eTNetto empty too.
        type(activity, R.id.eTBrutto, "");
        click(activity, R.id.btn7);
        assertEquals("", text(activity, R.id.eTNetto));
    }

    @Test
    public void reducedRateSwitchRelabelsAndRecomputesTheFocusedField() {
        MainActivity activity = launch();
        type(activity, R.id.eTNetto, "100");
        Switch reduced = activity.findViewById(R.id.sCOV19);
        // Flipping the switch relabels both buttons and recomputes eTBrutto from the focused
        // eTNetto: 100 at 16% gives 116.0, and back at 19% gives 119.0.
        reduced.setChecked(true);
        assertEquals("16% MwSt.", ((Button) activity.findViewById(R.id.btn19)).getText().toString());
        assertEquals("5% MwSt.", ((Button) activity.findViewById(R.id.btn7)).getText().toString());
        assertEquals("116.0", text(activity, R.id.eTBrutto));
        reduced.setChecked(false);
        assertEquals("19% MwSt.", ((Button) activity.findViewById(R.id.btn19)).getText().toString());
        assertEquals("119.0", text(activity, R.id.eTBrutto));
    }

    @Test
    public void clearEmptiesAllThreeFields() {
        MainActivity activity = launch();
        type(activity, R.id.eTBrutto, "119");
        click(activity, R.id.btnClear);
        assertEquals("", text(activity, R.id.eTBrutto) + text(activity, R.id.eTNetto) + text(activity, R.id.eTMwSt));
    }

    @Test
    public void copyPutsTheTypedAmountOnTheClipboard() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 19.99 / 1.19 = 16.798, shown as 16.8, leaving 3.19; each copy icon puts its own field's
        // text on the clipboard, and the toast names the copied text.
        type(activity, R.id.eTBrutto, "19.99");
        click(activity, R.id.iVCopyBrutto);
        assertEquals("19.99", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("19.99 in Zwischenablage gespeichert", ShadowToast.getTextOfLatestToast());
        click(activity, R.id.iVCopyNetto);
        assertEquals("16.8", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(activity, R.id.iVCopyMwSt);
        assertEquals("3.19", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // A stop and restart cycle keeps the computed values in the fields.
        controller.pause().stop().restart().start().resume();
        assertEquals("16.8", text(activity, R.id.eTNetto));
    }

    @Test
    public void chosenRateAndSwitchSurviveReopening() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ((Switch) first.get().findViewById(R.id.sCOV19)).setChecked(true);
        click(first.get(), R.id.btn7);
        // Destroying the first instance before relaunching shows that the switch and the btn7
        // choice come back from storage, not from the live activity.
        first.pause().stop().destroy();

        MainActivity activity = launch();
        assertTrue(((Switch) activity.findViewById(R.id.sCOV19)).isChecked());
        assertEquals(Color.WHITE, ((Button) activity.findViewById(R.id.btn7)).getCurrentTextColor());
        // At the restored 5% rate, 105 / 1.05 = 100.0.
        type(activity, R.id.eTBrutto, "105");
        assertEquals("100.0", text(activity, R.id.eTNetto));
    }

    @Test
    public void darkModeUsesTheDarkLayoutAndShapes() {
        // Seeds darkMode in the "General" preferences shared with Info before the launch that
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("General", Context.MODE_PRIVATE)
                .edit().putBoolean("darkMode", true).commit();
        MainActivity activity = launch();
        assertEquals(activity.getColor(R.color.darkBackground),
                ((ColorDrawable) activity.findViewById(R.id.mainLayout).getBackground()).getColor());
        // In dark mode btn19 shows black text even though it holds the default rate.
        assertEquals(Color.BLACK, ((Button) activity.findViewById(R.id.btn19)).getCurrentTextColor());
    }

    @Test
    public void ratingPromptFromTheFifthLaunchOn() throws Exception {
        // Clears AppRate's static singleton by reflection, so the launches below are counted by a
        // newly built instance rather than one left by an earlier test.
        java.lang.reflect.Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Four launches stay below the threshold and show no dialog; the fifth shows the rating
        // prompt.
        for (int launch = 1; launch < 5; launch++) {
            launch();
        }
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
    }

    private static Menu actionBarMenu(MainActivity activity) {
        // Runs pending main-looper tasks so the menu of AppCompat's action_bar Toolbar has been
        // built before it is read.
        ShadowLooper.idleMainLooper();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    @Test
    public void menuItemsOpenTheirScreensAndAddresses() {
        MainActivity activity = launch();
        Menu menu = actionBarMenu(activity);

        // performIdentifierAction returns true when an item was handled; each handled item queues
        // one started intent, and the intents are read in order.
        assertTrue(menu.performIdentifierAction(R.id.info, 0));
        assertEquals(Info.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        assertTrue(menu.performIdentifierAction(R.id.devwebsite, 0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://developer-site.example/startseite", web.getDataString());

        assertTrue(menu.performIdentifierAction(R.id.devplaystore, 0));
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", shadowOf(activity).getNextStartedActivity().getDataString());

        // The developer item's result is ignored; it starts no activity.
        menu.performIdentifierAction(R.id.developer, 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void appsScreenOpensTheDeveloperPage() {
        MainActivity activity = launch();
        assertTrue(actionBarMenu(activity).performIdentifierAction(R.id.weitereapps, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Apps.class.getName(), open.getComponent().getClassName());

        // Launches Apps with the exact intent the menu produced, then taps tVplaystore to reach
        // devplaystore.
        Apps apps = Robolectric.buildActivity(Apps.class, open).setup().get();
        apps.findViewById(R.id.tVplaystore).performClick();
        Intent page = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/dev?id=DEVELOPER_ID", page.getDataString());
    }
}
