/*
 * Shows dial codes in a RecyclerView. setItems replaces the list and redraws every row,
 * onBindViewHolder builds each row's text from two string resources, and the listener from
 * setClickListener is attached to a row each time it is bound.
 */
package com.bratevan.net.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import belrevia.core.utils.presentation.adapters.ViewHolderWrapperBase;
import belrevia.core.utils.rest.models.phoneverify.CountryPhoneCode;

import gayfriendly.gay.dating.app.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/** The dial-code list's rows: a country's name and its dial code; a tap goes to the click listener. */
@EBean
public class CountryPhoneCodeListAdapter extends RecyclerView.Adapter<ViewHolderWrapperBase<TextView>> {
    /**
     * Filled by the _ subclass's factory; rows are inflated and string resources read through it.
     */
    protected Context context;
    private List<CountryPhoneCode> items = new ArrayList<>();
    private ViewHolderWrapperBase.ClickListener clickListener;

    public void setItems(List<CountryPhoneCode> items) {
        // A null list becomes an empty one, so getItemCount never throws; any other list is held
        // as given, not copied, so later edits to it show only after a notify call.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public CountryPhoneCode getItem(int position) {
        return items.get(position);
    }

    public void setClickListener(ViewHolderWrapperBase.ClickListener clickListener) {
        this.clickListener = clickListener;
        // A listener reaches a row only in onBindViewHolder, so every row is redrawn to attach the
        // new one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolderWrapperBase<TextView> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolderWrapperBase<>((TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_country_phone_code, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderWrapperBase<TextView> holder, int position) {
        CountryPhoneCode item = getItem(position);
        // The dial code first goes through str_as_ltr, and that result is the joining format's
        // second argument, after the country's name.
        holder.getView().setText(context.getString(R.string.join_str_space_str_round_brackets, item.getName(),
                context.getString(R.string.str_as_ltr, item.getPhoneCode())));
        holder.bindClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
