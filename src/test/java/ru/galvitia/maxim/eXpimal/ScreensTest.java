/*
 * Covers the screens reached from the main menu: settings, help and about. Settings open from the
 * intent MainActivity starts and are changed through pick, which calls each list's change listener
 * as the list dialog would. The main activity is paused before the change and brought back
 * afterwards, and is then expected to show the new operator signs on its buttons and in its field.
 * Help is compared with the bundled asset page and its Russian version, and the about dialog is
 * checked for its title, version and button.
 */
package ru.galvitia.maxim.eXpimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.Button;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScreensTest extends AppTest {

    PrefActivity openSettings() {
        shadowOf(main).clickMenuItem(R.id.setting);
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PrefActivity.class, started).setup().get();
    }

    /** Picks a value as the list's dialog does: the change listener decides whether it is stored. */
    void pick(PrefActivity settings, String key, String value) {
        ListPreference list = (ListPreference) settings.findPreference(key);
        // A listener that returns false vetoes the change, so the stored value stays as it was;
        // fullVersionSettingsKeepTheirValue relies on this.
        if (list.getOnPreferenceChangeListener() == null
                || list.getOnPreferenceChangeListener().onPreferenceChange(list, value)) {
            list.setValue(value);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void settingsChangeTheOperatorSigns() {
        press(R.id.buttonA, R.id.buttonKon, R.id.buttonB, R.id.buttonDiz, R.id.buttonC, R.id.buttonEkv, R.id.buttonD);
        // Pausing before the changes, then stopping, restarting and resuming, walks the activity
        // back to the screen as it returns from settings.
        controller.pause();
        PrefActivity settings = openSettings();
        pick(settings, "list_Kon", "2");
        pick(settings, "list_Diz", "1");
        pick(settings, "list_Ekv", "1");
        controller.stop().restart().resume();

        assertEquals("m", ((Button) main.findViewById(R.id.buttonKon)).getText().toString());
        assertEquals("l", ((Button) main.findViewById(R.id.buttonDiz)).getText().toString());
        assertEquals("j", ((Button) main.findViewById(R.id.buttonEkv)).getText().toString());
        // Cells 1, 3 and 5 hold the three operators between A, B, C and D, and each shows its new
        // label.
        assertTrue(field().contains("<td onClick=\"javascript: test.getGreeting(1);\">m</td>"));
        assertTrue(field().contains("<td onClick=\"javascript: test.getGreeting(3);\">l</td>"));
        assertTrue(field().contains("<td onClick=\"javascript: test.getGreeting(5);\">j</td>"));
    }

    @Test
    public void fullVersionSettingsKeepTheirValue() {
        PrefActivity settings = openSettings();
        // Picking a value for list_Not raises the textVarningDM dialog, and its negative button
        // closes it.
        pick(settings, "list_Not", "1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.textVarningDM), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // list_Log raises the same dialog, and neither pick is stored, so both keys keep 0.
        pick(settings, "list_Log", "1");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("0", PreferenceManager.getDefaultSharedPreferences(main).getString("list_Not", "0"));
        assertEquals("0", ((ListPreference) settings.findPreference("list_Log")).getValue());
    }

    String help() {
        shadowOf(main).clickMenuItem(R.id.help);
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        WebView page = help.findViewById(R.id.webViewHelp);
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void helpOpensTheHelpPage() throws Exception {
        String page = help();
        // In the default locale, the help page is pages/index.html from the assets, byte for byte.
        assertEquals(new String(main.getAssets().open("pages/index.html").readAllBytes()), page);
        assertTrue(page.contains("<h3>Help</h3>"));
    }

    @Test
    public void helpIsInRussianWhenTheLanguageIsRussian() {
        // The old locale is restored in finally so the Russian default does not carry into later
        // tests.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("ru"));
            assertTrue(help().contains("<h3>Справка</h3>"));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void aboutShowsTheVersion() {
        shadowOf(main).clickMenuItem(R.id.about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("eXpimal free", shadowOf(about).getTitle());
        assertTrue(shadowOf(about).getMessage().toString().startsWith("Version 1.8.2"));
        assertEquals("OK", about.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
    }
}
