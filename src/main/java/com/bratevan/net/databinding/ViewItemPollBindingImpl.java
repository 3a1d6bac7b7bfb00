/*
 * Binds a PollData and a click listener onto a poll list item. Each setter stores its value, sets
 * a dirty bit and requests a rebind, and executeBindings later applies only what changed. The poll
 * data supplies the image URL and the title text, and the listener is set on the root layout. The
 * dirty bits are read and cleared together under the object's lock.
 */
package com.bratevan.net.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bratevan.net.presentation.main.polls.PollsBindingAdapterKt;

import belrevia.core.utils.rest.models.memberpolls.PollData;

import gayfriendly.gay.dating.app.R;

public class ViewItemPollBindingImpl extends ViewItemPollBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        includedLayouts = null;
        sparseIntArray = new SparseIntArray();
        // The info text is found by ID into slot 3; it is passed to the base class but not bound
        // here.
        sparseIntArray.put(R.id.info_poll_text, 3);
    }
    // Bit flags: 1 click listener, 2 poll data, 4 invalidate all
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    public ViewItemPollBindingImpl(@NonNull DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        // Four slots: 0 the root layout, 1 the poll image, 2 the title text, 3 the info text
        // mapped by ID.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4,
                includedLayouts, sparseIntArray));
    }

    private ViewItemPollBindingImpl(
            DataBindingComponent dataBindingComponent,
            View view,
            Object[] objectArr) {
        super(dataBindingComponent,
                view,
                0,
                (TextView) objectArr[3],
                (SimpleDraweeView) objectArr[1],
                (TextView) objectArr[2]);
        // -1 marks every bit dirty until invalidateAll narrows it to bit 4.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objectArr[0];
        this.rootLayout.setTag(null);
        this.pollImage.setTag(null);
        this.pollTitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 alone is enough, because both masks in executeBindings, 5 and 6, include it.
            this.dirtyFlags = 4L;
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
    public void setPollData(@Nullable PollData pollData) {
        this.pollData = pollData;
        synchronized (this) {
            // Bit 2 falls only in mask 6, so new data rebinds the image and title but leaves the
            // listener alone.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            // Bit 1 falls only in mask 5, so only the root layout's listener is reset.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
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
        View.OnClickListener onClickListener = this.onClickListener;
        PollData pollData = this.pollData;
        String pollPhoto = null;
        String pollTitle = null;
        // 5 = listener 1 + invalidate 4, and 6 = poll data 2 + invalidate 4. For example, flags 2
        // gives 2 & 5 = 0 and 2 & 6 = 2.
        long dirtyFlags = flags & 5;
        long dirtyFlags2 = flags & 6;
        // A null pollData leaves both values null, so the image URL and the title are set to null.
        if (dirtyFlags2 != 0 && pollData != null) {
            pollPhoto = pollData.getPollPhoto();
            pollTitle = pollData.getPollTitle();
        }
        if (dirtyFlags != 0) {
            this.rootLayout.setOnClickListener(onClickListener);
        }
        if (dirtyFlags2 != 0) {
            PollsBindingAdapterKt.setImageUrl(this.pollImage, pollPhoto);
            TextViewBindingAdapter.setText(this.pollTitleText, pollTitle);
        }
    }
}
