/*
 * Lists Shotokan events scraped from a web page. getInstance stores a context and a tab title.
 * onCreateView inflates the layout into the inherited view field and then starts
 * ReadShotokanIvents. That task shows the progress bar, parses event blocks into NewsDTO items on
 * a worker thread, then hides the bar and binds the items through ShotokanIventsAdapter. Each item
 * is filled through the event-specific setters (setIventImageLink, setIventTitle, setIventLink)
 * plus setDate, so the adapter reads from those fields.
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
import com.obtetro.karate.shookan.adapters.ShotokanIventsAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class IventFragment extends AbstractTabFragment {

    private static final int LAYOUT = R.layout.fragment_shotokan_ivent;

    RecyclerView rv;

    /**
     * Factory that stores the context and reads the tab title from a string resource, so the
     * context must not be null. The argument Bundle stays empty.
     */
    public static IventFragment getInstance(Context context) {
        Bundle args = new Bundle();
        IventFragment fragment = new IventFragment();
        fragment.setArguments(args);
        fragment.setContext(context);
        fragment.setTitle(context.getString(R.string.tab_shotokan_ivent));
        return fragment;
    }


    public IventFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before execute, because onPreExecute runs synchronously inside execute and
        // finds the progress bar in this view.
        view = inflater.inflate(LAYOUT, container, false);

        new ReadShotokanIvents(context, rv).execute();

        return view;
    }

    public void setContext(Context context) {
        this.context = context;
    }


    /**
     * Inner (non-static) class so it can use the fragment's view field from its callbacks. The
     * news list is written in doInBackground and read only in onPostExecute.
     */
    public class ReadShotokanIvents extends AsyncTask<Void, Void, Void> {
        private String Url = "http://karate.ru";
        private ArrayList<NewsDTO> news;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;

        private Context context;

        ReadShotokanIvents(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.shotokan_ivents_progress);
            progressBar.setVisibility(View.VISIBLE);

        }

        protected Void doInBackground(Void... params) {

            // Created first so the adapter still gets a list when the request throws an
            // IOException. A failure after the 10000 ms timeout is printed and leaves the list
            // empty.
            news = new ArrayList<>();

            try {
                Connection con = Jsoup.connect("http://karate.ru/shotokan/style/eventsa/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                        .timeout(10000);
                // This request reads only the status code. con.get() then requests the page again
                // and parses that response.
                Connection.Response resp = con.execute();

                if (resp.statusCode() == 200) {
                    Document document = con.get();

                    // Matches only divs whose class attribute is exactly node-news. A block
                    // carrying more classes is not picked up.
                    for (Element el : document.select("div[class=node-news]")) {
                        NewsDTO item = new NewsDTO();

                        String urlImg = el.select("a img[src]").attr("src");
                        String title = el.select(".title").text();
                        String date = el.select(".date").text();
                        // Takes the href of the first anchor that has one. The prefix is put in
                        // front to form the full event link, for example prefix plus
                        // /shotokan/style/eventsa/ for a relative path.
                        String url = el.getElementsByTag("a").attr("href");
                        String detailUrl = Url + url;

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
            // Runs on the main thread once parsing ends. The list is bound in document order, with
            // a LinearLayoutManager giving a vertical layout.
            ShotokanIventsAdapter shotokanIventsAdapter = new ShotokanIventsAdapter(context, news);
            // The RecyclerView is looked up here from the inflated view, replacing whatever
            // reference the constructor received.
            recyclerView = view.findViewById(R.id.recycler_shotokan_ivents_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(shotokanIventsAdapter);

        }
    }
}
