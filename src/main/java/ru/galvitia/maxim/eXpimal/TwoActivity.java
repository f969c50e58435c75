/*
 * Displays HTML text in a WebView under a banner ad: onCreate starts the mobile ads SDK, requests
 * a banner, sets the action bar title by edition, and loads the static myString as the page
 * content.
 */
package ru.galvitia.maxim.eXpimal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// Назначение активити 2: отображение HTML-текста из myString
public class TwoActivity extends AppCompatActivity {
    /**
     * Because this field is static, every instance shares it, and onCreate shows whatever text it
     * holds at the moment the activity is created.
     */
    static String myString;
    boolean FLAG = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_two);

        // Подгрузка баннера
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // -----------------------Бар-----------------------------------
        // Заголовок зависит от версии приложения
        if (this.getResources().getString(R.string.app_name).equals("eXpimal free")) {
            getSupportActionBar().setTitle("eXpimal free");
        } else {
            getSupportActionBar().setTitle("eXpimal - discrete math");
        }

        // Настройка ВебВью
        WebView myBrowser = findViewById(R.id.webView4);

        // длинный тап
        myBrowser.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        // убираем возможность вызвать контекстное меню долгим нажатием
        myBrowser.setLongClickable(false);

        // включаем поддержку javascript
        WebSettings webSettings = myBrowser.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // включаем поддержку кнопок масштабирования в WebView
        webSettings.setBuiltInZoomControls(true);

        // Настройка кодировки
        webSettings.setDefaultTextEncodingName("utf-8");

        // Вставка текста
        myBrowser.loadDataWithBaseURL(null, myString, "text/html", "en_US", "null");
    }
}
