/*
 * Drives MainActivity's computations end to end. The inherited helpers type a formula or a 0/1
 * vector with the keyboard buttons, pick a menu item, wait for the background task, and read the
 * HTML page the task hands to TwoActivity through the static myString. Between cases inside one
 * test, the field is emptied by pressing Back once for each typed sign, since it keeps the text
 * built so far. Other cases check what happens before a task starts: input-check messages, the
 * full-version dialog and its store link, and cancelling a running task.
 */
package ru.galvitia.maxim.eXpimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.AdView;

public class ComputationTest extends AppTest {

    /** Runs a menu item and returns the page that TwoActivity was started with. */
    String result(int menuId) throws InterruptedException {
        // choose has already waited for the task, so the intent to TwoActivity is recorded and
        // myString holds the finished page; if the task started nothing or started another screen,
        // the assertion fails instead of returning a stale page.
        choose(menuId);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TwoActivity.class.getName(), started.getComponent().getClassName());
        return TwoActivity.myString;
    }

    /**
     * Returns the visible text after the first occurrence of the heading string, trimmed; the
     * heading is expected to be on the page.
     */
    String afterHeading(String page, int stringId) {
        String text = text(page);
        return text.substring(text.indexOf(main.getString(stringId)) + main.getString(stringId).length()).trim();
    }

    @Test
    public void truthTableOfAConjunction() throws Exception {
        // Kon is stored as '3' in the formula text; the rows give A, B and the result for 00, 01,
        // 10 and 11, which is 1 only for 1 1.
        press(R.id.buttonA, R.id.buttonKon, R.id.buttonB);
        String page = result(R.id.action_ti);
        assertTrue(page.contains(main.getString(R.string.ti_string1)));
        assertEquals(Arrays.asList("0 0 0", "0 1 0", "1 0 0", "1 1 1"), rows(page));
    }

    @Test
    public void perfectNormalFormsOfAFormulaAndOfAVector() throws Exception {
        press(R.id.buttonA, R.id.buttonImp, R.id.buttonB);
        String page = result(R.id.action_ss);
        // The normal forms are read from the function object the task left on the activity. For
        // A5B only the row 1 0 is false, so the conjunctive form has one clause, with Not written
        // as braces and Diz as '4'. The disjunctive form has one term for each of the rows 00, 01
        // and 11.
        assertEquals("{A}4B", main.myFunc.strSKNF);
        assertEquals("{A}{B}4{A}B4AB", main.myFunc.strSDNF);
        assertTrue(page.contains(main.getString(R.string.ss_string10)));

        for (int i = 0; i < 3; i++) {
            press(R.id.buttonBack);
        }
        // The three Back presses emptied the three signs of A5B; the vector 0111 is now typed as
        // the values for the rows 00, 01, 10 and 11.
        press(R.id.button0, R.id.button1, R.id.button1, R.id.button1);
        page = result(R.id.action_ss);
        List<String> rows = rows(page);
        // The page starts with the full truth table and ends with the three rows whose value is 1,
        // the terms of the disjunctive form checked below; the single zero row 00 gives the single
        // clause A4B.
        assertEquals(Arrays.asList("0 0 0", "0 1 1", "1 0 1", "1 1 1"), rows.subList(0, 4));
        assertEquals(Arrays.asList("0 1 1", "1 0 1", "1 1 1"), rows.subList(rows.size() - 3, rows.size()));
        assertEquals("A4B", main.myFunc.strSKNF);
        assertEquals("{A}B4A{B}4AB", main.myFunc.strSDNF);
    }

    @Test
    public void zhegalkinPolynomialOfAnImplication() throws Exception {
        press(R.id.buttonA, R.id.buttonImp, R.id.buttonB);
        String page = result(R.id.action_pz);
        assertTrue(page.contains(main.getString(R.string.pz_string4)));
        // text() strips the tags around the polynomial; its signs are compared as the page writes
        // them.
        assertEquals("P(A, B) = 1 e A e AB", text(main.myFunc.pzTwo));
    }

    @Test
    public void karnaughMapOfAFormulaAndOfAVector() throws Exception {
        // This types A Diz A Kon B. Its map has A down the side and B across, with rows 0 0 0 and
        // 1 1 1, so the minimal form after the kk_string7 heading is A alone once kk_string8 is
        // removed.
        press(R.id.buttonA, R.id.buttonDiz, R.id.buttonA, R.id.buttonKon, R.id.buttonB);
        String page = result(R.id.action_kk);
        assertTrue(text(page).contains("A\\B 0 1 0 0 0 1 1 1"));
        assertEquals("A", afterHeading(page, R.string.kk_string7).replace(main.getString(R.string.kk_string8), "").trim());

        for (int i = 0; i < 5; i++) {
            press(R.id.buttonBack);
        }
        // Eight values give a three-variable function. The map's columns run 00 01 11 10, so row
        // A=0 reads vector entries 000, 001, 011 and 010, that is 0 0 1 0, and row A=1 reads 0 1 1
        // 1.
        press(R.id.button0, R.id.button0, R.id.button0, R.id.button1, R.id.button0, R.id.button1, R.id.button1, R.id.button1);
        page = result(R.id.action_kk);
        assertTrue(text(page).contains(main.getString(R.string.kk_string6) + " A\\BC 00 01 11 10 0 0 0 1 0 1 0 1 1 1"));
        // The three pairs BC, AC and AB, joined by the Diz label c, together cover the five ones
        // of the map.
        assertEquals("B C c A C c A B", afterHeading(page, R.string.kk_string7).replace(main.getString(R.string.kk_string8), "").trim());
    }

    @Test
    public void briefSimplificationEndsInTheSimplestForm() throws Exception {
        // After Not and A the text is {A]}; Right steps the cursor out of the braces, so the rest
        // is typed after them, giving {A}3B4A3B.
        press(R.id.buttonNot, R.id.buttonA, R.id.buttonRight, R.id.buttonKon, R.id.buttonB, R.id.buttonDiz,
                R.id.buttonA, R.id.buttonKon, R.id.buttonB);
        String page = result(R.id.action_uf_kratko);
        // The brief mode ends its last table with the single cell B. Unlike the detailed page in
        // fullVersionCodeComputesBehindTheGate, it has no slink element.
        assertTrue(page.endsWith("<tr><td>B</td></tr></table><br><br><br></body></html>"));
        assertTrue(!page.contains("id='slink'"));
    }

    AlertDialog latestDialog() {
        // Idling the main looper first lets a dialog posted by the menu handler be created before
        // the latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void emptyFormulaIsRefusedWithoutATask() throws Exception {
        // With only the cursor in the field, the input check answers with a dialog before any task
        // object exists, so myAsTask stays null and nothing is started.
        choose(R.id.action_ti);
        assertEquals(main.getString(R.string.proverka_string1), shadowOf(latestDialog()).getMessage());
        assertNull(main.myAsTask);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void eachMistakeGetsItsOwnMessage() throws Exception {
        // A3 ends with an operator; each broken input below gets its own message resource.
        press(R.id.buttonA, R.id.buttonKon);
        choose(R.id.action_ss);
        assertEquals(main.getString(R.string.proverka_string7), shadowOf(latestDialog()).getMessage());

        // Two Backs clear A3, and the vector 011011 then has six values.
        press(R.id.buttonBack, R.id.buttonBack, R.id.button0, R.id.button1, R.id.button1, R.id.button0, R.id.button1, R.id.button1);
        choose(R.id.action_kk);
        assertEquals(main.getString(R.string.proverka_string13), shadowOf(latestDialog()).getMessage());

        for (int i = 0; i < 6; i++) {
            press(R.id.buttonBack);
        }
        // Six Backs clear the vector, and (A4B leaves a bracket open.
        press(R.id.buttonSkobOpen, R.id.buttonA, R.id.buttonDiz, R.id.buttonB);
        choose(R.id.action_pz);
        assertEquals(main.getString(R.string.proverka_string11), shadowOf(latestDialog()).getMessage());

        // This completes (A4B)5C, which action_ls answers with yet another message, and still no
        // task object is created.
        press(R.id.buttonSkobClose, R.id.buttonImp, R.id.buttonC);
        choose(R.id.action_ls);
        assertEquals(main.getString(R.string.proverka_string14), shadowOf(latestDialog()).getMessage());
        assertNull(main.myAsTask);
    }

    @Test
    public void cancelStopsTheTask() throws Exception {
        // An executor that drops its runnable keeps the task from ever finishing, so the cancel
        // button can be pressed while the progress dialog pd is up and the orientation is locked
        // to portrait.
        ShadowPausedAsyncTask.overrideExecutor(runnable -> { });
        press(R.id.buttonA, R.id.buttonKon, R.id.buttonB);
        shadowOf(main).clickMenuItem(R.id.action_ti);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());

        // pd's positive button cancels the task. The looper idle lets the cancel handling run,
        // which shows the onCancelled_string1 toast and unlocks the orientation.
        main.pd.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(main.myAsTask.isCancelled());
        assertEquals(main.getString(R.string.onCancelled_string1), ShadowToast.getTextOfLatestToast());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, main.getRequestedOrientation());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void fullVersionItemsOnlyOfferTheStorePage() throws Exception {
        press(R.id.buttonA, R.id.buttonKon, R.id.buttonB);
        // Each of these four items shows the textVarningDM dialog instead of starting a task, and
        // the dialog's positive button opens the market entry of the eXpimalpro package.
        for (int item : new int[]{R.id.action_ls, R.id.action_sk, R.id.action_uf_podrobno, R.id.action_mak}) {
            choose(item);
            AlertDialog dialog = latestDialog();
            assertEquals(main.getString(R.string.textVarningDM), shadowOf(dialog).getTitle());
            assertNull(main.myAsTask);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals("market://details?id=ru.galvitia.maxim.eXpimalpro", store.getDataString());
        }
    }

    @Test
    public void storePageFallsBackToTheWebWithoutAStoreApp() throws Exception {
        // With checkActivities(true), starting an intent that no activity resolves throws. Only
        // the https page gets a resolver here, so the market link fails and the recorded start is
        // the web fallback.
        shadowOf(main.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=ru.galvitia.maxim.eXpimalpro"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);

        press(R.id.buttonA, R.id.buttonKon, R.id.buttonB);
        choose(R.id.action_mak);
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getDataString(), shadowOf(main).getNextStartedActivity().getDataString());
    }

    String runBehindTheGate(int code) throws InterruptedException {
        // Builds and runs the task directly with a request code, skipping the menu handler that
        // would show the full-version dialog. finishTask polls main.myAsTask, so the task must be
        // stored there before execute.
        main.myAsTask = main.new myAsyncTask();
        main.myAsTask.execute(code);
        finishTask();
        return TwoActivity.myString;
    }

    @Test
    public void fullVersionCodeComputesBehindTheGate() throws Exception {
        press(R.id.buttonA, R.id.buttonImp, R.id.buttonB);
        // With code 5 the page carries slink and a hidden blockok table, and its last table row is
        // A c B.
        String detailed = runBehindTheGate(5);
        assertTrue(detailed.contains("id='slink'"));
        assertTrue(detailed.contains("<table class='blockok' style='display:none;"));
        assertTrue(detailed.endsWith("<tr><td>A</td><td>c</td><td>B</td></tr></table><br><br><br></body></html>"));

        press(R.id.buttonBack, R.id.buttonBack, R.id.buttonBack, R.id.buttonA, R.id.buttonKon, R.id.buttonB,
                R.id.buttonDiz, R.id.buttonC);
        // With code 6 the page for A3B4C carries the ls_string1 text and an inline base64 JPEG
        // image.
        String circuit = runBehindTheGate(6);
        assertTrue(circuit.contains(main.getString(R.string.ls_string1)));
        assertTrue(circuit.contains("<img src='data:image/jpg;base64,/9j/"));
    }

    @Test
    public void resultScreenShowsThePageUnderTheBanner() throws Exception {
        press(R.id.buttonA, R.id.buttonKon, R.id.buttonB);
        choose(R.id.action_ti);
        // TwoActivity is built from the exact intent MainActivity started, and its webView4 must
        // load exactly the static page.
        TwoActivity two = Robolectric.buildActivity(TwoActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
        assertEquals("eXpimal free", two.getSupportActionBar().getTitle());
        assertTrue(two.findViewById(R.id.adView) instanceof AdView);
        WebView page = two.findViewById(R.id.webView4);
        assertEquals(TwoActivity.myString, shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertTrue(rows(TwoActivity.myString).contains("1 1 1"));
    }
}
