package com.bratevan.net.mvp.presenters;

import com.arellomobile.mvp.InjectViewState;
import com.arellomobile.mvp.MvpPresenter;
import com.bratevan.net.mvp.views.SettingsView;

import belrevia.core.network.api.domain.models.core.EntityWrapper;
import belrevia.core.utils.SchedulersProvider;
import belrevia.core.utils.rest.models.setting.Setting;
import belrevia.core.utils.rest.models.setting.SettingCategoryModel;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.app_events.api.news.ChangePushNotificationSwitchPosition;
import belrevia.feature.app_settings.api.domain.AppSettingsDataSource;
import belrevia.feature.app_settings.api.domain.models.SettingsBlock;

import gayfriendly.gay.dating.app.R;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The member's settings at the server, shared by the settings list and its category dialogs (a WEAK
 * presenter under one tag): the server's blocks become the list's categories, a category's dialog
 * shows its block's items, and a switched item is saved at the server. A change of the push
 * notifications switch goes out as news, as the chat's switch does.
 */
@InjectViewState
public class SettingsPresenter extends MvpPresenter<SettingsView> {
    /** The server's blocks the app shows, by block id, with the category's title. */
    static final Map<String, Integer> CATEGORIES = new LinkedHashMap<>();

    static {
        CATEGORIES.put("notifications", R.string.setting_category_notifications);
        CATEGORIES.put("privacy", R.string.setting_category_privacy);
    }

    private final AppSettingsDataSource dataSource;
    private final GlobalNewsDataSource newsDataSource;
    private final SchedulersProvider schedulersProvider;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private List<Setting> blocks = new ArrayList<>();

    public SettingsPresenter(AppSettingsDataSource dataSource, GlobalNewsDataSource newsDataSource,
                             SchedulersProvider schedulersProvider) {
        this.dataSource = dataSource;
        this.newsDataSource = newsDataSource;
        this.schedulersProvider = schedulersProvider;
    }

    public void loadSettings() {
        getViewState().showProgress();
        disposables.add(dataSource.getSettingBlocks()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.ui())
                .subscribe(this::onBlocks, error -> onBlocks(new EntityWrapper<>(new EntityWrapper.State.ServiceError(error.getMessage()), null))));
    }

    private void onBlocks(EntityWrapper<List<Setting>> answer) {
        getViewState().hideProgress();
        if (!answer.getState().isSuccess() || answer.getData() == null) {
            getViewState().showError(String.valueOf(answer.getState()));
            return;
        }
        blocks = answer.getData();
        List<SettingCategoryModel> categories = new ArrayList<>();
        for (Setting block : blocks) {
            Integer title = CATEGORIES.get(block.getBlockId());
            if (title != null) categories.add(new SettingCategoryModel(title, block.getBlockId()));
        }
        getViewState().showBlocks(categories);
        getViewState().onSettingsLoaded(blocks);
    }

    /** The loaded block of the category with this title, or null before the load. */
    public Setting getSetting(int categoryId) {
        for (Setting block : blocks) {
            Integer title = CATEGORIES.get(block.getBlockId());
            if (title != null && title == categoryId) return block;
        }
        return null;
    }

    public void openCategory(SettingCategoryModel category) {
        getViewState().openCategory(category);
    }

    /** Saves one item's value (1 on, 0 off) at the server. */
    public void saveSetting(String name, int value) {
        disposables.add(dataSource.setSettingState(name, value == 1)
                .observeOn(schedulersProvider.ui())
                .subscribe(answer -> {
                    if (!answer.getState().isSuccess()) {
                        getViewState().onSettingSaveError();
                        return;
                    }
                    if (SettingsBlock.BlockId.PushNotifications.getKey().equals(name)) {
                        newsDataSource.sendNews(new ChangePushNotificationSwitchPosition());
                    }
                    getViewState().onSettingSaved();
                }, error -> getViewState().onSettingSaveError()));
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }
}
