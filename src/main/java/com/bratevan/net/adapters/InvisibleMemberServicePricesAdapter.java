/*
 * Backs a plain ListView of invisible-member prices: getView reuses a recycled row when one is
 * offered, otherwise inflates a new one, and fills it from the price at that position.
 */
package com.bratevan.net.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import belrevia.core.utils.domain.models.my_profile.payments.InvisibleCost;

import gayfriendly.gay.dating.app.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

/**
 * The invisible-member prices as list rows: the days and the coins of each.
 */
@EBean
public class InvisibleMemberServicePricesAdapter extends BaseAdapter {
    protected Context context;
    private List<InvisibleCost> items = new ArrayList<>();

    /** The rows follow this list, so a change to it shows on notifyDataSetChanged. */
    public void setItems(List<InvisibleCost> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public InvisibleCost getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the root of item_invisible_member_price to be a TextView; a recycled view
        // is reused as it is.
        TextView row = convertView != null ? (TextView) convertView : (TextView) LayoutInflater.from(context)
                .inflate(R.layout.item_invisible_member_price, parent, false);
        InvisibleCost cost = getItem(position);
        // The duration both picks the plural form and fills it in: for 7 days the form for 7 is
        // chosen, with 7 in it.
        String days = context.getResources().getQuantityString(R.plurals.days, cost.getDurationDays(), cost.getDurationDays());
        row.setText(context.getString(R.string.invisible_member_price_row, days, cost.getCoins()));
        return row;
    }
}
