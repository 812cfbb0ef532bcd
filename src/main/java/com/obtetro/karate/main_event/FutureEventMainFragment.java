/*
 * Builds the future-events tab. A static factory creates the fragment, and onCreateView inflates
 * the layout and starts an inner AsyncTask. That task scrapes two listing pages with Jsoup, turns
 * each news block into a NewsDTO, and fills a RecyclerView through an EventMainAdapter. The
 * progress bar is shown on the UI thread before the download, parsing runs on a worker thread, and
 * the bar is hidden and the adapter attached back on the UI thread. The fragment's inherited view
 * and context fields are read by the task, so the layout must be inflated before execute() is
 * called.
 */
package com.obtetro.karate.main_event;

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
import com.obtetro.karate.main_event.adapters.EventMainAdapter;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FutureEventMainFragment extends AbstractTabFragment {
    private static final int LAYOUT = R.layout.fragment_future_event_main;
    RecyclerView rv;
    /**
     * The page number is appended directly, so loop index 1 produces an address ending in page=1.
     */
    String address = "http://karate.ru/eventsa/?page=";

    /**
     * The arguments bundle stays empty; the context and tab title are set on the instance instead,
     * and the title string is read from the given context at once.
     */
    public static FutureEventMainFragment getInstance(Context context){
        //создаем бандл аргументов
        Bundle args = new Bundle();
        //создаем фрагмент и привязываем к нему бандл
        FutureEventMainFragment futureEventMainFragment = new FutureEventMainFragment();
        futureEventMainFragment.setArguments(args);
        //передаем контекст
        futureEventMainFragment.setContext(context);
        //присваиваем заголовок вкладке
        futureEventMainFragment.setTitle(context.getString(R.string.tab_event_future));
        return futureEventMainFragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before the task starts because onPreExecute and onPostExecute look up the
        // progress bar and the list inside this view.
        view = inflater.inflate(LAYOUT, container, false);
        new ReadShotokanNews(context, rv).execute();
        return view;
    }
    public void setContext(Context context) {
        this.context = context;
    }

    public class ReadShotokanNews extends AsyncTask<Void, Void, Void> {

        /**
         * Site root that is prefixed to the relative image and link paths found on the listing
         * page.
         */
        private String Url = "http://karate.ru";
        private ProgressBar progressBar;
        private ArrayList<NewsDTO> news;
        private Context context;
        private RecyclerView recyclerView;

        ReadShotokanNews(Context context, RecyclerView rv) {
            this.context = context;
            this.recyclerView = rv;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar = view.findViewById(R.id.event_future_progress);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A new list on each run; onPostExecute hands this same list to the adapter.
            news = new ArrayList<>();
            // Fetches page 1 and then page 2, so items from page 1 come first in the list.
            for (int i = 1; i <= 2; i++) {
                try {
                    Connection con = Jsoup.connect(address + i)
                            .userAgent("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/535.21 (KHTML, like Gecko) Chrome/19.0.1042.0 Safari/535.21")
                            .timeout(10 * 1000);
                    Connection.Response resp = con.execute();
                    // A response with any other status adds nothing, and the loop moves on to the
                    // next page.
                    if (resp.statusCode() == 200) {
                        Document doc = con.get();
                        // Each div whose class attribute is exactly node-news becomes one item;
                        // the attribute selector compares the whole class string, so a div
                        // carrying an extra class is not matched.
                        Elements events = doc.select("div[class=node-news]");
                        for (Element el: events) {
                            NewsDTO item = new NewsDTO();
                            //парсим ссылку на изображение
                            // attr() on a selection returns the attribute of the first matching
                            // element only.
                            String urlImg = el.select("a img[src]").attr("src");
                            System.out.println(Url + urlImg);
                            //парсим заголовок
                            String title = el.select(".title").text();
                            System.out.println(title);
                            String date = el.select(".content-node").text();
                            System.out.println(date);
                            // The href of the first link in the block; with no link the empty
                            // result leaves detailUrl as the site root alone.
                            String url = el.getElementsByTag("a").attr("href");
                            System.out.println(Url+url);
                            String detailUrl = Url + url;
                            item.setImgUrl(Url+urlImg);
                            item.setTitle(title);
                            item.setLink(detailUrl);
                            item.setDate(date);
                            news.add(item);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // After a failed fetch the remaining page is not tried, and items already
                    // parsed from earlier pages are still shown.
                    break;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setVisibility(View.GONE);

            EventMainAdapter adapter = new EventMainAdapter(context, news);
            // The list is looked up in the inflated layout here, on the UI thread, and then given
            // a vertical LinearLayoutManager and the adapter.
            recyclerView = view.findViewById(R.id.recycler_event_future_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
        }
    }

}
