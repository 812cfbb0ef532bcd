/*
 * Shows video cards from a list of NewsDTO items. onCreateViewHolder inflates the video card
 * layout, the holder caches its title, date, image and card views, and onBindViewHolder fills them
 * from the item at that position. Unlike the other card adapters, a tap opens
 * ShotokanVideoPlayerActivity, passing only the video page link. That activity then finds the
 * playable address. The adapter keeps a reference to the list it is given, so its size sets the
 * item count.
 */
package com.obtetro.karate.shookan.adapters;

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
import com.obtetro.karate.main.NewsDTO;
import com.obtetro.karate.shookan.ShotokanVideoPlayerActivity;

import java.util.ArrayList;

public class ShotokanVideoAdapter extends RecyclerView.Adapter<ShotokanVideoAdapter.ShotokanVideoViewHolder> {

    private Context context;
    private ArrayList<NewsDTO> news;

    public ShotokanVideoAdapter(Context context, ArrayList<NewsDTO> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public ShotokanVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shotokan_video_model, parent, false);
        return new ShotokanVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShotokanVideoViewHolder holder, int position) {
        // Final so the click listener can read it; rebinding replaces the listener for recycled
        // cards.
        final NewsDTO current = news.get(position);
        // The bounce animation replays on every bind.
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        holder.title.setText(current.getVideoTitle());
        // The date comes from the general getDate, while the title and image use the video
        // getters.
        holder.date.setText(current.getDate());
        Picasso.with(context).load(current.getVideoImageLink()).into(holder.videoImage);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShotokanVideoPlayerActivity.class);
                // This key has to match the extra name that ShotokanVideoPlayerActivity reads in
                // onCreate; otherwise it gets a null link.
                intent.putExtra("videoLink", current.getShotokanVideoLink());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    public class ShotokanVideoViewHolder extends RecyclerView.ViewHolder{

        TextView title;
        TextView date;
        CardView cardView;
        ImageView videoImage;

        public ShotokanVideoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title_shotokan_video);
            date = itemView.findViewById(R.id.txt_date_shotokan_video);
            cardView = itemView.findViewById(R.id.card_view_shotokan_video);
            videoImage = itemView.findViewById(R.id.img_shotokan_video);
        }
    }
}
