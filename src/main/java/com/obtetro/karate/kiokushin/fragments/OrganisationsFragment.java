/*
 * Scrapes the site's organisations page in the background and shows each organisation as a row in
 * a RecyclerView. getInstance stores the Context and tab title. onCreateView inflates the layout
 * into the shared view field and starts ReadShotokanOrganisations, and that inner task reads the
 * same view to find its progress bar and list. doInBackground builds a list of NewsDTO on a worker
 * thread, and onPostExecute hands it to ShotokanOrganisationsAdapter on the main thread. A network
 * failure leaves the list empty rather than null.
 */
package com.obtetro.karate.kiokushin.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.obtetro.karate.R;
import com.obtetro.karate.kiokushin.adapters.ShotokanOrganisationsAdapter;
import com.obtetro.karate.main.NewsDTO;
import com.obtetro.karate.main_event.adapters.AbstractTabFragment;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class OrganisationsFragment extends AbstractTabFragment {
    private static final String TAG = "myLogs";
    private static final int LAYOUT = R.layout.fragment_shotokan_organisations;
    RecyclerView rv;

    /**
     * The Bundle carries no arguments, and context must be non-null because the title is read from
     * its string resources before the fragment is attached.
     */
    public static OrganisationsFragment getInstance(Context context) {
        Bundle args = new Bundle();
        OrganisationsFragment organisationsFragment = new OrganisationsFragment();
        organisationsFragment.setArguments(args);
        organisationsFragment.setContext(context);
        organisationsFragment.setTitle(context.getString(R.string.tab_shotokan_organisations));
        return organisationsFragment;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(LAYOUT, container, false);
        // The task starts only after view is assigned, because execute runs onPreExecute at once
        // on this thread and that method looks up the progress bar in view.
        new ReadShotokanOrganisations(context, rv).execute();
        return view;
    }


    public class ReadShotokanOrganisations extends AsyncTask<Void, Void, Void> {
        /**
         * Host prefix joined onto the site-relative image and link paths scraped below.
         */
        private String Url = "http://karate.ru";
        private ArrayList<NewsDTO> article;
        private Context context;
        private RecyclerView recyclerView;
        private ProgressBar progressBar;

        ReadShotokanOrganisations(Context context, RecyclerView recyclerView) {
            this.context = context;
            this.recyclerView = recyclerView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.shotokan_organisations_progress);
            assert progressBar != null;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            article = new ArrayList<>();
            try {
                Connection con = Jsoup.connect("http://karate.ru/shotokan/style/organizations/")
                        .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                        .timeout(10000);
                // With Jsoup's defaults an error status throws HttpStatusException, which is an
                // IOException and so lands in the catch; any other non-200 reply simply adds no
                // items.
                Connection.Response resp = con.execute();
                if (resp.statusCode() == 200) {
                    // The attribute selector matches only elements whose class attribute is
                    // exactly "node active" in that order, not every element that carries the
                    // class node.
                    Elements organisations = con.get().select("div[class=node active]");
                    for (Element el : organisations) {
                        NewsDTO item = new NewsDTO();
                        String urlImg = el.select(".logo").attr("src");
                        String title = el.select(".name").text();
                        String date = el.select(".progress-org").text();
                        // attr on an Elements list returns the href of the first link in the block
                        // that has one, or an empty string, in which case detailUrl is just the
                        // host prefix.
                        String url = el.getElementsByTag("a").attr("href");
                        String detailUrl = Url + url;

                        item.setOrganisationsImgUrl(Url + urlImg);
                        item.setOrganisationsTitle(title);
                        item.setOrganisationsLink(detailUrl);
                        item.setOrganisationsDate(date);
                        article.add(item);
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
            ShotokanOrganisationsAdapter shotokanOrganisationsAdapter = new ShotokanOrganisationsAdapter(context, article);
            progressBar.setVisibility(View.GONE);
            // The RecyclerView is looked up here from the inflated view, so whatever was passed to
            // the constructor is replaced before use.
            recyclerView = view.findViewById(R.id.recycler_shotokan_organisations_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(shotokanOrganisationsAdapter);
        }
    }
}
