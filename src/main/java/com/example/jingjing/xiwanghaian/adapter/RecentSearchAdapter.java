/*
 * Lists recent search strings as plain text rows and turns a tap into a new search through the
 * SearchWords listener. The strings are read once from the SearchHistory singleton when the
 * adapter is built. Searches made afterwards only appear in a newly built adapter.
 */
package com.example.jingjing.xiwanghaian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.jingjing.xiwanghaian.R;
import com.example.jingjing.xiwanghaian.activity.SearchWords;

import java.util.ArrayList;

import db.SearchHistory;

/**
 * Recent searches, read from the search history. Tapping one searches for it again through the
 * SearchWords listener.
 */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> recentSearches;
    private SearchWords listener;

    public RecentSearchAdapter(Context context) {
        this.context = context;
        // A snapshot taken here. Nothing in this class reloads it.
        recentSearches = SearchHistory.getInstance(context).getRecentSearches();
    }

    public void setListenter(SearchWords listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return recentSearches.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        // The padding is 12 dp in pixels on every side, for example 24 px at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(context.getResources().getColor(R.color.colorName));
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // final so the click listener can capture this row's string.
        final String search = recentSearches.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(search);
        // The listener is set on each bind so a recycled row searches for the text it now shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps do nothing.
                if (listener != null) {
                    listener.onSearch(search);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
