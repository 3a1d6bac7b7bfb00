/*
 * Dialog that shows the settings of one category in a list. When its views are bound it asks the
 * presenter to load settings and sets up the toolbar and list layout. When the presenter reports
 * onSettingsLoaded, it fetches the category's block by id, shows its title and items, and saves a
 * setting when an item is tapped. All other SettingsView callbacks have empty bodies, so errors,
 * progress and save results are not shown. Fields are filled from outside: views and adapter by
 * the subclass, presenter by the presenters binder, and categoryModel from the arguments.
 */
package com.bratevan.net.ui.fragments.settings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratevan.net.adapters.SettingsDefaultAdapter;
import com.bratevan.net.mvp.presenters.SettingsPresenter;
import com.bratevan.net.mvp.views.SettingsView;

import belrevia.core.utils.presentation.adapters.ViewHolderWrapperBase;
import belrevia.core.utils.presentation.common.HeaderDialogView;
import belrevia.core.utils.presentation.common.MvpAppCompatDialogFragment;
import belrevia.core.utils.presentation.common.recyclerview.StartEndFullDividerItemDecoration;
import belrevia.core.utils.rest.models.setting.BlockSetting;
import belrevia.core.utils.rest.models.setting.Setting;
import belrevia.core.utils.rest.models.setting.SettingCategoryModel;

import java.util.List;

import org.androidannotations.annotations.EFragment;

@EFragment
public class SettingsDefaultDialogFragment extends MvpAppCompatDialogFragment implements SettingsView {

    SettingsDefaultAdapter adapter;
    HeaderDialogView toolbar;
    TextView titleTextView;
    RecyclerView recyclerView;
    ProgressBar progressBar;

    SettingsPresenter presenter;

    /**
     * Must be set before the view is bound: setupToolbar and onSettingsLoaded both call
     * getCategoryId on it and throw a NullPointerException when it is null.
     */
    SettingCategoryModel categoryModel;

    /**
     * Block for this category, replaced on each onSettingsLoaded.
     */
    Setting setting;

    void setupRecyclerView() {
        // Loading starts before the layout manager is set; results arrive through
        // onSettingsLoaded, which is where the adapter gets attached.
        presenter.loadSettings();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        setupToolbar();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new StartEndFullDividerItemDecoration(getContext()));
    }

    void setupToolbar() {
        toolbar.setTitle(categoryModel.getCategoryId());
        // Only the close button has an effect, dismissing the dialog; the action button does
        // nothing.
        toolbar.setOnClickButtons(new HeaderDialogView.OnClickButtons() {
            @Override
            public void onActionClick() {
            }

            @Override
            public void onCloseClick() {
                dismiss();
            }
        });
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onAccountDeleted() {

    }

    @Override
    public void onSettingSwitched(View view, boolean isPaGlobal) {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onSettingSaved() {

    }

    @Override
    public void onSettingSaveError() {

    }

    @Override
    public void showBlocks(List blocks) {

    }

    @Override
    public void openCategory(SettingCategoryModel item) {

    }

    @Override
    public void showMessage(String data) {

    }

    @Override
    public void onSettingsLoaded(List data) {
        // The data list is not used; the block is fetched from the presenter by category id
        // instead.
        progressBar.setVisibility(View.GONE);
        setting = presenter.getSetting(categoryModel.getCategoryId());
        titleTextView.setText(setting.getBlockTitle());
        adapter.setItems(setting.getBlockSettings());
        // The adapter is attached only here, after its items are set, so the list stays empty
        // until the first load.
        recyclerView.setAdapter(adapter);
        // A new click listener replaces the previous one on each load.
        adapter.setClickListener(new ViewHolderWrapperBase.ClickListener() {
            @Override
            public void onItemClick(int position, View itemView) {
                // This local variable shadows the setting field. The tapped item is cast to
                // BlockSetting, so the adapter's items must be of that type.
                BlockSetting setting = (BlockSetting) adapter.getItem(position);
                // Each tap saves the item's current name and value; results come back through
                // onSettingSaved or onSettingSaveError, both empty here.
                presenter.saveSetting(setting.getName(), setting.getValue());
            }

            @Override
            public boolean onItemLongClick(int position, View itemView) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }
}
