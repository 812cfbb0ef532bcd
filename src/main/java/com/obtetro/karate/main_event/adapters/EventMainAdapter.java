/*
 * Shows future-event cards from a list of NewsDTO items. onCreateViewHolder inflates one card
 * layout, the holder caches its title, date, image and card views, and onBindViewHolder fills them
 * from the item at that position. Tapping a card opens DetailNewsActivity with the item's title,
 * its link and a CSS selector for the page block. The adapter keeps a reference to the list it is
 * given, so the list's size at each call sets the item count.
 */
package com.obtetro.karate.main_event.adapters;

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

public class EventMainAdapter extends RecyclerView.Adapter<EventMainAdapter.EventMainViewHolder> {
    private ArrayList<NewsDTO> ivents;
    private Context context;

    public EventMainAdapter(Context context, ArrayList<NewsDTO> ivents) {
        this.context = context;
        this.ivents = ivents;
    }

    @Override
    public EventMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.event_main_model, parent, false);
        return new EventMainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EventMainViewHolder holder, int position) {
        // Final so the click listener can read it; each bind replaces the listener, so a recycled
        // card opens the item it now shows.
        final NewsDTO current = ivents.get(position);
        // The bounce animation runs on every bind, including when a recycled card scrolls back
        // into view.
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
                // Selects the div whose class attribute is exactly article on the linked page.
                intent.putExtra("div", "div[class=article]");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ivents.size();
    }

    class EventMainViewHolder extends RecyclerView.ViewHolder {
        TextView Title;
        TextView Date;
        CardView cardView;
        ImageView NewsImage;

        EventMainViewHolder(View itemView) {
            super(itemView);
            Title = itemView.findViewById(R.id.txt_title_shotokan_ivents);
            Date = itemView.findViewById(R.id.txt_date_shotokan_ivents);
            cardView = itemView.findViewById(R.id.card_view_shotokan_ivents);
            NewsImage = itemView.findViewById(R.id.img_shotokan_ivents);
        }
    }
}
