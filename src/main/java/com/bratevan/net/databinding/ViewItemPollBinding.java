/*
 * The three view fields are fixed at construction. pollData and onClickListener stay null until
 * their abstract setters run, and a subclass implements those setters.
 */
package com.bratevan.net.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import belrevia.core.utils.rest.models.memberpolls.PollData;

/**
 * The poll row's binding (layout view_item_poll): its views and its two variables, the poll and
 * the row's click listener; ViewItemPollBindingImpl binds them.
 */
public abstract class ViewItemPollBinding extends ViewDataBinding {
    public final TextView infoPollText;

    public final SimpleDraweeView pollImage;

    public final TextView pollTitleText;

    @Nullable
    protected PollData pollData;

    @Nullable
    protected View.OnClickListener onClickListener;

    protected ViewItemPollBinding(Object bindingComponent, View root, int localFieldCount,
            TextView infoPollText, SimpleDraweeView pollImage, TextView pollTitleText) {
        super(bindingComponent, root, localFieldCount);
        this.infoPollText = infoPollText;
        this.pollImage = pollImage;
        this.pollTitleText = pollTitleText;
    }

    public abstract void setPollData(@Nullable PollData pollData);

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * This base class accepts no variable by generic id and returns false for every variableId. A
     * subclass can override it to accept variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}
