/*
 * Shows a list of KyokushinVideoDTO items as cards in a RecyclerView, each with title, date and a
 * Picasso-loaded preview image, and a bounce-in animation on every bind. Unlike the news adapters,
 * a tap opens KyokushinVideoPlayerActivity. That activity reads the page link from the "videoLink"
 * extra and looks up the embedded video address itself. The adapter keeps the caller's list rather
 * than a copy.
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
import com.obtetro.karate.kiokushin.KyokushinVideoPlayerActivity;
import com.obtetro.karate.kiokushin.dto.KyokushinVideoDTO;

import java.util.ArrayList;

public class KyokushinVideoAdapter extends RecyclerView.Adapter<KyokushinVideoAdapter.KyokushinVideoViewHolder> {

    private Context context;
    private ArrayList<KyokushinVideoDTO> video;

    public KyokushinVideoAdapter(Context context, ArrayList<KyokushinVideoDTO> video){
        this.context = context;
        this.video = video;
    }


    /**
     * Holds the four card views found once when the layout is inflated, so binding only sets their
     * contents.
     */
    public class KyokushinVideoViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView date;
        CardView cardView;
        ImageView videoImage;
        public KyokushinVideoViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.txt_title_kyokushin_video);
            date = itemView.findViewById(R.id.txt_date_kyokushin_video);
            cardView = itemView.findViewById(R.id.card_view_kyokushin_video);
            videoImage = itemView.findViewById(R.id.img_kyokushin_video);

        }
    }

    @Override
    public KyokushinVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the parent for layout params only; RecyclerView does the attaching.
        View view = LayoutInflater.from(context).inflate(R.layout.kyokushin_video_model, parent, false);
        return new KyokushinVideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KyokushinVideoViewHolder holder, int position){
        // Final so the click listener below can capture the item bound at this moment.
        final KyokushinVideoDTO current = video.get(position);
        YoYo.with(Techniques.BounceIn).playOn(holder.cardView);
        holder.title.setText(current.getVideoTitle());
        holder.date.setText(current.getDate());
        Picasso.with(context).load(current.getVideoImageLink()).into(holder.videoImage);
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, KyokushinVideoPlayerActivity.class);
                // The key must stay "videoLink", the name KyokushinVideoPlayerActivity reads in
                // onCreate.
                intent.putExtra("videoLink", current.getKyokushinVideoLink());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return video.size();
    }
}
