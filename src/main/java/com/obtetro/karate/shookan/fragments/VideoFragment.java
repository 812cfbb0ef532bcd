/*
 * Lists Shotokan videos scraped from a web page. getInstance stores a context and a tab title.
 * onCreateView inflates the layout into the inherited view field and then starts
 * ReadShotokanVideo. That task shows the progress bar, turns each list item of the video lists
 * into a NewsDTO on a worker thread, then hides the bar and binds the items through
 * ShotokanVideoAdapter. Because the task uses the fragment's view field, the view has to be
 * inflated before execute is called.
 */
package com.obtetro.karate.shookan.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obtetro.karate.R;
import com.obtetro.karate.main.NewsDTO;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;
import com.obtetro.karate.shookan.adapters.ShotokanVideoAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class VideoFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_shotokan_video;

    RecyclerView rv;

    /**
     * Factory that stores the given context and reads the tab title from a string resource, so the
     * context must not be null. The argument Bundle is left empty.
     */
    public static VideoFragment getInstance(Context context) {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        fragment.setContext(context);
        fragment.setTitle(context.getString(R.string.tab_shotokan_video));
        return fragment;
    }


    public VideoFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Has to be assigned before execute, because onPreExecute runs synchronously inside
        // execute and finds the progress bar in this view.
        view = inflater.inflate(LAYOUT, container, false);

        new ReadShotokanVideo(context, rv).execute();

        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Non-static inner class so its callbacks can reach the fragment's view field. The list it
     * fills in doInBackground is read in onPostExecute.
     */
    public class ReadShotokanVideo extends AsyncTask<Void, Void, Void> {
        private String Url = "http://karate.ru";
        private ArrayList<NewsDTO> news;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;

        private Context context;

        ReadShotokanVideo(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.shotokan_video_progress);
            assert progressBar != null;
            progressBar.setVisibility(View.VISIBLE);

        }

        protected Void doInBackground(Void... params) {

            // Created before the request so onPostExecute still gets a list when an IOException,
            // including a timeout after 10000 ms (10 s), is caught and printed.
            news = new ArrayList<>();

            try {
                Connection con = Jsoup.connect("http://karate.ru/shotokan/style/video/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                        .timeout(10000);
                // This request only supplies the status. con.get() fetches the page again and
                // parses it.
                Connection.Response resp = con.execute();

                if (resp.statusCode() == 200) {
                    Document document = con.get();

                    // Matches ul elements whose class is exactly items-category-video. Every li
                    // inside them becomes one item, so two such lists with 3 and 4 entries give 7
                    // items in page order.
                    for (Element el : document.select("ul[class=items-category-video]")) {
                        for (Element ell : el.select("li")) {

                            NewsDTO item = new NewsDTO();
                            String urlImg = ell.select("a img[src]").attr("src");
                            String title = ell.select(".title-video").text();
                            String date = ell.select(".option-info-video").text();

                            // The href of the first anchor in the li. The prefix turns a relative
                            // path such as /shotokan/style/video/ into a full link.
                            String url = ell.getElementsByTag("a").attr("href");

                            String detailUrl = Url + url;

                            item.setVideoImageLink(Url + urlImg);
                            item.setVideoTitle(title);
                            item.setShotokanVideoLink(detailUrl);
                            item.setDate(date);
                            news.add(item);

                        }
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressBar.setVisibility(View.GONE);
            // Runs on the main thread. The RecyclerView is taken from the inflated view here,
            // replacing the constructor's reference, and a LinearLayoutManager lays the items out
            // vertically.
            ShotokanVideoAdapter shotokanVideoAdapter = new ShotokanVideoAdapter(context, news);
            recyclerView = view.findViewById(R.id.recycler_shotokan_video_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(shotokanVideoAdapter);

        }
    }
}
