package com.bratevan.net.ui.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import gayfriendly.gay.dating.app.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One row of a context menu dialog: the item's title. The layout and the title view come from the
 * generated ContextDialogListItemView_, so rows are built with ContextDialogListItemView_.build.
 */
@EViewGroup(R.layout.view_context_dialog_list_item)
public class ContextDialogListItemView extends FrameLayout {

    @ViewById(R.id.title_text)
    TextView titleText;

    public ContextDialogListItemView(Context context) {
        super(context);
    }

    /**
     * Shows the item's title; a recycled row simply gets the new one.
     */
    public void bind(String title) {
        titleText.setText(title);
    }
}
