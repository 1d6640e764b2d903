/*
 * Binds a list of FilterTO items into RecyclerView rows, each showing an image, a colored label
 * box and a caption. It reports taps to a listener set through SetOnItemClickListener. The adapter
 * keeps the caller's list rather than a copy, so the caller must change that list before calling
 * removeData or addItem, which only notify the view.
 */
package com.prireria.video.effects;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecyclerFilterItemAdapter extends RecyclerView.Adapter<RecyclerFilterItemAdapter.ViewHolder> {
    private List<FilterTO> data;
    OnItemClickListener mItemClickListener;
    /**
     * Positions marked true here are drawn as selected. A position with no entry reads as false.
     */
    private SparseBooleanArray selectedItems = new SparseBooleanArray();

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        private final View labelBox;
        private final TextView textView;
        private final ImageView checker;

        public ViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.item_image);
            labelBox = view.findViewById(R.id.item_label_box);
            textView = view.findViewById(R.id.item_label);
            checker = view.findViewById(R.id.item_check);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                // Clicks are ignored until a listener is set. The position comes from the holder
                // at tap time, not the one it was bound with.
                mItemClickListener.onItemClick(v, getPosition());
            }
        }
    }

    public RecyclerFilterItemAdapter(List<FilterTO> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.itemView.setSelected(selectedItems.get(position, false));
        holder.imageView.setImageResource(data.get(position).resID);
        holder.labelBox.setBackgroundColor(data.get(position).bottomColor);
        holder.textView.setTextColor(data.get(position).captionColor);
        holder.textView.setText(data.get(position).captionText);
        // The tag lets code holding only the row view recover the position it was bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only sends the removal notice, so the item must already be gone from the shared list or the
     * counts will disagree.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    public void addItem(int positionToAdd) {
        notifyItemInserted(positionToAdd);
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
