/*
 * Shows a help page in a WebView: onCreate sets up the view, picks the Russian or the default HTML
 * asset by the device language, and loads the text returned by getStringFromAssetFile with no base
 * URL.
 */
package ru.galvitia.maxim.eXpimal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public class HelpActivity extends AppCompatActivity {
    private WebView myBrowser1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        myBrowser1 = findViewById(R.id.webViewHelp);
        myBrowser1.setVerticalScrollBarEnabled(true);
        myBrowser1.setHorizontalScrollBarEnabled(false);

        // The listener consumes every long click by returning true, and setLongClickable(false)
        // below turns long pressing off as well, so a long press on the page does nothing further.
        myBrowser1.setOnLongClickListener(new View.OnLongClickListener() {
            // отключаем длинный клик
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });

        myBrowser1.setLongClickable(false);

        // включаем поддержку javascript
        WebSettings webSettings1 = myBrowser1.getSettings();
        webSettings1.setJavaScriptEnabled(true);

        // включаем поддержку кнопок масштабирования в WebView
        webSettings1.setBuiltInZoomControls(true);

        // Настройка кодировки
        webSettings1.setDefaultTextEncodingName("utf-8");

        // Only the language code is compared, so every Russian locale, such as ru_RU, gets
        // index_ru.html and any other language gets index.html.
        if (Locale.getDefault().getLanguage().equals("ru")) {
            myBrowser1.loadDataWithBaseURL(null, getStringFromAssetFile("pages/index_ru.html"), "text/html", "utf-8", "null");
        } else {
            myBrowser1.loadDataWithBaseURL(null, getStringFromAssetFile("pages/index.html"), "text/html", "utf-8", "null");
        }

    }

    /**
     * Reads the asset with a single read call into a buffer sized by available(), then decodes the
     * bytes with the platform default charset.
     */
    String getStringFromAssetFile(String fileName) {
        InputStream inputStream;
        byte[] buffer = null;
        try {
            inputStream = getAssets().open(fileName);
            buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(buffer);
    }
}
