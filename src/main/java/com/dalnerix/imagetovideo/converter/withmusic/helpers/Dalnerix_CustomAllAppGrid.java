/*
 * Shows the promoted apps from the server reply as cards with a title, image, star rating and
 * install button, and a tap on a card opens that app's store page. RecyclerView asks
 * onCreateViewHolder for cards, onBindViewHolder fills one card per position from
 * Dalnerix_CommonUtilities.arrAppList, and getItemCount reports that list's size. Each image is
 * loaded through Picasso from the entry's image path.
 */
package com.dalnerix.imagetovideo.converter.withmusic.helpers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dalnerix.imagetovideo.converter.withmusic.R;
import com.squareup.picasso.Picasso;

/**
 * Reads Dalnerix_CommonUtilities.arrAppList directly and keeps no copy. Changes to that
 * list need notifyDataSetChanged to show.
 */
public class Dalnerix_CustomAllAppGrid extends RecyclerView.Adapter<Dalnerix_CustomAllAppGrid.ViewHolder> {
    private Context mContext;

    public Dalnerix_CustomAllAppGrid(Context context) {
        mContext = context;
    }

    @Override
    public Dalnerix_CustomAllAppGrid.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dalnerix_helper_adapter_applist, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final Dalnerix_AppList appItem = Dalnerix_CommonUtilities.arrAppList.get(position);

        // The position is stored as the card's view id so the click listener can find the entry
        // again. The entry is re-read from the list when the click happens.
        holder.card_view.setId(position);

        holder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int position = v.getId();
                    Dalnerix_AppList appItem = Dalnerix_CommonUtilities.arrAppList.get(position);
                    // Only the market scheme is tried here. If nothing handles it, the exception
                    // is caught and printed, and nothing else happens.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + appItem.getPackgeName()));
                    mContext.startActivity(goToMarket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The rating follows the code: a multiple of 4 gets 4.5, otherwise a multiple of 10 gets
        // 4, otherwise 5. For example, code 8 gives 4.5, 20 gives 4.5 because 20 % 4 is 0, 10
        // gives 4, and 7 gives 5.
        try {
            int code = appItem.getCode();
            if ((code % 4) == 0) {
                holder.ratingBar.setRating(Float.parseFloat("4.5"));
            } else if ((code % 10) == 0) {
                holder.ratingBar.setRating(Float.parseFloat("4"));
            } else {
                holder.ratingBar.setRating(Float.parseFloat("5"));
            }
        } catch (Exception e) {
            e.getStackTrace();
        }


        holder.textView.setText(appItem.getTitle());

        // Picasso loads the image asynchronously into the card's ImageView.
        Picasso.with(mContext).load(appItem.getImgPath()).into(holder.imageView);

        // buttoncolor must be a string Color.parseColor accepts, such as "#RRGGBB". If it is not,
        // the button gets its default background.
        try {
            holder.card_view.findViewById(R.id.btn_intall).setBackgroundColor(Color.parseColor(appItem.getButtonColor()));
        } catch (Exception e) {
            holder.card_view.findViewById(R.id.btn_intall).setBackgroundColor(mContext.getResources().getColor(R.color.install_button));
        }

    }

    @Override
    public int getItemCount() {
        return Dalnerix_CommonUtilities.arrAppList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;
        public RatingBar ratingBar;
        public CardView card_view;

        /**
         * Views are looked up once for each inflated card and reused on every bind.
         */
        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.txt_title);
            imageView = (ImageView) v.findViewById(R.id.iv);
            ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
            card_view = (CardView) v.findViewById(R.id.card_view);
        }
    }
}
