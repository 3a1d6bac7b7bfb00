/*
 * Binds an ExtParam, a search query, two nullable Boolean toggles and a click listener onto one
 * editable property row. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings then snapshots and clears the bits under the lock and updates only the
 * views whose inputs changed. The param alone supplies the title, the icon and the hidden state.
 * The values text depends on both the param and the query, because it is built by
 * selectedValuesToString(query). Each toggle drives the visibility of one view, and the listener
 * goes on the item layout.
 */
package com.bratevan.net.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bratevan.net.presentation.common.BindingAdaptersKt;

import belrevia.core.utils.domain.models.my_profile.ExtParam;

import gayfriendly.gay.dating.app.R;

public class ViewGayPropertyEditItemBindingImpl extends ViewGayPropertyEditItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        includedLayouts = null;
        // The selected-items image and the right arrow are found by ID into slots 6 and 7; they
        // are passed to the base class but never bound here.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.selected_items_image, 6);
        sparseIntArray.put(R.id.right_arrow_image, 7);
    }
    // Bit flags: 1 query, 2 click listener, 4 second toggle, 8 param, 16 first toggle, 32 invalidate all
    private long dirtyFlags;
    private final View firstToggleView;
    private final View secondToggleView;

    public ViewGayPropertyEditItemBindingImpl(@NonNull DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        // Eight slots: 0 the item layout, 1 the icon, 2 and 3 the two text views, 4 and 5 the
        // toggle views, 6 and 7 the images mapped by ID.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8,
                includedLayouts, sparseIntArray));
    }
    private ViewGayPropertyEditItemBindingImpl(
            DataBindingComponent dataBindingComponent,
            View view,
            Object[] objectArr) {
        super(dataBindingComponent,
                view,
                0,
                (AppCompatImageView) objectArr[1],
                (ConstraintLayout) objectArr[0],
                (AppCompatImageView) objectArr[7],
                (SimpleDraweeView) objectArr[6],
                (TextView) objectArr[3],
                (TextView) objectArr[2]);
        // -1 marks every bit dirty until invalidateAll narrows it to bit 32.
        this.dirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.itemLayout.setTag(null);
        // The toggle views are held only in this class and are not passed to the base class.
        this.firstToggleView = (View) objectArr[4];
        this.firstToggleView.setTag(null);
        this.secondToggleView = (View) objectArr[5];
        this.secondToggleView.setTag(null);
        this.valuesText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone is enough, since every mask in executeBindings (41, 40, 34, 36, 48)
            // includes it.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }
    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // No observable fields are registered, so only the setters cause rebinds.
        return false;
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock so bits set during this pass are kept for the
            // next.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String query = this.query;
        View.OnClickListener onClickListener = this.onClickListener;
        Boolean secondToggle = this.secondToggle;
        ExtParam extParam = this.param;
        Boolean firstToggle = this.firstToggle;
        // 41 = query 1 + param 8 + invalidate 32, because the values text depends on both the
        // query and the param.
        long dirtyFlags = flags & 41;
        String selectedValues = null;
        boolean secondToggleValue = false;
        boolean firstToggleValue = false;
        int iconResource = 0;
        String title = null;
        boolean iconHidden = false;
        if (dirtyFlags != 0) {
            // 40 = param 8 + invalidate 32. When only the query changed, say flags 1, this is
            // skipped and title stays null; the apply block below also checks 40, so the title
            // view is not cleared.
            if ((flags & 40) != 0) {
                Integer icon = null;
                if (extParam != null) {
                    title = extParam.getTitle();
                    iconHidden = extParam.getHidden();
                    icon = extParam.getIcon();
                }
                // A null param or a null icon unboxes to 0, which is passed to setIcon as is.
                iconResource = ViewDataBinding.safeUnbox(icon);
            }
            if (extParam != null) {
                // With a null param, selectedValues stays null and the values text is set to null.
                selectedValues = extParam.selectedValuesToString(query);
            }
        }
        // 34 = listener 2 + invalidate 32, and 36 = second toggle 4 + invalidate 32.
        long dirtyFlags2 = flags & 34;
        long dirtyFlags3 = flags & 36;
        if (dirtyFlags3 != 0) {
            // A null Boolean unboxes to false.
            secondToggleValue = ViewDataBinding.safeUnbox(secondToggle);
        }
        // 48 = first toggle 16 + invalidate 32.
        long dirtyFlags4 = flags & 48;
        if (dirtyFlags4 != 0) {
            firstToggleValue = ViewDataBinding.safeUnbox(firstToggle);
        }
        if ((flags & 40) != 0) {
            BindingAdaptersKt.setIcon(this.iconImage, iconResource);
            // A null param leaves iconHidden false here.
            BindingAdaptersKt.setHidden(this.itemLayout, iconHidden);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if (dirtyFlags2 != 0) {
            this.itemLayout.setOnClickListener(onClickListener);
        }
        if (dirtyFlags4 != 0) {
            BindingAdaptersKt.setVisible(this.firstToggleView, firstToggleValue);
        }
        if (dirtyFlags3 != 0) {
            BindingAdaptersKt.setVisible(this.secondToggleView, secondToggleValue);
        }
        if (dirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.valuesText, selectedValues);
        }
    }

    @Override
    public void setFirstToggle(@Nullable Boolean bool) {
        // Bit 16 is tested only by mask 48, so this rebinds the first toggle view alone.
        this.firstToggle = bool;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSecondToggle(@Nullable Boolean bool) {
        // Bit 4 falls only in mask 36, so only the second toggle view is rebound.
        this.secondToggle = bool;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setQuery(@Nullable String s) {
        // Bit 1 falls only in mask 41, so a new query rebuilds the values text but not the title,
        // icon or hidden state.
        this.query = s;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setParam(@Nullable ExtParam extParam) {
        // Bit 8 falls in masks 41 and 40, so a new param refreshes the title, the icon, the hidden
        // state and the values text.
        this.param = extParam;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
}
