/*
 * Shows a scrolling list of events scraped from a web listing page. getInstance creates the
 * fragment with its context and tab title, and onCreateView inflates the layout and launches
 * ReadShotokanIvents. The task shows a progress bar, fetches and parses the page on a worker
 * thread into NewsDTO objects whose event fields are filled, and then hides the bar and hands the
 * list to ShotokanIventsAdapter on a RecyclerView. Both UI callbacks find their widgets through
 * the fragment's view field, which must already hold the inflated layout.
 */
package com.obtetro.karate.kiokushin.fragments;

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
import com.obtetro.karate.kiokushin.adapters.ShotokanIventsAdapter;
import com.obtetro.karate.main.NewsDTO;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class IventFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_shotokan_ivent;
    RecyclerView rv;


    /**
     * Static factory: the argument Bundle is empty, and the context is stored directly on the
     * instance so later steps can use it for the adapter and title lookup.
     */
    public static IventFragment getInstance(Context context) {
        Bundle args = new Bundle();
        IventFragment iventFragment = new IventFragment();
        iventFragment.setArguments(args);
        iventFragment.setContext(context);
        iventFragment.setTitle(context.getString(R.string.tab_shotokan_ivent));
        return iventFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate first: execute() calls onPreExecute immediately on this thread, and that method
        // reads view to find the progress bar.
        view = inflater.inflate(LAYOUT, container, false);
        new ReadShotokanIvents(context, rv).execute();


        return view;
    }

    public void setContext(Context context){
        this.context = context;
    }


    /**
     * Non-static so the task can reach the fragment's view. The news list built on the worker
     * thread is read only in onPostExecute, after AsyncTask has handed control back to the UI
     * thread.
     */
    public class ReadShotokanIvents extends AsyncTask<Void, Void, Void>{

        private ArrayList<NewsDTO> news;
        private Context context;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;
        /**
         * Base address prepended to every relative path pulled from the page.
         */
        private String Url = "http://karate.ru";

        ReadShotokanIvents(Context context, RecyclerView recyclerView){
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.shotokan_ivents_progress);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Started fresh each run. Any IOException, including a timeout, leaves it empty, and
            // it is still passed to the adapter.
            news = new ArrayList<>();
            try {
                // Подключаемся к сайту
                Connection con = Jsoup.connect("http://karate.ru/shotokan/style/events/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21").timeout(10 * 1000);
                // Jsoup normally raises an IOException subclass for error statuses, so this test
                // rejects other non-200 codes. con.get() then repeats the request and parses the
                // body of that second response.
                Connection.Response resp = con.execute();
                if (resp.statusCode() == 200) {

                    // HTML
                    Document doc = con.get();
                    // Matches only divs whose class attribute equals exactly node-news, not divs
                    // that carry it alongside other classes.
                    Elements news_ivent = doc.select("div[class=node-news]");
                    for (Element e : news_ivent) {
                        NewsDTO item = new NewsDTO();
                        // attr reads the first matching element's value, and text() joins the text
                        // of all matches with spaces.
                        final String urlImg = e.select("a img[src]").attr("src");
                        final String title = e.select(".title").text();
                        final String date = e.select(".date").text();
                        final String url = e.getElementsByTag("a").attr("href");
                        String detailUrl = Url + url;
                        // Only the event image, title and link plus the date are set. An href of
                        // /a/b/ becomes Url followed by /a/b/, and a block with no link yields the
                        // base address alone.
                        item.setIventImageLink(Url + urlImg);
                        item.setIventTitle(title);
                        item.setIventLink(detailUrl);
                        item.setDate(date);
                        news.add(item);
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
            ShotokanIventsAdapter shotokanIventsAdapter = new ShotokanIventsAdapter(context, news);
            // The RecyclerView is resolved from the inflated layout here, replacing the
            // constructor argument, and then gets a vertical list layout and the adapter.
            recyclerView = view.findViewById(R.id.recycler_shotokan_ivents_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(shotokanIventsAdapter);
        }
    }
}
