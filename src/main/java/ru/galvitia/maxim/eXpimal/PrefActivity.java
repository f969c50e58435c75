/*
 * Preference screen built from R.xml.pref that watches two list preferences, list_Not and
 * list_Log, for certain values. When list_Not becomes "1" or "2", or list_Log becomes "0" or "1",
 * the screen first fixes its current orientation through the inner LockOrientation class, then
 * shows a non-cancelable dialog offering the pro edition. Each dialog button releases the
 * orientation lock before the dialog closes. Every path of both listeners returns false, so the
 * chosen value is never stored and each list keeps its previous setting. Dialog texts are read
 * through MainActivity.getInstance(), so that shared instance must exist whenever a change fires.
 */
package ru.galvitia.maxim.eXpimal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.Surface;

public class PrefActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The preferences must be inflated before findPreference runs, otherwise the "list_Not"
        // and "list_Log" keys are not found and findPreference returns null.
        addPreferencesFromResource(R.xml.pref);
        findPreference("list_Not").setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Only the values "1" and "2" bring up the offer; any other choice skips
                        // to the final return false and is dropped without a dialog.
                        if (newValue.equals("1") || newValue.equals("2")) {

                            // The screen is locked before the dialog appears so it cannot rotate
                            // while the dialog is up; the lock lasts until one of the two buttons
                            // resets it.
                            new LockOrientation(PrefActivity.this).lock();

                            AlertDialog.Builder builder = new AlertDialog.Builder(PrefActivity.this);
                            // Because setCancelable(false) stops back presses and outside taps
                            // from dismissing the dialog, the two buttons are the way out, and
                            // both of them release the orientation lock.
                            builder.setTitle(MainActivity.getInstance().getString(R.string.textVarningDM)).setMessage(MainActivity.getInstance().getString(R.string.textAllDM))
                                    .setCancelable(false)
                                    .setNegativeButton(MainActivity.getInstance().getString(R.string.textNegativeButtonDM),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    // SCREEN_ORIENTATION_UNSPECIFIED lets the system
                                                    // choose the orientation again and undoes what
                                                    // LockOrientation.lock() requested.
                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                                    dialog.cancel();
                                                }
                                            })
                                    .setPositiveButton(MainActivity.getInstance().getString(R.string.textPozitiveButtonDM),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                                                    dialog.cancel();
                                                    // The market URI is tried first; if no installed app
                                                    // handles it, ActivityNotFoundException is caught
                                                    // and the same listing is opened as an https page
                                                    // instead.
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                                Uri.parse("market://details?id=ru.galvitia.maxim.eXpimalpro")));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                                Uri.parse("https://play.google.com/store/apps/details?id=ru.galvitia.maxim.eXpimalpro")));
                                                    }
                                                }
                                            });
                            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    // Only the first press of the search key is swallowed; repeats
                                    // and every other key return false and get the dialog's normal
                                    // handling.
                                    if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {

                                        return true; // Ignore search button
                                    }
                                    return false;
                                }
                            }).show();

                            // Returning false rejects the change even after the dialog is shown,
                            // so the previously selected entry stays selected.
                            return false;
                        }
                        return false;
                    }
                });
        // Same flow as list_Not, except that here the values that bring up the offer are "0" and
        // "1".
        findPreference("list_Log").setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (newValue.equals("0") || newValue.equals("1")) {

                            new LockOrientation(PrefActivity.this).lock();

                            AlertDialog.Builder builder = new AlertDialog.Builder(PrefActivity.this);
                            builder.setTitle(MainActivity.getInstance().getString(R.string.textVarningDM)).setMessage(MainActivity.getInstance().getString(R.string.textAllDM))
                                    .setCancelable(false)
                                    .setNegativeButton(MainActivity.getInstance().getString(R.string.textNegativeButtonDM),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                                    dialog.cancel();
                                                }
                                            })
                                    .setPositiveButton(MainActivity.getInstance().getString(R.string.textPozitiveButtonDM),
                                            new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                                                    dialog.cancel();
                                                    try {
                                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                                Uri.parse("market://details?id=ru.galvitia.maxim.eXpimalpro")));
                                                    } catch (ActivityNotFoundException anfe) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                                Uri.parse("https://play.google.com/store/apps/details?id=ru.galvitia.maxim.eXpimalpro")));
                                                    }
                                                }
                                            });
                            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface arg0, int keyCode,
                                                     KeyEvent event) {
                                    if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getRepeatCount() == 0) {

                                        return true;
                                    }
                                    return false;
                                }
                            }).show();

                            return false;
                        }
                        return false;
                    }
                });
    }
    // Класс, проверяющий текущую ориентацию экрана, и лочащий её в зависимости
    // от этого.
    public class LockOrientation {
        // Ссылка на текущую Activity
        Activity act;

        // Конструктор
        public LockOrientation(Activity act) {
            // act is the activity whose configuration lock() reads and whose requested orientation
            // it sets; in both listeners above it is the enclosing PrefActivity.
            this.act = act;
        }

        // Метод проверки ориентации,
        // и последующей блокировки
        @SuppressLint("InlinedApi")
        public void lock() {
            // Получаем актуальную ориентацию
            int getOrient = act.getResources().getConfiguration().orientation;
            // Определяем тип ориентации
            switch (getOrient) {
                // For portrait, rotation 90 or 180 locks reverse portrait and rotation 0 or 270
                // locks normal portrait; for example, a phone held upside down reports
                // ROTATION_180 and is kept upside down.
                case Configuration.ORIENTATION_PORTRAIT:
                    // On releases older than FROYO only the plain lock is used, while the rotation
                    // check and the reverse constants run on FROYO and later, which is what the
                    // InlinedApi suppression on lock() covers.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
                        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180) {
                            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        } else {
                            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    }
                    break;
                // For landscape, rotation 0 or 90 locks normal landscape and rotation 180 or 270
                // locks reverse landscape; for example, a device turned to ROTATION_270 gets
                // SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
                case Configuration.ORIENTATION_LANDSCAPE:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                        act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        int rotation = act.getWindowManager().getDefaultDisplay().getRotation();
                        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        } else {
                            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        }
                    }
                    // Any orientation value other than portrait or landscape matches neither case,
                    // and lock() then leaves the requested orientation unchanged.
                    break;
            }
        }
    }
}
