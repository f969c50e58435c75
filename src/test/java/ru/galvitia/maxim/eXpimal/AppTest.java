package ru.galvitia.maxim.eXpimal;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as the launcher does and drives it through its own buttons and menu. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    ActivityController<MainActivity> controller;
    MainActivity main;

    @Before
    public void startMain() {
        // TwoActivity.myString is static and outlives each test, so it is cleared to keep a test
        // from reading a page computed by an earlier one.
        TwoActivity.myString = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    void press(int... buttonIds) {
        for (int id : buttonIds) {
            ((Button) main.findViewById(id)).performClick();
        }
    }

    /** Chooses a menu item and, when it starts a task, waits for the task and its result. */
    void choose(int menuId) throws InterruptedException {
        shadowOf(main).clickMenuItem(menuId);
        finishTask();
    }

    void finishTask() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        // With no task (a refused formula), the loop ends at once; the 60 s deadline stops a hung
        // task from blocking the run, and the assertions then fail instead.
        while (main.myAsTask != null && main.myAsTask.getStatus() != AsyncTask.Status.FINISHED
                && System.currentTimeMillis() < deadline) {
            // Idling the paused main looper delivers what the background thread posted, and the
            // sleep gives that thread time.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // One last idle runs what the finished task posted, such as starting TwoActivity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String field() {
        WebView field = main.findViewById(R.id.webView);
        return shadowOf(field).getLastLoadDataWithBaseURL().data;
    }

    /** The rows of 0s and 1s of every table on a result page, each as "0 1 1". */
    static List<String> rows(String html) {
        List<String> rows = new ArrayList<>();
        // Only rows whose cells each hold a single 0 or 1 match, so heading rows with letters are
        // skipped; "<tr align=center><td>0</td><td>1</td></tr>" gives "0 1".
        Matcher row = Pattern.compile("<tr align=center>((?:<td[^>]*>[01]</td>)+)</tr>").matcher(html);
        while (row.find()) {
            rows.add(row.group(1).replaceAll("<[^>]*>", " ").trim().replaceAll("\\s+", " "));
        }
        return rows;
    }

    /** A page's visible text: scripts and tags dropped, cells spaced, white space folded. */
    static String text(String html) {
        // (?s) lets a script span lines; </td> becomes a space before the other tags go, so
        // neighbouring cells don't run together.
        return html.replaceAll("(?s)<script.*?</script>|(?s)<style.*?</style>", "")
                .replaceAll("</td>", " ").replaceAll("<[^>]*>", " ").replace("&nbsp;", " ")
                .replaceAll("\\s+", " ").trim();
    }
}
