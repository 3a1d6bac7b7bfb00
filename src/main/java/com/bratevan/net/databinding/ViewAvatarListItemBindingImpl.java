/*
 * Binds a Photo and a click listener onto an avatar list item. Each setter stores its value, sets
 * a dirty bit and requests a rebind, and executeBindings later pushes the values into the views.
 * The dirty bits are read and cleared together under the object's lock, so each bit set by a
 * setter is consumed by exactly one pass. The photo drives the avatar image and the visibility of
 * the selected image and overlay, while the listener goes on the root layout.
 */
package com.bratevan.net.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bratevan.net.presentation.common.BindingAdaptersKt;
import com.bratevan.net.presentation.myprofile.avatars.AvatarsDataBindingKt;

import belrevia.core.utils.domain.models.Photo;

public class ViewAvatarListItemBindingImpl extends ViewAvatarListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;
    static {
        // Both are null, so mapBindings gets no included layouts and no extra views looked up by
        // ID.
        includedLayouts = null;
        sparseIntArray = null;
    }
    // Bit flags: 1 photo, 2 click listener, 4 invalidate all
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;
    public ViewAvatarListItemBindingImpl(@NonNull DataBindingComponent dataBindingComponent,
            @NonNull View view) {
        // Four slots, as the private constructor casts them: 0 the root layout, 1 the avatar
        // image, 2 the overlay, 3 the selected image.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4,
                includedLayouts, sparseIntArray));
    }
    private ViewAvatarListItemBindingImpl(DataBindingComponent dataBindingComponent, View view,
            Object[] objectArr) {
        super(dataBindingComponent, view, 0, (AppCompatImageView) objectArr[3], (View) objectArr[2],
                (SimpleDraweeView) objectArr[1]);
        // -1 marks every bit dirty until invalidateAll below narrows it to the single bit 4.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used, now that the views are held in fields.
        this.selectedImage.setTag(null);
        this.rootLayout = (ConstraintLayout) objectArr[0];
        this.rootLayout.setTag(null);
        this.selectedOverlay.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the bits: 4 alone is enough, because both masks in
            // executeBindings, 5 and 6, include it.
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
        // No observable fields are registered, so a field change never triggers a rebind and only
        // the setters do.
        return false;
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Snapshot and clear under the lock so bits set by a setter during this pass are kept
            // for the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Photo photo = this.photo;
        View.OnClickListener onClickListener = this.onClickListener;
        // 5 = photo bit 1 plus invalidate bit 4. For example, after setPhoto alone flags is 1: 1 &
        // 5 = 1, so the photo views rebind, while 1 & 6 = 0 leaves the click listener untouched.
        long dirtyFlags = flags & 5;
        String photoUrl = null;
        boolean selectedAvatar = false;
        // A null photo keeps false and null, so both selection views get false and the avatar
        // image gets a null URL.
        if (dirtyFlags != 0 && photo != null) {
            selectedAvatar = photo.isSelectedAvatar();
            photoUrl = photo.getPhoto();
        }
        if (dirtyFlags != 0) {
            BindingAdaptersKt.setVisible(this.selectedImage, selectedAvatar);
            BindingAdaptersKt.setVisible(this.selectedOverlay, selectedAvatar);
            AvatarsDataBindingKt.setPhotoUrl(this.avatarImage, photoUrl);
        }
        // 6 = listener bit 2 plus invalidate bit 4.
        if ((flags & 6) != 0) {
            this.rootLayout.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setPhoto(@Nullable Photo photo) {
        this.photo = photo;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }


}
