/*
 * A bar of chips, one per title in chipTitles, kept in list order. setChips empties the titles and
 * the chips, copies the new titles and renders them. Tapping any chip fires the single
 * OnChipAction callback, which is not told which chip was tapped. The generated subclass
 * FilterChipBar_ fills chipGroup after inflation, and it saves and restores chipTitles across
 * state changes.
 */
package com.bratevan.net.ui.views.filterchip;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import gayfriendly.gay.dating.app.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EViewGroup;

/**
 * The generated FilterChipBar_ is the class to instantiate; the constructor here is protected.
 */
@EViewGroup
public class FilterChipBar extends FrameLayout {

    public interface OnChipAction {
        void onClick();
    }

    /**
     * Raw list of String titles. Duplicates are kept and each one gets its own chip.
     */
    List chipTitles = new ArrayList<String>();
    OnChipAction onChipAction;

    /**
     * Assigned by the subclass once its layout is inflated. Methods that add or remove chips need
     * it set first.
     */
    ChipGroup chipGroup;

    /**
     * Empties both the titles and the chip views so they stay in step.
     */
    private void clearChips() {
        chipTitles.clear();
        chipGroup.removeAllViews();
    }

    private Chip createChip(String title) {
        // The layout's root must be a Chip for the cast to hold. Passing a null root defers layout
        // params until addView.
        Chip chip = (Chip) inflate(getContext(), R.layout.view_search_filter_chip, null);
        // A unique id keeps ChipGroup from confusing chips made from the same layout.
        chip.setId(View.generateViewId());
        chip.setText(title);
        chip.setOnClickListener(this::onChipClicked);
        return chip;
    }

    private void onChipClicked(View view) {
        if (onChipAction != null) {
            onChipAction.onClick();
        }
    }

    /**
     * Only appends chips; it does not remove existing ones, so setChips clears first.
     */
    private void addChipViews() {
        for (String title : (List<String>) chipTitles) {
            Chip chip = createChip(title);
            chipGroup.addView(chip);
        }
    }

    private void setCurrentChips(List<String> chipTitles) {
        // Copies the caller's elements, so later edits to the caller's list do not change the
        // chips.
        this.chipTitles.addAll(chipTitles);
    }

    void refreshChips() {
        addChipViews();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        addChipViews();
    }

    /**
     * Example: showing ["C"] and calling setChips(["A","B"]) clears both sides, sets the list to
     * [A, B] and adds two chips in that order.
     */
    public void setChips(List<String> chipTitles) {
        clearChips();
        setCurrentChips(chipTitles);
        addChipViews();
    }

    public void setOnChipAction(OnChipAction onChipAction) {
        this.onChipAction = onChipAction;
    }

    protected FilterChipBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
