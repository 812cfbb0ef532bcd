/*
 * Turns a page URL, received in the "videoLink" extra, into a playable video address and hands it
 * off. onCreate stores the URL and starts the nested AsyncTask. The task shows a progress bar,
 * then fetches and parses the page with Jsoup off the main thread. Back on the UI thread it either
 * opens the found address with ACTION_VIEW or shows a toast, and finishes the activity in both
 * cases.
 */
package com.obtetro.karate.kiokushin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obtetro.karate.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class KyokushinVideoPlayerActivity extends Activity {
    /**
     * Set once in onCreate before the task starts; the background task reads it, so it must be
     * assigned before execute() runs.
     */
    String link;
    private static final String TAG = "myLogs";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyokushin_video_player);
        link = getIntent().getStringExtra("videoLink");
        Log.d(TAG,String.valueOf(link));
        new ReadKyokushinVideoLink().execute();
    }
    public class ReadKyokushinVideoLink extends AsyncTask<Void,Void,Void> {
        /**
         * Starts empty, so a failed download or a page without the expected block leaves it empty
         * and onPostExecute takes the toast branch.
         */
        String videoSrc = "";

        private ProgressBar progressBar;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = findViewById(R.id.kyokushin_load_video_link_progress);
            progressBar.setVisibility(ProgressBar.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Takes the embedded iframe source from the page's paragraph block
                Document doc = Jsoup.connect(link).get();
                Element element = doc.select("div[class=default-paragraph]").first();
                // A missing div gives an empty string through the null check, and a div with no
                // iframe also gives one, because Jsoup's attr on a selection that lacks the
                // attribute returns "".
                videoSrc = element == null ? "" : element.select("iframe[src]").attr("src");
                System.out.println(videoSrc);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(ProgressBar.GONE);
            // A found URL goes to whichever app handles ACTION_VIEW (an empty one is only
            // reported), and finish() keeps this loading screen off the back stack.
            if (videoSrc.isEmpty()) {
                Toast.makeText(KyokushinVideoPlayerActivity.this, R.string.video_not_found, Toast.LENGTH_LONG).show();
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoSrc)));
            }
            finish();
        }
    }
}
