/*
 * Lists settings categories in a RecyclerView: setItems swaps the held list and redraws, each
 * row's text comes from its category, and the listener from setClickListener is attached to each
 * row as it is bound.
 */
package com.bratevan.net.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import belrevia.core.utils.presentation.adapters.ViewHolderWrapperBase;
import belrevia.core.utils.rest.models.setting.SettingCategoryModel;

import gayfriendly.gay.dating.app.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * The settings list's categories as rows titled by their string; a tap goes to the click listener.
 */
@EBean
public class SettingsCategoryAdapter extends RecyclerView.Adapter<ViewHolderWrapperBase<TextView>> {
    protected Context context;
    private List<SettingCategoryModel> items = new ArrayList<>();
    private ViewHolderWrapperBase.ClickListener clickListener;

    public void setItems(List<SettingCategoryModel> items) {
        // The list is held as given, not copied, so the caller's later edits show after the next
        // notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public SettingCategoryModel getItem(int position) {
        return items.get(position);
    }

    public void setClickListener(ViewHolderWrapperBase.ClickListener clickListener) {
        this.clickListener = clickListener;
        // A new listener reaches rows only through onBindViewHolder, hence the full redraw.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderWrapperBase<TextView> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of the inflated layout must be a TextView, or the cast throws.
        return new ViewHolderWrapperBase<>((TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_settings_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderWrapperBase<TextView> holder, int position) {
        holder.getView().setText(getItem(position).getCategoryId());
        holder.bindClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
