/*
 * Fetches the Kyokushin video page in the background and lists each video as a row in a
 * RecyclerView. getInstance builds the fragment with its Context and tab title. onCreateView
 * inflates the layout into the shared view field and then starts ReadKyokushinVideo, whose
 * onPreExecute and onPostExecute both look up widgets in that view. The worker thread walks every
 * video list on the page and every item in it, turning each into a KyokushinVideoDTO with
 * host-prefixed image and detail links. The main thread then gives the collected list to
 * KyokushinVideoAdapter and hides the progress bar.
 */
package com.obtetro.karate.kiokushin.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obtetro.karate.R;
import com.obtetro.karate.kiokushin.adapters.KyokushinVideoAdapter;
import com.obtetro.karate.kiokushin.dto.KyokushinVideoDTO;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class VideoFragment extends AbstractTabFragment {
    private static final String TAG = "myLogs";
    private static final int LAYOUT = R.layout.fragment_kyokushin_video;
    RecyclerView rv;

    public static VideoFragment getInstance(Context context) {
        Bundle args = new Bundle();
        VideoFragment videoFragment = new VideoFragment();
        videoFragment.setArguments(args);
        videoFragment.setContext(context);
        videoFragment.setTitle(context.getString(R.string.tab_shotokan_video));
        return videoFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LAYOUT, container, false);
        // This must come after the inflate: execute calls onPreExecute synchronously, and that
        // method reads view.
        new ReadKyokushinVideo(context, rv).execute();
        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public class ReadKyokushinVideo extends AsyncTask<Void, Void, Void> {
        /**
         * Prepended to the relative src and href values; for example /path/img.jpg becomes this
         * host followed by /path/img.jpg.
         */
        private String Url = "http://karate.ru";
        private ArrayList<KyokushinVideoDTO> news;
        private Context context;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;

        ReadKyokushinVideo(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.kyokushin_video_progress);
            assert progressBar != null;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Created before the try, so the adapter receives an empty list, never null, when the
            // request fails.
            news = new ArrayList<>();
            try {
                Connection con = Jsoup.connect("http://karate.ru/kyokushin/style/video/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                        .timeout(10000);
                Connection.Response resp = con.execute();
                if (resp.statusCode() == 200) {
                    // The page may hold several category lists; items from all of them end up in
                    // one flat list, in page order.
                    Elements videoLists = con.get().select("ul[class=items-category-video]");
                    for (Element el : videoLists) {
                        Elements videoItems = el.select("li");
                        for (Element ell : videoItems) {
                            KyokushinVideoDTO item = new KyokushinVideoDTO();
                            // Takes the src of the first image inside a link in this item; an item
                            // without one yields an empty string, so its image URL is just the
                            // host.
                            String urlImg = ell.select("a img[src]").attr("src");

                            String title = ell.select(".title-video").text();
                            String date = ell.select(".option-info-video").text();

                            String url = ell.getElementsByTag("a").attr("href");
                            String detailUrl = Url + url;
                            // Debug output only; it does not affect what is added to the list.
                            Log.d(TAG, String.valueOf(detailUrl));
                            item.setVideoImageLink(Url + urlImg);
                            item.setVideoTitle(title);
                            item.setKyokushinVideoLink(detailUrl);
                            item.setDate(date);

                                news.add(item);
                            }
                        }
                    }
                } catch(IOException e){
                    e.printStackTrace();
                }
                return null;
            }


            @Override
            protected void onPostExecute (Void aVoid){
                super.onPostExecute(aVoid);
                // Runs on the main thread after doInBackground returns, so touching the views here
                // is allowed.
                progressBar.setVisibility(View.GONE);
                KyokushinVideoAdapter kyokushinVideoAdapter = new KyokushinVideoAdapter(context, news);
                recyclerView = view.findViewById(R.id.recycler_kyokushin_video_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                recyclerView.setAdapter(kyokushinVideoAdapter);
            }
        }
    }
