/*
 * Launches the app the way the system does: it asks the package manager for the launch intent and
 * builds the activity that intent names. It then prints the action bar title, the button labels
 * row by row and the HTML of the formula field. It asserts nothing and serves to show the main
 * screen from the command line.
 */
package ru.galvitia.maxim.eXpimal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: launches the app as Android does, from its MAIN/LAUNCHER activity, and
 * prints what the main screen shows. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class comes from the resolved intent, not from a name written here, so
        // whichever activity the package declares as launcher is the one started.
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder screen = new StringBuilder();
        screen.append("Title: ").append(((AppCompatActivity) activity).getSupportActionBar().getTitle()).append('\n');
        screen.append("Keyboard:");
        // Labels are gathered from the whole decor view, so buttons inside any layout group are
        // found.
        appendButtons(activity.getWindow().getDecorView(), screen);
        WebView field = activity.findViewById(R.id.webView);
        screen.append("\nFormula field: ").append(shadowOf(field).getLastLoadDataWithBaseURL().data).append('\n');
        System.out.println(screen);
    }

    /**
     * Walks the view tree depth first and appends each button's label after a space. A group whose
     * first child is a button starts a new line, so each row of keys prints on its own line; other
     * views add nothing.
     */
    private static void appendButtons(View view, StringBuilder screen) {
        if (view instanceof Button) {
            screen.append(' ').append(((Button) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.getChildCount() > 0 && group.getChildAt(0) instanceof Button) {
                screen.append('\n');
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                appendButtons(group.getChildAt(i), screen);
            }
        }
    }
}
