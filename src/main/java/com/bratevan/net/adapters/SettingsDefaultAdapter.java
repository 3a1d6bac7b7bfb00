/*
 * Shows one settings block as checkable rows. setItems swaps the list, onBindViewHolder sets each
 * row's title and check mark from the item's value, and setClickListener wraps the given listener
 * so that a tap first flips the value and redraws that row before the caller hears of it.
 */
package com.bratevan.net.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import belrevia.core.utils.presentation.adapters.ViewHolderWrapperBase;
import belrevia.core.utils.rest.models.setting.BlockSetting;

import gayfriendly.gay.dating.app.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * The items of one settings block as switch rows. A tap switches the item (its value 1 on, 0 off)
 * and then reports it to the click listener, which saves it.
 */
@EBean
public class SettingsDefaultAdapter extends RecyclerView.Adapter<ViewHolderWrapperBase<CheckedTextView>> {
    protected Context context;
    private List<BlockSetting> items = new ArrayList<>();
    private ViewHolderWrapperBase.ClickListener clickListener;

    public void setItems(List<BlockSetting> items) {
        // Null becomes an empty list, so getItemCount works before any data arrives.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public BlockSetting getItem(int position) {
        return items.get(position);
    }

    public void setClickListener(ViewHolderWrapperBase.ClickListener clickListener) {
        // Inside the wrapper, clickListener is the method's parameter, not this field, so
        // forwarding reaches the caller's listener instead of calling the wrapper again.
        this.clickListener = new ViewHolderWrapperBase.ClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                BlockSetting item = getItem(position);
                // Only 1 counts as on: 1 becomes 0, and 0 or any other value becomes 1. The value
                // changes before forwarding, so the listener reads the new value.
                item.setValue(item.getValue() == 1 ? 0 : 1);
                // Rebinding this one row redraws its check mark from the new value.
                notifyItemChanged(position);
                clickListener.onItemClick(position, itemView);
            }

            @Override
            public boolean onItemLongClick(int position, View itemView) {
                return clickListener.onItemLongClick(position, itemView);
            }
        };
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderWrapperBase<CheckedTextView> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderWrapperBase<>((CheckedTextView) LayoutInflater.from(context)
                .inflate(R.layout.item_settings_switch, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderWrapperBase<CheckedTextView> holder, int position) {
        BlockSetting item = getItem(position);
        holder.getView().setText(item.getTitle());
        // Any value other than 1 shows as unchecked.
        holder.getView().setChecked(item.getValue() == 1);
        holder.bindClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
