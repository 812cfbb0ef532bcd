/*
 * Shows event entries, stored as NewsDTO objects, as cards in a RecyclerView with title, date and
 * a Picasso-loaded image. Every bind plays a bounce-in animation. A tap opens DetailNewsActivity
 * with the event title and link, plus a CSS selector for the article block. Of NewsDTO, it reads
 * only the event getters and getDate, so the list must hold items whose event fields are filled.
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
import com.obtetro.karate.main.DetailNewsActivity;
import com.obtetro.karate.main.NewsDTO;

import java.util.ArrayList;

public class ShotokanIventsAdapter extends RecyclerView.Adapter<ShotokanIventsAdapter.ShotokanIventsViewHolder> {

    private Context context;

    private ArrayList<NewsDTO> ivents;

    public ShotokanIventsAdapter(Context context, ArrayList<NewsDTO> ivents){
        this.context = context;
        this.ivents = ivents;
    }

    @Override
    public ShotokanIventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attach set to false; RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.shotokan_ivents_model, parent, false);
        return new ShotokanIventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShotokanIventsViewHolder holder, int position) {
        // Captured by the listener; the listener is replaced on each bind, so a recycled card
        // opens the event it now shows.
        final NewsDTO current = ivents.get(position);
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        holder.Title.setText(current.getIventTitle());
        holder.Date.setText(current.getDate());
        Picasso.with(context).load(current.getIventImageLink()).into(holder.NewsImage);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like the other adapters, the "div" extra names the block that holds the body.
                Intent intent = new Intent(context, DetailNewsActivity.class);
                intent.putExtra("title",current.getIventTitle());
                intent.putExtra("link",current.getIventLink());
                // Jsoup's [class=...] compares the whole attribute: "article-content" matches,
                // while "article-content js-mediator-article" would not.
                intent.putExtra("div", "div[class=article-content]");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ivents.size();
    }

    /**
     * Keeps the card's views from a single lookup per inflated layout.
     */
    class ShotokanIventsViewHolder extends RecyclerView.ViewHolder {
        TextView Title;
        TextView Date;
        CardView cardView;
        ImageView NewsImage;
        ShotokanIventsViewHolder(View itemView){
            super(itemView);
            Title = itemView.findViewById(R.id.txt_title_shotokan_ivents);
            Date = itemView.findViewById(R.id.txt_date_shotokan_ivents);
            cardView = itemView.findViewById(R.id.card_view_shotokan_ivents);
            NewsImage = itemView.findViewById(R.id.img_shotokan_ivents);
        }
    }
}
