/*
 * Shows one news article. The title comes straight from the Intent, while the body is fetched from
 * the link extra, cut down to the part matched by the div selector, rewritten, cleaned and then
 * rendered in a WebView. NewsDetailParse does the fetch on a worker thread and writes htmlText,
 * which its onPostExecute hands to the WebView. onBackPressed also keeps a back-press count in
 * preferences and, when the count is due, opens a chooser before leaving.
 */
package com.obtetro.karate.main;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtetro.karate.R;
import com.obtetro.karate.main.utilites.Util;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;

public class DetailNewsActivity extends AppCompatActivity {
    String link, div, htmlText = "";
    TextView txtTitle;
    String title;
    WebView webDescription;
    int interstitialTrigger;//счётчик нажатий «назад»; на 25-м предлагается список других приложений

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_news);

        title = getIntent().getStringExtra("title");
        link = getIntent().getStringExtra("link");
        div = getIntent().getStringExtra("div");
        // Starting the task before webDescription is assigned works because onPreExecute needs
        // only the progress bar from the content view already set, and onPostExecute cannot run
        // until onCreate has returned.
        new NewsDetailParse().execute();
        webDescription = findViewById(R.id.web_description);
        txtTitle = findViewById(R.id.detail_title);
        txtTitle.setText(title);
        WebSettings webSettings = webDescription.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void onBackPressed() {
        interstitialTrigger = Util.loadIntPreferences(getBaseContext(), "billingPreference", "trigger");
        // Traced from a reset: a stored 1 becomes 2, and so on until 24 becomes 25 after 24
        // presses; the next press, the 25th, opens the chooser and stores 1 again.
        if (interstitialTrigger == 25) {
            startActivity(Intent.createChooser(new Intent(
                            Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")),
                    "Посмотри другие мои приложения"));
            Util.saveIntPreferences(getBaseContext(), "billingPreference", "trigger", 1);
        } else {
            Util.saveIntPreferences(getBaseContext(), "billingPreference", "trigger", interstitialTrigger + 1);
        }
        // Runs in both branches, so the activity closes even as the chooser opens.
        super.onBackPressed();
    }

    public class NewsDetailParse extends AsyncTask<Void, Void, Void> {
        ProgressBar progressBar;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = findViewById(R.id.main_news_progress);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Document doc = Jsoup.connect(link).get();
                // Replaces only at the start of attribute values, which html() writes in double
                // quotes: site paths become absolute, and width="710" height="400" becomes
                // width="350" height="200". Text and absolute links stay as they are.
                String text = doc.select(div).html().replace("=\"/media/images", "=\"http://karate.ru/media/images").replace("=\"/media/files", "=\"http://karate.ru/media/files").replace("=\"/news", "=\"http://karate.ru/news").replace("=\"710\"", "=\"350\"").replace("=\"400\"", "=\"200\"").replace("=\"720\"", "=\"350\"").replace("=\"550\"", "=\"350\"");
                // The relaxed whitelist strips scripts and any tag or attribute outside it; link
                // is the base URI used when judging link attributes.
                htmlText = Jsoup.clean(text, link, Whitelist.relaxed());
            } catch (IOException e) {
                // On failure htmlText keeps its empty initial value, and the WebView then shows a
                // blank page.
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // With a null base URL the page has nothing to resolve relative paths against, so the
            // replacements above turn the site paths into absolute ones.
            webDescription.loadDataWithBaseURL(null, htmlText, "text/html", "en_US", null);
            progressBar.setVisibility(View.GONE);
        }
    }
}
