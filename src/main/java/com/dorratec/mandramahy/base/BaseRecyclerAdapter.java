/*
 * Keeps the rows in one list that onBindViewHolder indexes by position and that update, add,
 * remove and clear change in place. None of those changes notifies the RecyclerView, so the caller
 * must follow them with postChange, which redraws the whole list. Item views come from the
 * subclass's binding and get their click handlers once, when the holder is created.
 */
package com.dorratec.mandramahy.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, each shown by a view binding. The click listeners get the
 * holder's position in the hosting RecyclerView, which in an XRecyclerView counts its refresh
 * header, so those callers subtract one.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {
    private final Context mContext;
    /**
     * Never null: both the constructor and update turn a null list into an empty ArrayList.
     */
    private List<T> mData;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.mContext = context;
        // The given list is kept rather than copied, so add, remove and clear also change the
        // caller's list.
        this.mData = data == null ? new ArrayList<>() : data;
    }

    public abstract ViewBinding getItemBinding(ViewGroup parent);

    public abstract void bindData(RecyclerViewHolder holder, int position, T item);

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerViewHolder holder = new RecyclerViewHolder(getItemBinding(parent).getRoot());
        holder.itemView.setOnClickListener(v -> {
            // The listener field is read at click time, so a listener set after the holders exist
            // still receives clicks.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, holder.getLayoutPosition());
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener == null) {
                // Returning false leaves the long press unconsumed when nobody listens.
                return false;
            }
            onItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition());
            return true;
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public Context getmContext() {
        return mContext;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the live list, so changes made through it also need postChange.
     */
    public List<T> getDataSet() {
        return mData;
    }

    /**
     * Keeps the given list itself, so later changes to it show after postChange.
     */
    public void update(List<T> list) {
        mData = list == null ? new ArrayList<>() : list;
    }

    public void add(List<T> list) {
        if (list != null) {
            mData.addAll(list);
        }
    }

    public void clear() {
        mData.clear();
    }

    public void remove(int index) {
        mData.remove(index);
    }

    public void postChange() {
        // Rebinds every row without item animations, so one call after several changes is enough.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }
}
