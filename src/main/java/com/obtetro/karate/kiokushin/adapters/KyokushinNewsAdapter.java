/*
 * Shows a list of KyokushinNewsDTO items as cards in a RecyclerView, each with title, date and a
 * Picasso-loaded image, and a bounce-in animation on every bind. Tapping a card opens
 * DetailNewsActivity with the item's title and link, plus a CSS selector for the div that holds
 * the news text. The adapter keeps the caller's list itself, so changes the caller makes to that
 * list change what is shown.
 */
package com.obtetro.karate.kiokushin.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.squareup.picasso.Picasso;
import com.obtetro.karate.R;
import com.obtetro.karate.kiokushin.dto.KyokushinNewsDTO;
import com.obtetro.karate.main.DetailNewsActivity;

import java.util.ArrayList;

public class KyokushinNewsAdapter extends RecyclerView.Adapter<KyokushinNewsAdapter.KyokushinNewsViewHolder> {

    private Context context;

    private ArrayList<KyokushinNewsDTO> news;

    public KyokushinNewsAdapter(Context context, ArrayList<KyokushinNewsDTO> news){
        this.context = context;
        this.news = news;
    }

    @Override
    public KyokushinNewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params and RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.kyokushin_news_model, parent, false);
        return new KyokushinNewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KyokushinNewsViewHolder holder, int position) {
        // Captured by the listener below; because the listener is replaced on each bind, a
        // recycled card opens its current item.
        final KyokushinNewsDTO current = news.get(position);
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        holder.Title.setText(current.getTitle());
        holder.Date.setText(current.getDate());
        Picasso.with(context).load(current.getImgUrl()).into(holder.NewsImage);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailNewsActivity.class);
                intent.putExtra("title", current.getTitle());
                intent.putExtra("link", current.getLink());
                // [class=...] compares the full class attribute: a div with class "article-content
                // js-mediator-article" matches, but one that has an extra class does not.
                intent.putExtra("div", "div[class=article-content js-mediator-article]");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    /**
     * Caches the card's views once per inflated layout; onBindViewHolder only fills them.
     */
    class KyokushinNewsViewHolder extends RecyclerView.ViewHolder{
        TextView Title;
        TextView Date;
        CardView cardView;
        ImageView NewsImage;
        KyokushinNewsViewHolder(View itemView){
            super(itemView);
            Title = itemView.findViewById(R.id.txt_title_kyokushin_news);
            Date = itemView.findViewById(R.id.txt_date_kyokushin_news);
            cardView = itemView.findViewById(R.id.card_view_kyokushin_news);
            NewsImage = itemView.findViewById(R.id.img_kyokushin_news);
        }
    }
}
