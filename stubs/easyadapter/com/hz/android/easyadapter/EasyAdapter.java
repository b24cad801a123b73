/** Stand-in for EasyAdapter (not served): a RecyclerView adapter whose subclasses bind rows in whenBindViewHolder. */
package com.hz.android.easyadapter;

import android.support.v7.widget.RecyclerView;

public abstract class EasyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract void whenBindViewHolder(VH holder, int position);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        whenBindViewHolder(holder, position);
    }
}
