/*
 * Resolves a video page to its playable address. onCreate reads the page address from the
 * videoLink extra and starts an AsyncTask that downloads the page with Jsoup. The task takes the
 * src of the iframe inside the first default-paragraph block, then hands that address to another
 * app or shows a not-found message. The activity finishes in every outcome, so it stays on screen
 * only while the lookup runs.
 */
package com.obtetro.karate.shookan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obtetro.karate.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class ShotokanVideoPlayerActivity extends Activity {

    String link;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shotokan_video_player);
        link = getIntent().getStringExtra("videoLink");
        new ReadShotokanVideoLink().execute();

    }

    public class ReadShotokanVideoLink extends AsyncTask<Void, Void, Void> {

        private ProgressBar progressBar;
        /**
         * Starts empty and stays empty when the download fails or no matching block exists, and
         * onPostExecute treats that as not found.
         */
        String videoSrc = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = findViewById(R.id.shotokan_load_video_link_progress);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Document doc = Jsoup.connect(link).get();
                // Only the first matching block is searched; if it holds no iframe with a src,
                // attr returns an empty string.
                Element element = doc.select("div[class=default-paragraph]").first();
                videoSrc = element == null ? "" : element.select("iframe[src]").attr("src");
                System.out.println(videoSrc);
            }catch (IOException e) {
                // The failure is only logged, so videoSrc keeps its empty value.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // ACTION_VIEW lets any app that handles a found address play it (an empty one is only
            // reported); finish() then drops this screen from the back stack.
            if (videoSrc.isEmpty()) {
                Toast.makeText(ShotokanVideoPlayerActivity.this, R.string.video_not_found, Toast.LENGTH_LONG).show();
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoSrc)));
            }
            finish();
        }
    }
}
