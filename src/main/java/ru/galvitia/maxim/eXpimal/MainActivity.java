/*
 * Runs a formula editor whose text lives in myText, with one ']' as the cursor, braces around NOT
 * groups when FlagNot is 0, and the digits 2 to 9 as operator codes. Each edit from the keypad,
 * the cursor buttons or a tap in the page changes myText and then redraws it: printFormulaPole
 * turns it into HTML for the WebView, and the page's cells call back into MyJavaInterface. Menu
 * actions first check the text with functions.proverka, then show a dialog or start myAsyncTask,
 * which runs one functions method off the UI thread and hands the result to TwoActivity. While a
 * dialog or the task is open, the orientation is locked, and it is released when they close. The
 * text is saved in onPause and restored in onCreate, and the display flags are reread from
 * preferences in onStart.
 */
package ru.galvitia.maxim.eXpimal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.util.prefs.Preferences;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onStart and read through getInstance by the dialogs and the task to fetch string
     * resources. It is null until the first onStart has run.
     */
    private static MainActivity singleton;
    public static MainActivity getInstance() { return singleton;}

    Preferences sp;
    /**
     * Settings refreshed in onStart. FlagKon, FlagDiz and FlagEkv come from the default
     * preferences, and FlagNot and FlagLog are forced to 0. printFormulaPole uses them to pick
     * operator letters, and doInBackground copies them into functions before each computation.
     */
    int FlagNot, FlagKon, FlagDiz, FlagEkv, FlagLog;
    /**
     * Pins the activity to the orientation it shows now, so a rotation cannot recreate it while a
     * dialog or the task is open. Every caller later undoes this by requesting
     * SCREEN_ORIENTATION_UNSPECIFIED when its dialog closes or its task ends.
     */
    public class LockOrientation {
        Activity act;
        public LockOrientation(Activity act) {
            this.act = act;
        }
        @SuppressLint({"InlinedApi", "SourceLockedOrientationActivity"})
        public void lock() {
            // Only portrait and landscape configurations are handled. Any other orientation value
            // leaves the requested orientation as it was.
            switch (act.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT: {
                    // Before FROYO only the plain portrait value is set, without reading the
                    // display rotation.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    }
                    // In portrait, a rotation of 90 or 180 selects reverse portrait, and a
                    // rotation of 0 or 270 selects normal portrait.
                    int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
                    if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180)
                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    else
                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                }
                case Configuration.ORIENTATION_LANDSCAPE: {
                    // Before FROYO only the plain landscape value is set, as in the portrait case.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    }
                    int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
                    // In landscape, a rotation of 0 or 90 selects normal landscape, and 180 or 270
                    // selects reverse landscape.
                    if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90)
                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    else
                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                }
            }
        }
    }

    /**
     * Runs one functions computation, chosen by the Integer given to execute, while a progress
     * dialog is shown. The resulting string is then passed to TwoActivity, or an error dialog is
     * shown instead. Progress is reported as a value on the dialog's 0 to 100 scale through the
     * Progress wrapper.
     */
    class myAsyncTask extends AsyncTask<Integer, Integer, String> {

        /**
         * Created together with the task and started from onPostExecute only when the result is
         * not the error sentinel.
         */
        Intent intent=new Intent(MainActivity.this, TwoActivity.class);

        /**
         * Lets functions methods report progress. publishProgress is protected on AsyncTask, so it
         * is reached through this nested class, which holds the task.
         */
        public class Progress {

            private myAsyncTask task;

            public Progress(myAsyncTask newTask) {
            task = newTask;
            }

            /**
             * AsyncTask delivers each published value to onProgressUpdate on the UI thread, where
             * it moves the dialog's bar.
             */
            public void publish(final int progress) { task.publishProgress(progress); }
        }
        /**
         * Handed, together with the task itself, to each functions call in doInBackground.
         */
        private Progress progress = new Progress(this);

        protected myAsyncTask() {}

        @SuppressLint({"InlinedApi", "SourceLockedOrientationActivity"})
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Locking happens before the dialog is built, so a rotation cannot recreate the
            // activity while pd and the task are alive. onPostExecute and onCancelled release the
            // lock.
            new LockOrientation(MainActivity.this).lock();
            pd = new ProgressDialog(MainActivity.this);
            pd.setMessage(getInstance().getString(R.string.onPreExecute_string1));
            // Back cannot dismiss the dialog. Before the task completes, the only way out is the
            // button set below.
            pd.setCancelable(false);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMax(100);
            // The bar stays indeterminate until the first progress value arrives in
            // onProgressUpdate.
            pd.setIndeterminate(true);
            pd.setButton(DialogInterface.BUTTON_POSITIVE, getInstance().getString(R.string.onPreExecute_string2), new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int which) {
                            // cancel(true) may interrupt the background thread. After it,
                            // onCancelled runs instead of onPostExecute, and the button press has
                            // already closed the dialog.
                            myAsyncTask.this.cancel(true);
                        }
                    });
            pd.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                    @Override
                                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                        // Consumes the search key on its first press, when the
                                        // repeat count is 0. Every other key is left to default
                                        // handling.
                                        if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                                            return true;
                                        }
                                        return false;
                                    }
                                }
            );
            pd.show();
        }
        @Override
        protected void onProgressUpdate(final Integer... values) {
            super.onProgressUpdate(values);
            // The first update switches the bar from indeterminate to a fixed value. values[0] is
            // shown against the maximum of 100 set in onPreExecute.
            pd.setIndeterminate(false);
            pd.setProgress(values[0]);
        }
        @Override
        protected String doInBackground(final Integer... params) {

            // myText, cursor included, goes through functions.zamena2naSkobki as a String. The
            // StringBuilder built here is its own copy, so cursor moves on the UI thread after
            // this point do not alter it.
            StringBuilder formula = new StringBuilder(functions.zamena2naSkobki(myText.toString()));

            // Mode 0. Like every branch, it copies FlagDiz, FlagEkv and FlagNot into static fields
            // of functions just before its call, so the settings current at that moment go along
            // with the work. An OutOfMemoryError becomes the "ERROR_ERROR" sentinel, which
            // onPostExecute turns into the error dialog.
            if (params[0] == 0){
                try {
                    functions.FlagDiz = FlagDiz;
                    functions.FlagEkv = FlagEkv;
                    functions.FlagNot = FlagNot;
                    return myFunc.myTiTi(formula, progress, this);
                }
                catch (OutOfMemoryError e){
                    return "ERROR_ERROR";
                }
            }
            // Mode 1, started by action_pz.
            if (params[0] == 1){
                try {
                    functions.FlagDiz = FlagDiz;
                    functions.FlagEkv = FlagEkv;
                    functions.FlagNot = FlagNot;
                    return myFunc.myPZPZ(formula, progress, this);
                }
                catch (OutOfMemoryError e){
                    return "ERROR_ERROR";
                }
            }
            // Mode 2, started by action_ss.
            if (params[0] == 2){
                try {
                    functions.FlagDiz = FlagDiz;
                    functions.FlagEkv = FlagEkv;
                    functions.FlagNot = FlagNot;
                    return myFunc.mySSSS(formula, progress, this);
                }
                catch (OutOfMemoryError e){
                    return "ERROR_ERROR";
                }
            }
            // Mode 3, started by action_kk.
            if (params[0] == 3){
                try {
                    functions.FlagDiz = FlagDiz;
                    functions.FlagEkv = FlagEkv;
                    functions.FlagNot = FlagNot;
                    return myFunc.myKKKK(formula, progress, this);
                }
                catch (OutOfMemoryError e){
                    return "ERROR_ERROR";
                }
            }
            // Modes 4 and 5 run the same method and differ only in the 0 or 1 passed as its second
            // argument. Mode 4 is started by action_uf_kratko.
            if (params[0] == 4){
                try {
                    functions.FlagDiz = FlagDiz;
                    functions.FlagEkv = FlagEkv;
                    functions.FlagNot = FlagNot;
                    return myFunc.myUFUF(formula, 0, progress, this);
                }
                catch (OutOfMemoryError e){
                    return "ERROR_ERROR";
                }
            }
            if (params[0] == 5){
                try {
                    functions.FlagDiz = FlagDiz;
                    functions.FlagEkv = FlagEkv;
                    functions.FlagNot = FlagNot;
                    return myFunc.myUFUF(formula, 1, progress, this);
                }
                catch (OutOfMemoryError e){
                    return "ERROR_ERROR";
                }
            }
            // Mode 6 also copies FlagLog, and passes the application context rather than the
            // activity, along with the progress wrapper and the task.
            if (params[0] == 6){
                try {
                    functions.FlagDiz = FlagDiz;
                    functions.FlagEkv = FlagEkv;
                    functions.FlagNot = FlagNot;
                    functions.FlagLog = FlagLog;
                    return myFunc.myLSLS(formula, progress, this, getApplicationContext());
                }
                catch (OutOfMemoryError e){
                    return "ERROR_ERROR";
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(final String myString) {
            super.onPostExecute(myString);
            // The progress dialog is closed first, whatever the result.
            pd.cancel();

            // On the sentinel the orientation stays locked until the error dialog's only button is
            // pressed. That button releases the lock and closes the dialog.
            if(myString.equals("ERROR_ERROR")){
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setTitle(getInstance().getString(R.string.errore_string1))
                        .setMessage(getInstance().getString(R.string.errore_string3))
                        .setCancelable(false)
                        .setNegativeButton(getInstance().getString(R.string.errore_string2),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                        dialog.cancel();
                                    }
                                });
                builder.create().show();
            }
            else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                // The result reaches TwoActivity through its static myString field, which is set
                // before the activity is started.
                TwoActivity.myString = myString;
                startActivity(intent);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Toast.makeText(getApplicationContext(), getInstance().getString(R.string.onCancelled_string1), Toast.LENGTH_SHORT).show();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
    /**
     * The task most recently started from the options menu. Each action creates a new one, because
     * an AsyncTask instance can be executed only once.
     */
    myAsyncTask myAsTask;

    functions myFunc = new functions();
    /**
     * Starts as the bare cursor ']', which is an empty formula. onCreate replaces it with the
     * saved text.
     */
    StringBuilder myText = new StringBuilder("]");
    /**
     * Id for the managed about dialog, which onCreateDialog builds and showDialog displays.
     */
    final int DIALOG_EXIT = 1;

    /**
     * Computed in onCreate from the screen size. It sets the button text sizes and the page's root
     * font size, which the rem sizes in the generated HTML scale from.
     */
    public float FONT_SIZE;
    private WebView myBrowser;

    String ff;
    /**
     * Shared by onPreExecute, onProgressUpdate and onPostExecute of the current task.
     */
    ProgressDialog pd;

    /**
     * Maps the operator codes '2' to '9' to placeholder symbols, one pass per code.
     * printFormulaPole later swaps each placeholder for the letter its flag selects. '0' and '1'
     * are not among the codes replaced here, so they stay as digits.
     */
    public StringBuilder zamenaNumToSym(StringBuilder str){

        str = functions.zamenaCharToCharAll(str, '2', '`');                    //не
        str = functions.zamenaCharToCharAll(str, '3', '!');                    ///\
        str = functions.zamenaCharToCharAll(str, '4', '[');                    //\/
        str = functions.zamenaCharToCharAll(str, '5', '?');                    //->
        str = functions.zamenaCharToCharAll(str, '6', '$');                    //<->
        str = functions.zamenaCharToCharAll(str, '7', '%');                    //+
        str = functions.zamenaCharToCharAll(str, '8', '^');                    //|
        str = functions.zamenaCharToCharAll(str, '9', '*');                    //стрелки пирса и шеффера

        return str;
    }
    /**
     * Builds the HTML page for a formula in this order: optional overline rows, one row of
     * tappable character cells, an optional digit-count row, then substitutions that turn
     * placeholders into font letters and the cursor into a blinking marker. kon, diz, ekv and not
     * choose the letter for each operator. Only not == 0 draws overline rows.
     */
    public StringBuilder printFormulaPole(StringBuilder str, int kon, int diz, int ekv, int not){

        // Works on a copy, so the 'z' padding added below never reaches myText.
        StringBuilder str2 = new StringBuilder(str);
        StringBuilder html = new StringBuilder();

        // Every 'z' is removed, then one is put back inside each empty "{}". An empty group
        // therefore always owns exactly one cell, and no stale padding survives edits. Example:
        // "{z}A{}]" becomes "{}A{}]", then "{z}A{z}]".
        int index = str2.indexOf("z");
        while(index != -1){
            str2 = str2.deleteCharAt(index);
            index = str2.indexOf("z");
        }

        index = str2.indexOf("{}");
        while(index != -1){
            str2 = str2.insert(index + 1, 'z');
            index = str2.indexOf("{}");
        }

        // The head loads the asset font under the name 'ddd', turns off tap highlight, callouts
        // and text selection, and fixes the viewport scale. The table uses 1.5rem 'ddd', so every
        // cell is drawn in that font at a size tied to FONT_SIZE.
        html.append("<html><head>" +
                "<style type='text/css'>" +
                "@font-face{" +
                "font-family:'ddd';" +
                "src:url('file:///android_asset/fonts/myfont.ttf');" +
                "}" +
                "body{" +
                "-webkit-tap-highlight-color:rgba(0,0,0,0);" +
                "-webkit-touch-callout:none;"+
                "-webkit-user-select:none;}" +
                "html{font-size:" + FONT_SIZE + ";}" +
                "</style>" +
                "<meta name=\"viewport\" content=\"width=device-width, height=device-height, " +
                "initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                "</head>" +
                "<body" +
                " style='background:#d9d9d9" +
                ";color:#000000" +
                ";padding:0;margin:0;'><table" +
                " style='font:1.5rem ddd" +
                ";margin-top:0.5rem;" +
                "' border=0 cellpadding=1 cellspacing=2>");

        // glubina ends as the greatest brace nesting depth. For "{A{B}}" it is 2, so two overline
        // rows are emitted above the characters.
        if (not == 0) {
            int vkl = 0;
            int glubina = 0;
            for (int i = 0; i < str2.length(); i++) {
                if (str2.toString().charAt(i) == '{') {
                    vkl++;
                }
                if (vkl > glubina)
                    glubina = vkl;
                if (str2.toString().charAt(i) == '}') {
                    vkl--;
                }
            }

            // one row of overlines per nesting depth, deepest first
            while (glubina > 0) {
                html.append("<tr>");
                int colspanS = 0;
                for (int n = 0; n < str2.length(); n++) {

                    // Each non-brace character outside a drawn bar gets a thin empty spacer cell,
                    // which keeps the columns aligned with the character row. Braces get no cell.
                    if (str2.toString().charAt(n) != '{' && str2.toString().charAt(n) != '}')
                        html.append("<td style='height:0.08rem" +
                                ";'></td>");

                    boolean barDrawn = false;
                    // A '{' gets a bar only when the height of its group equals the current row's
                    // glubina; the height is 1 plus the deepest nesting inside the group. Groups
                    // holding the most nesting are therefore barred in the first row, and
                    // single-level groups in the last. If the heights differ, nothing is drawn and
                    // the scan carries on inside the group, where nested groups are tested in
                    // turn.
                    if ((str2.toString().charAt(n) == '{')) {
                        int level = 1;
                        int maxLevel = 1;
                        colspanS = 0;
                        // Scans forward to the matching '}'. maxLevel tracks the deepest level
                        // reached inside this group, and colspanS adds 2 for every nested brace
                        // pair. Brace characters are not columns, so they are subtracted from the
                        // span.
                        for (int k = n + 1; k < str2.length(); k++) {
                            if (str2.toString().charAt(k) == '{') {
                                level++;
                                if (level > maxLevel)
                                    maxLevel++;
                                colspanS += 2;
                            }
                            if (str2.toString().charAt(k) == '}')
                                if(level!=0)
                                    level--;

                            if (str2.toString().charAt(k) == '}') {
                                if (level == 0) {
                                    if (maxLevel == glubina) {
                                        barDrawn = true;
                                        html.append("<td colspan=");
                                        // Example "{A{B}}" at n = 0: the match is at k = 5 with
                                        // colspanS = 2, so the bar spans 5 - 0 - 1 - 2 = 2
                                        // columns, over A and B.
                                        html.append(String.valueOf(k - n - 1-colspanS));

                                        html.append(" bgcolor=#000000 style='height:0.08rem;'></td>");

                                        // Moves n onto the matching '}' (0 + 2 + 2 + 1 = 5 in the
                                        // example), so the loop increment resumes after the group
                                        // and its inner characters get no spacer cells in this
                                        // row.
                                        n += (k - n - 1-colspanS)+ colspanS + 1;
                                        break;
                                    }
                                    else
                                        break;
                                }
                            }
                        }
                    }
                    if (barDrawn)
                        continue;
                }

                html.append("</tr>");
                glubina--;
            }
        }
        html.append("<tr>");
        int cellIndex=0;
        // Braces get no cell, while the cursor and the 'z' padding do, so cellIndex counts visible
        // cells only. getGreeting maps a tapped cellIndex back into myText using this numbering.
        StringBuilder symbols = zamenaNumToSym(str2);
        for (int jj=0;jj<symbols.length();++jj){
            if (symbols.toString().charAt(jj) != '{' && symbols.toString().charAt(jj) != '}') {
                html.append("<td onClick=\"javascript: test.getGreeting(").append(
                        String.valueOf(cellIndex)).append(");\">").append(symbols.toString().charAt(jj)).append("</td>");
                cellIndex ++;
            }
        }
        html.append("</tr>");

        // When the text holds only 0s and 1s besides the cursor, a small row is added under the
        // cursor's column showing how many digits there are. For "0110]" the cell under the cursor
        // shows 4.
        if(symbols.length()>1) {
            boolean isTI = true;
            for (int k = 0; k < symbols.length(); k++) {
                if (symbols.charAt(k) != '0' && symbols.charAt(k) != '1' && symbols.charAt(k) != ']')
                    isTI = false;
            }
            if (isTI) {
                html.append("<tr>");
                int pozMigalki = symbols.indexOf("]");
                for (int k = 0; k < symbols.length(); k++) {
                    if (k != pozMigalki) {

                        html.append("<td></td>");

                    } else {
                        html.append("<td align='center' style='font-size:0.6rem;'>");
                        html.append(symbols.length() - 1).append("</td>");
                    }
                }
                html.append("</tr>");
            }
        }

        // The trailing script jumps to the #blinker anchor, so each load scrolls the page to the
        // cursor.
        html.append("</table></body></html><script>location='#blinker'</script>");

        // These substitutions run over the whole page and turn placeholder symbols into letters
        // drawn with the asset font. kon picks one of four letters, diz and ekv one of two each,
        // and not == 0 leaves '`' unchanged. '?', '%', '^' and '*' map the same way for every
        // setting.
        if(kon==0)
            html = functions.zamenaCharToCharAll(html, '!', 'b');
        if(kon==1)
            html = functions.zamenaCharToCharAll(html, '!', 'k');
        if(kon==2)
            html = functions.zamenaCharToCharAll(html, '!', 'm');
        if(kon==3)
            html = functions.zamenaCharToCharAll(html, '!', 'p');
        if(not==1)
            html = functions.zamenaCharToCharAll(html, '`', 'a');
        if(not==2)    //логическое "нет"
            html = functions.zamenaCharToCharAll(html, '`', '!');
        if(diz==0)
            html = functions.zamenaCharToCharAll(html, '[', 'c');
        if(diz==1)
            html = functions.zamenaCharToCharAll(html, '[', 'l');
        html = functions.zamenaCharToCharAll(html, '?', 'd');
        if(ekv==0)
            html = functions.zamenaCharToCharAll(html, '$', '~');
        if(ekv==1)
            html = functions.zamenaCharToCharAll(html, '$', 'j');
        html = functions.zamenaCharToCharAll(html, '%', 'e');
        html = functions.zamenaCharToCharAll(html, '^', '|');
        html = functions.zamenaCharToCharAll(html, '*', 'f');              //стрелки пирса и шеффера

        // The blink script is inserted after all substitutions, so none of them touch its text. It
        // replaces the first ']', the cursor cell, with a bold element that alternates between
        // black and the background colour every 300 ms.
        int k = html.indexOf("]");
        if(k!=-1){
            html = html.deleteCharAt(k);
            html = html.insert(k,"<script type='text/javascript'>" +
                    "function blinkOn(){    " +
                    "blinker.style.color='#000000';    " +
                    "setTimeout('blinkOff()',300);}" +
                    "function blinkOff(){    " +
                    "blinker.style.color='#d9d9d9';    " +
                    "setTimeout('blinkOn()',300);}" +
                    "setTimeout('blinkOff()',200);</script>" +
                    "<b id='blinker' style='color:#000000;'>&nbsp;_&nbsp;</b>");
        }

        return html;
    }

    /**
     * Inserts element just before the cursor, so the cursor stays right after what was typed. With
     * FlagNot 0, code "2" inserts an empty group instead and leaves the cursor inside it: "A]"
     * becomes "A{]}". The text must already contain a ']'.
     */
    public StringBuilder insertString(StringBuilder str, String element){

        int k = str.indexOf("]");
        if(element.equals("2") && FlagNot==0){
            str.insert(k, "{");
            k+=2;
            str.insert(k, "}");
        }
        else
            str.insert(k,element);

        return str;
    }

    /**
     * Moves the cursor one place left by removing it and reinserting it one index earlier. It
     * steps over a brace like any other character, so it can enter or leave a group. At the start
     * of the text nothing changes and nothing is redrawn.
     */
    public void onButtonClickLeft(View view){

        int k = myText.indexOf("]");
        if (k > 0){
            myText = myText.deleteCharAt(k);
            myText.insert(k-1,"]");
            myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
        }
        else
            return;
    }
    /**
     * Mirrors onButtonClickLeft: the cursor moves one place right unless it is already the last
     * character.
     */
    public void onButtonClickRight(View view){

        int k = myText.indexOf("]");
        if (k < myText.length()-1){
            myText = myText.deleteCharAt(k);
            myText.insert(k+1,"]");
            myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
        }
        else
            return;
    }
    /**
     * Deletes what is left of the cursor. A plain character is removed alone, and a '}' removes
     * its whole group back to the matching '{'. A '{', meaning the cursor is first inside a group,
     * removes nothing.
     */
    public void onButtonClickBack(View view){


        int poz = myText.indexOf("]");
        if (poz <= 0)
            return;

        if(myText.charAt(poz-1)!='}' && myText.charAt(poz-1)!='{'){
            myText = myText.deleteCharAt(poz-1);
            myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
        }
        else{
            if (poz > 0) {
                if (myText.charAt(poz - 1) == '}' && myText.charAt(poz - 1) != '{') {

                    // Walks left, counting braces, until level returns to 0 at the matching '{'.
                    // Example "A{BC}]": poz = 5, the walk ends with pozMinus1 = 0, and delete(1,
                    // 5) leaves "A]".
                    int pozMinus1 = poz - 2;
                    int level = 1;

                    while (level != 0) {
                        if (myText.charAt(pozMinus1) == '}')
                            level++;
                        if (myText.charAt(pozMinus1) == '{')
                            level--;
                        pozMinus1--;
                    }

                    myText = myText.delete(pozMinus1 + 1, poz);
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                }
                else
                    return;
            }
            else
                return;
        }
    }
    /**
     * Deletes what is right of the cursor, mirroring onButtonClickBack. A plain character goes
     * alone, a '{' goes with its whole group, and nothing happens when the next character is '}'.
     */
    public void onButtonClickDelete(View view){


        int k = myText.indexOf("]");
        if (k >= myText.length()-1)
            return;

        if(myText.charAt(k+1)!='}' && myText.charAt(k+1)!='{'){
            myText = myText.deleteCharAt(k+1);
            myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
        }
        else{
            if (k < myText.length()-1){
                if (myText.charAt(k + 1) != '}' && myText.charAt(k + 1) == '{'){

                    // Walks right until the matching '}' balances level. Example "]{A}B": k = 0,
                    // the walk ends with pozPlus1 = 4, and delete(1, 4) leaves "]B".
                    int pozPlus1 = k + 2;
                    int level = 1;

                    while (level != 0) {
                        if (myText.charAt(pozPlus1) == '{')
                            level++;
                        if (myText.charAt(pozPlus1) == '}')
                            level--;

                        pozPlus1++;
                    }

                    myText = myText.delete(k+1, pozPlus1);
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                }
                else
                    return;
            }
            else
                return;
        }
    }

    // counts closing braces after the cursor that come before any opening brace
    public int maxVloj(String s){
        // In balanced text this is the number of groups that enclose the cursor. For "{{A]}}B" it
        // returns 2.
        int glob=0;
        boolean vne=true;

        int k = s.indexOf("]");
        for(int i=k; i<s.length();++i){

            if(s.charAt(i)=='{')
                vne=false;

            if(s.charAt(i)=='}' && vne)
                glob++;
        }
        return glob;
    }
    /**
     * Inserts the code for the pressed key at the cursor and redraws. Letters, 0, 1 and
     * parentheses insert themselves. Operator keys insert the codes 3 to 9, and NOT inserts "2",
     * which zamenaNumToSym and printFormulaPole later turn into symbols. No key does anything once
     * the text, cursor included, reaches 65 characters.
     */
    public void onButtonClickAdd(View view){

        if (myText.length()<65) {

            switch (view.getId()) {
                case R.id.buttonA:
                    myText = insertString(myText, "A");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonB:
                    myText = insertString(myText, "B");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonC:
                    myText = insertString(myText, "C");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonD:
                    myText = insertString(myText, "D");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonE:
                    myText = insertString(myText, "E");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonF:
                    myText = insertString(myText, "F");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonG:
                    myText = insertString(myText, "G");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonH:
                    myText = insertString(myText, "H");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonI:
                    myText = insertString(myText, "I");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonJ:
                    myText = insertString(myText, "J");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonK:
                    myText = insertString(myText, "K");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonL:
                    myText = insertString(myText, "L");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonM:
                    myText = insertString(myText, "M");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonN:
                    myText = insertString(myText, "N");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonNot:
                    // NOT is refused when the cursor already sits inside 5 groups, so nesting made
                    // with this key stops at 5 levels.
                    if(maxVloj(myText.toString())<5) {
                        myText = insertString(myText, "2");
                        myBrowser.loadDataWithBaseURL(null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    }
                    break;
                case R.id.buttonO:
                    myText = insertString(myText, "O");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonP:
                    myText = insertString(myText, "P");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonQ:
                    myText = insertString(myText, "Q");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonR:
                    myText = insertString(myText, "R");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonS:
                    myText = insertString(myText, "S");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonShtrih:
                    myText = insertString(myText, "8");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonSkobClose:
                    myText = insertString(myText, ")");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonSkobOpen:
                    myText = insertString(myText, "(");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonStrelka:
                    myText = insertString(myText, "9");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonSum2:
                    myText = insertString(myText, "7");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonT:
                    myText = insertString(myText, "T");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonU:
                    myText = insertString(myText, "U");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonV:
                    myText = insertString(myText, "V");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonW:
                    myText = insertString(myText, "W");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonX:
                    myText = insertString(myText, "X");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonY:
                    myText = insertString(myText, "Y");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonZ:
                    myText = insertString(myText, "Z");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.button0:
                    myText = insertString(myText, "0");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonDiz:
                    myText = insertString(myText, "4");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonEkv:
                    myText = insertString(myText, "6");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonImp:
                    myText = insertString(myText, "5");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.buttonKon:
                    myText = insertString(myText, "3");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
                case R.id.button1:
                    myText = insertString(myText, "1");
                    myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    break;
            }
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Clears the platform's private sHasPermanentMenuKey flag by reflection, so the action bar
        // shows its overflow menu even on devices with a hardware menu key. Any exception, such as
        // the field not existing, is caught and ignored.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {}

        // The title depends on the app_name string resource.
        if(getResources().getString(R.string.app_name).equals("eXpimal free"))
            getSupportActionBar().setTitle("eXpimal free");
        else
            getSupportActionBar().setTitle("eXpimal - discrete math");

        // Restores the text saved in onPause under "mystroka". If nothing was saved, the editor
        // starts with only the cursor.
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        String myStr = preferences.getString("mystroka", "]");
        myText.setLength(0);
        myText.append(myStr);

        ((Button)findViewById(R.id.buttonNot)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonNot)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonKon)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonKon)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonDiz)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonDiz)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonImp)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonImp)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonEkv)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonEkv)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonSum2)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonSum2)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonShtrih)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonStrelka)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonStrelka)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonSkobOpen)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonSkobClose)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonLeft)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonLeft)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonRight)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonRight)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonBack)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonBack)).setTransformationMethod(null);
        ((Button)findViewById(R.id.buttonDelete)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonDelete)).setTransformationMethod(null);

        ((Button)findViewById(R.id.buttonA)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonB)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonC)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonD)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonE)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonF)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonG)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonH)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonI)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonJ)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonK)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonL)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonM)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonN)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonO)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonP)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonQ)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonR)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonS)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonT)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonU)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonV)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonW)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonX)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonY)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.buttonZ)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.button0)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        ((Button)findViewById(R.id.button1)).setTypeface(Typeface.createFromAsset(getAssets(),"fonts/myfont.ttf"));
        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics ();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;

        int longerSide = width > height ? width : height;
        // FONT_SIZE is the longer screen side in density-independent pixels, divided by 30. A
        // 1920-pixel side at density 3 gives 640 / 30, about 21.3.
        FONT_SIZE = (longerSide/getResources().getDisplayMetrics().density)/30;

        ((Button)findViewById(R.id.buttonLeft)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonRight)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonBack)).setTextSize(FONT_SIZE+1);
        ((Button)findViewById(R.id.buttonDelete)).setTextSize(FONT_SIZE+1);
        ((Button)findViewById(R.id.buttonNot)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonKon)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonDiz)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonImp)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonEkv)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonSum2)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonShtrih)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonStrelka)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonSkobOpen)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonSkobClose)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonQ)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonW)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonE)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonR)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonT)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonY)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonU)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonI)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonO)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonP)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonA)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonS)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonD)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonF)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonG)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonH)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonJ)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonK)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonL)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.button1)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonZ)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonX)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonC)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonV)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonB)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonN)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.buttonM)).setTextSize(FONT_SIZE);
        ((Button)findViewById(R.id.button0)).setTextSize(FONT_SIZE);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Updated on every start, so getInstance returns the activity that started most recently.
        singleton = this;

        // The flags are parsed from string values in the default shared preferences, with "0" when
        // a key is missing. FlagNot and FlagLog are fixed at 0 whatever is stored.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        FlagNot = 0;
        FlagKon = Integer.parseInt(sharedPreferences.getString("list_Kon", "0"));
        FlagDiz = Integer.parseInt(sharedPreferences.getString("list_Diz", "0"));
        FlagEkv = Integer.parseInt(sharedPreferences.getString("list_Ekv", "0"));
        FlagLog = 0;

        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        // All five flags are copied into this activity's private preferences and written
        // synchronously with commit.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("FlagNot", FlagNot);
        editor.putInt("FlagKon", FlagKon);
        editor.putInt("FlagDiz", FlagDiz);
        editor.putInt("FlagEkv", FlagEkv);
        editor.putInt("FlagLog", FlagLog);
        editor.commit();

        // Text written for another NOT mode is discarded. With FlagNot 0, any digit 2 resets it to
        // the bare cursor; in modes 1 and 2, any '{' does. The NOT button label follows the mode.
        if(FlagNot==0){
            ((Button)findViewById(R.id.buttonNot)).setText("NOT");
            if(myText.toString().matches(".*2.*")) {
                myText.setLength(0);
                myText.append("]");
            }
        }
        if(FlagNot==1){
            ((Button)findViewById(R.id.buttonNot)).setText("a");
            if(myText.toString().matches(".*\\{.*")) {
                myText.setLength(0);
                myText.append("]");
            }
        }
        if(FlagNot==2){
            ((Button)findViewById(R.id.buttonNot)).setText("!");
            if(myText.toString().matches(".*\\{.*")) {
                myText.setLength(0);
                myText.append("]");
            }
        }

        // The button labels use the same letters that printFormulaPole substitutes for each flag
        // value. In the asset font, the keys therefore match the formula.
        if(FlagKon==0)
            ((Button)findViewById(R.id.buttonKon)).setText("b");

        if(FlagKon==1)
            ((Button)findViewById(R.id.buttonKon)).setText("k");

        if(FlagKon==2)
            ((Button)findViewById(R.id.buttonKon)).setText("m");

        if(FlagKon==3)
            ((Button)findViewById(R.id.buttonKon)).setText("p");

        if(FlagDiz==0)
            ((Button)findViewById(R.id.buttonDiz)).setText("c");
        else
            ((Button)findViewById(R.id.buttonDiz)).setText("l");

        if(FlagEkv==0)
            ((Button)findViewById(R.id.buttonEkv)).setText("~");
        else
            ((Button)findViewById(R.id.buttonEkv)).setText("j");

        myBrowser=findViewById(R.id.webView);
        myBrowser.setVerticalScrollBarEnabled(false);
        myBrowser.setHorizontalScrollBarEnabled(false);
        // Tracks press, drag and release in fingerState, but always returns false, so the WebView
        // still receives and handles every touch itself.
        myBrowser.setOnTouchListener(new View.OnTouchListener() {
            private int fingerState = FINGER_RELEASED;
            @Override
            public boolean onTouch (View v, MotionEvent e){

                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (fingerState == FINGER_RELEASED) fingerState = FINGER_TOUCHED;
                        else fingerState = FINGER_UNDEFINED;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (fingerState != FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                        } else if (fingerState == FINGER_DRAGGING) {
                            fingerState = FINGER_RELEASED;
                        } else {
                            fingerState = FINGER_UNDEFINED;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (fingerState == FINGER_TOUCHED || fingerState == FINGER_DRAGGING)
                            fingerState = FINGER_DRAGGING;
                        else
                            fingerState = FINGER_UNDEFINED;
                        break;
                    default:
                        fingerState = FINGER_UNDEFINED;
                }
                return false;
            }
            public final static int FINGER_RELEASED = 0;
            public final static int FINGER_TOUCHED = 1;
            public final static int FINGER_DRAGGING = 2;
            public final static int FINGER_UNDEFINED = 3;
        }
        );

        WebSettings settings = myBrowser.getSettings();
        // JavaScript must be on for the cells' onClick handlers and the blink script. The
        // interface registered as "test" is the object those handlers call.
        settings.setJavaScriptEnabled(true);
        MyJavaInterface myJavaInterface = new MyJavaInterface();
        myBrowser.addJavascriptInterface(myJavaInterface, "test");
        settings.setDefaultTextEncodingName("utf-8");
        // The first render happens here rather than in onCreate, after the flags have been
        // reloaded and the text possibly reset.
        myBrowser.loadDataWithBaseURL (null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
    }
    @Override
    protected void onPause() {
        super.onPause();
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // The text is saved together with its cursor, so the cursor position survives too.
        editor.putString("mystroka", myText.toString());
        editor.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    boolean mIsMenuFirstClick = true;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first hardware menu key press invalidates the options menu, which makes
        // onPrepareOptionsMenu run again before the menu opens.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (mIsMenuFirstClick) {
                mIsMenuFirstClick = false;
                supportInvalidateOptionsMenu();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public boolean onPrepareOptionsMenu (Menu menu){

        // The cursor and the 'z' padding are stripped before the text is classified. Items are
        // enabled by position, so these branches depend on menu_main holding at least eight items
        // in a fixed order.
        String formula = myText.toString();
        formula = formula.replace("]", "");
        formula = formula.replace("z", "");

        // There are three cases, checked in order. First, text that myFunc.onlyDigits accepts.
        // Second, text containing a 0 or 1 anywhere, even mixed with letters. Third, everything
        // else, which enables all eight items.
        if(myFunc.onlyDigits(formula)){
            menu.getItem(0).setEnabled(false);
            menu.getItem(1).setEnabled(false);
            menu.getItem(2).setEnabled(true);
            menu.getItem(3).setEnabled(false);
            menu.getItem(4).setEnabled(true);
            menu.getItem(5).setEnabled(false);
            menu.getItem(6).setEnabled(false);
            menu.getItem(7).setEnabled(true);
        } else if (formula.matches("^.*[01].*$")) {
            menu.getItem(0).setEnabled(false);
            menu.getItem(1).setEnabled(false);
            menu.getItem(2).setEnabled(false);
            menu.getItem(3).setEnabled(false);
            menu.getItem(4).setEnabled(false);
            menu.getItem(5).setEnabled(true);
            menu.getItem(6).setEnabled(false);
            menu.getItem(7).setEnabled(false);
        } else{
            menu.getItem(0).setEnabled(true);
            menu.getItem(1).setEnabled(true);
            menu.getItem(2).setEnabled(true);
            menu.getItem(3).setEnabled(true);
            menu.getItem(4).setEnabled(true);
            menu.getItem(5).setEnabled(true);
            menu.getItem(6).setEnabled(true);
            menu.getItem(7).setEnabled(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The check runs for every selected item, including settings, help and about, which ignore
        // its result. For the computing actions, an empty message from proverka lets the action go
        // ahead, and any other message is shown by ShowDialogError.
        String formula = functions.zamenaSymToNum(myText);
        String myError = myFunc.proverka(formula, 6, id);
        switch (id){

            case R.id.setting:
                startActivity(new Intent(this, PrefActivity.class));
                return true;
            case R.id.help:
                startActivity(new Intent(this, HelpActivity.class));
                return true;
            case R.id.about:
                // showDialog is the managed dialog API. The dialog is created once, through
                // onCreateDialog with DIALOG_EXIT.
                showDialog(DIALOG_EXIT);
                return true;
            // action_ls, action_sk, action_uf_podrobno and action_mak only open ShowDialog when
            // the check passes. action_kk, action_pz, action_ss, action_ti and action_uf_kratko
            // each start a new task, with modes 3, 1, 2, 0 and 4.
            case R.id.action_ls:{
                if(myError.equals("")){

                    ShowDialog();
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
            case R.id.action_kk:{
                if(myError.equals("")){

                    myAsTask = new myAsyncTask();
                    myAsTask.execute(3);
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
            case R.id.action_pz:{
                if(myError.equals("")){

                    myAsTask = new myAsyncTask();
                    myAsTask.execute(1);
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
            case R.id.action_ss:{
                if(myError.equals("")){

                    myAsTask = new myAsyncTask();
                    myAsTask.execute(2);
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
            case R.id.action_ti:{
                if(myError.equals("")){

                    myAsTask = new myAsyncTask();
                    myAsTask.execute(0);
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
            case R.id.action_sk:{
                if(myError.equals("")){

                    ShowDialog();
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
            case R.id.action_uf_kratko:{
                if(myError.equals("")){

                    myAsTask = new myAsyncTask();
                    myAsTask.execute(4);
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
            case R.id.action_uf_podrobno:{
                if(myError.equals("")){

                    ShowDialog();
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
            case R.id.action_mak:{
                if(myError.equals("")){

                    ShowDialog();
                } else {
                    ShowDialogError(myError);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void ShowDialogError(String errorMessage){
        // Locks the orientation while this non-cancelable error dialog is open. Its only button
        // releases the lock and closes the dialog, and the search key is consumed as in the
        // progress dialog.
        new LockOrientation(MainActivity.this).lock();
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getInstance().getString(R.string.errore_string1))
                .setMessage(errorMessage)
                .setCancelable(false)
                .setNegativeButton(getInstance().getString(R.string.errore_string2),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                dialog.cancel();
                            }
                        });

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                     @Override
                                     public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                         if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                                             return true;
                                         }
                                         return false;
                                     }
                                 }
        );

        AlertDialog alert = builder.create();
        alert.show();
    }
    @SuppressLint("SourceLockedOrientationActivity")
    public void ShowDialog(){
        // Works like ShowDialogError but adds a second button. That button opens a store details
        // page through the market scheme, and falls back to the web page when no activity can
        // handle the scheme.
        new LockOrientation(MainActivity.this).lock();
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
        builder.setTitle(getInstance().getString(R.string.textVarningDM))
                .setMessage(getInstance().getString(R.string.textAllDM))
                .setCancelable(false)
                .setNegativeButton(getInstance().getString(R.string.textNegativeButtonDM),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                dialog.cancel();
                            }
                        })

                .setPositiveButton(getInstance().getString(R.string.textPozitiveButtonDM),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                            dialog.cancel();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ru.galvitia.maxim.eXpimalpro")));
                            }
                            catch (ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ru.galvitia.maxim.eXpimalpro")));
                            }
                        }
                    });

        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                     @Override
                                     public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                         if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                                             return true;
                                         }
                                         return false;
                                     }
                                 }
        );

        AlertDialog alert = builder.create();
        alert.show();
    }

    DialogInterface.OnClickListener myClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case Dialog.BUTTON_POSITIVE:
                    break;
            }
        }
    };
    @Override
    protected Dialog onCreateDialog(int id) {
            // The about dialog. The managed showDialog keeps it across recreation.
            if (id == DIALOG_EXIT) {
                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                if(getResources().getString(R.string.app_name).equals("eXpimal free")) {
                    adb.setTitle("eXpimal free");
                    adb.setMessage("Version 1.8.2" +
                            "\n" +
                            "\n"+
                            "Oleg Sorokin" +
                            "\n" +
                            "\n" +
                            "All rights reserved.");
                } else {
                    adb.setTitle("eXpimal - discrete math");
                    adb.setMessage("Version 1.8.2" +
                            "\n" +
                            "\n"+
                            "Oleg Sorokin" +
                            "\n" +
                            "\n" +
                            "All rights reserved.");
                }
                // The about dialog closes only through its OK button, since it is not cancelable
                // and the search key is consumed.
                adb.setIcon(android.R.drawable.ic_dialog_info);
                adb.setNeutralButton("OK", myClickListener);
                adb.setCancelable(false);
                adb.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                             @Override
                                             public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                                 if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {
                                                     return true;
                                                 }
                                                 return false;
                                             }
                                         }
                );
                return adb.create();
            }
            return super.onCreateDialog(id);
    }

    /**
     * The object registered as "test" in onStart. Page cells call getGreeting with the cellIndex
     * that printFormulaPole gave them.
     */
    private class MyJavaInterface {
        @JavascriptInterface
        public void getGreeting(final int cellIndex) {

            // JavaScript interface calls arrive off the UI thread, so the work on myText and
            // myBrowser is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int position = cellIndex;

                    // Converts the clicked cell index back to a text position. Each brace before
                    // that position shifts it by one, because braces have no cells; the 'z' cell
                    // that pads an empty "{}" has no text position and shifts it back.
                    for (int i=0; i<myText.length(); ++i){
                        if((myText.charAt(i)=='{' || myText.charAt(i)=='}') && i<position)
                            position++;
                        if(i>0 && myText.charAt(i)=='}' && myText.charAt(i-1)=='{' && i<position)
                            position--;
                    }
                    // The old cursor is removed before the new one is inserted, so there is only
                    // ever one ']'. The position refers to the text with the old cursor still
                    // counted as a cell.
                    String withoutCursor=myText.toString().replace("]","");
                    myText.setLength(0);
                    myText.append(withoutCursor);

                    // A position past the end of the cursor-free text puts the cursor last instead
                    // of failing the insert.
                    if(position>myText.length())
                        myText.append("]");
                    else
                        myText.insert(position,"]");

                    // The page is redrawn so the blinking marker moves to the new cursor position
                    // and the anchor script scrolls to it.
                    myBrowser.loadDataWithBaseURL(null, printFormulaPole(myText, FlagKon, FlagDiz, FlagEkv, FlagNot).toString(), "text/html", "en_US", "null");
                    myBrowser.requestLayout();
                }
            });
        }
    }
}
