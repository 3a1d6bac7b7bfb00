/*
 * Keeps the signed-in user's profile in memory, reads it from a JSON preference and writes it back
 * there, and offers getters that return a default value when no user is held. initialize() parses
 * the stored JSON, records the subscription status and subscribes to app-wide news, so that a
 * profile update carrying the reload flag re-reads the JSON. Each setter changes the held User and
 * then calls saveAndNotify(). That call writes the JSON again and passes derived state (trial
 * popup, membership button type, subscription-change news) to application data sources. Most
 * accessors are synchronized on this instance, but getUser() and several getters are not.
 */
package com.bratevan.net.utils.command;

import android.util.Log;

import com.google.gson.Gson;
import com.bratevan.net.ActivityLifecycleProcessing;
import com.bratevan.net.BuildConfig;
import com.bratevan.net.ContextHolder;
import com.bratevan.net.BrateVanApplication;
import com.bratevan.net.BrateVanApplication_;
import com.bratevan.net.data.main.common.SubscriptionButtonDynamicTitleDataSource;
import com.bratevan.net.mvp.events.MyProfileEvent;
import com.bratevan.net.mvp.events.PropertyEvent;
import com.bratevan.net.mvp.events.UpdateSettingsEvent;
import com.bratevan.net.mvp.events.UploadPhotoEvent;
import com.bratevan.net.utils.prefs.PersistentDataPreferences_;
import com.bratevan.net.utils.prefs.UserPreferences_;

import belrevia.core.utils.ConstantManager;
import belrevia.core.utils.domain.models.Photo;
import belrevia.core.utils.domain.models.my_profile.AboutYourself;
import belrevia.core.utils.domain.models.my_profile.ExtParam;
import belrevia.core.utils.domain.models.my_profile.ProfileVerifiedDetails;
import belrevia.core.utils.domain.models.my_profile.PropertyList;
import belrevia.core.utils.domain.models.my_profile.User;
import belrevia.core.utils.domain.models.my_profile.automobile.Car;
import belrevia.core.utils.rest.models.my_profile.MakeInvisibleModel;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;
import belrevia.feature.app_events.api.news.ChangedSubscriptionStateNews;
import belrevia.feature.app_events.api.news.NeedUpdateMyProfileEventTmp;
import belrevia.feature.app_events.api.news.UpdatedMyProfileDataNews;
import belrevia.feature.app_events.api.news.UpdatedMyProfileEventTmp;
import belrevia.feature.popups.impl.domain.PopupDataMapper;

import gayfriendly.gay.dating.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.EBean;
import org.androidannotations.api.KotlinOpen;
import org.greenrobot.eventbus.EventBus;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.rx2.RxConvertKt;

/**
 * An AndroidAnnotations bean. Its preference and lifecycle fields are filled by the UserCommand_
 * subclass, so obtain it through UserCommand_.getInstance() rather than through this constructor.
 */
@EBean
@KotlinOpen
public class UserCommand {
    private static final String logTag = "UserCommand";

    /**
     * Holds the user JSON that saveAndNotify() writes and that initialize() and updateUserTmp()
     * read.
     */
    protected UserPreferences_ userPreferences;
    /**
     * Holds data kept outside the user JSON: the stored token, and the account fields saved by
     * clearUser(true).
     */
    protected PersistentDataPreferences_ persistentPreferences;

    ActivityLifecycleProcessing lifecycleProcessing;

    /**
     * A null value means no signed-in user, and every getter falls back to a default for that
     * case; most setters then do nothing.
     */
    protected User user;

    private ContextHolder contextHolder;
    /**
     * The last subscription status seen. saveAndNotify() compares against it, so
     * ChangedSubscriptionStateNews is sent only when the status differs; a null value makes the
     * next save send it.
     */
    private String abonementStatus;

    /**
     * The context holder is taken from the application at construction and supplies the localized
     * "not chosen" and "no answer" labels added to option lists.
     */
    public UserCommand() {
        contextHolder = BrateVanApplication.get().getContextHolder();
    }

    /**
     * Female here means the look's gender id equals 2.
     */
    public boolean isFemale() {
        return user != null
                && user.getLook().getGender().getId() == 2;
    }

    /**
     * userPreferences must already be set before this runs. Each call adds a new subscription to
     * the news stream.
     */
    public void initialize() {
        Log.e("UserCommand", "init");
        try {
           BrateVanApplication.logData(logTag, userPreferences.userJson().get());
           Gson gson = new Gson();
           user = gson.fromJson(userPreferences.userJson().get(), User.class);
           if (user != null) {
               abonementStatus = user.getAbonementStatus();
           }
        } catch (RuntimeException e) {
            // On a JSON parse failure the error is reported and user keeps its earlier value,
            // which is null on first start; the news subscription below is still made.
            BrateVanApplication.reportError(logTag + " init()", true);
        }
        // The news flow becomes an Rx Observable on the unconfined dispatcher, so handleGlobalNews
        // runs on whichever thread emits. NeedUpdateMyProfileEventTmp passes the filter, but
        // handleGlobalNews does nothing with it.
        RxConvertKt.asObservable(BrateVanApplication_.getInstance().getGlobalNewsDataSource().observeNews(), Dispatchers.getUnconfined())
                .filter((news) -> isProfileUpdateNews(news))
                .subscribe((news) -> handleGlobalNews(news));
    }

    public int getLocationGeoId() {
        return user != null ? user.getLocation().getGeoId() : 0;
    }

    public int getLookGeoId() {
        return user != null ? user.getLook().getGeoId() : 0;
    }

    /**
     * Replaces and persists the user first, then clears the restarted flag on
     * ActivityLifecycleProcessing.
     */
    public synchronized void setUserAndResetLifecycle(User user, String reason) {
        setUser(user, reason);
        ActivityLifecycleProcessing.setRestarted(false);
    }

    public synchronized String getName() {
        return user != null ? user.getName() : "";
    }

    public int getMemberId() {
        return user != null ? user.getMemberId() : 0;
    }

    public synchronized String getLocationGeoIdText() {
        return user != null ? String.valueOf(user.getLocation().getGeoId()) : "";
    }

    public synchronized boolean isMale() {
        return user != null && user.isMale();
    }

    public synchronized int getAge() {
        return user != null ? user.getAge() : 0;
    }

    public String getRegionName2() {
        return user != null && user.getLocation() != null && user.getLocation().getRegionName() != null ? user.getLocation().getRegionName() : "";
    }

    public synchronized String getLookText() {
        return user != null ? user.getLook().getTextExplain() : "";
    }

    public synchronized String getDob() {
        return user != null ? user.getDob() : "";
    }

    public synchronized String getHeightText() {
        // Returns null, not "", when there is no user or the height is not positive. For example 0
        // gives null and 180 gives "180".
        return user != null ? (user.getHeight() > 0 ? String.valueOf(user.getHeight()) : null) : null;
    }

    public synchronized String getWeightText() {
        return user != null ? (user.getWeight() > 0 ? String.valueOf(user.getWeight()) : null) : null;
    }

    public synchronized AboutYourself getAboutYourself() {
        // With no user a fresh empty object comes back, so callers need no null check, but changes
        // made to it are not kept anywhere.
        return user != null ? user.getAboutYourself() : new AboutYourself();
    }

    public synchronized Car getCar() {
        return user != null ? user.getCar() : new Car();
    }

    public synchronized Photo getMainPhoto() {
        return user != null ? user.getMainPhoto() : new Photo();
    }

    public List getPhotos() {
        return user != null ? user.getPhotos() : new ArrayList<>();
    }

    public synchronized List getSocialNetworksVerified2() {
        if(user != null && user.getProfileVerifiedDetails() != null)
            return user.getProfileVerifiedDetails().getSocialNetworksVerified();
        else
            return new ArrayList();
    }

    public List getGenderCanChangeList() {
        return user != null ? user.getGenderCanChange() : new ArrayList<>();
    }

    public synchronized String getAppDefaultScreen() {
        // "search" is the default screen when no user is held.
        return user != null ? user.getAppDefaultScreen() : "search";
    }

    public synchronized void setAppDefaultScreen(String screen) {
        if (user != null) {
            user.setAppDefaultScreen(screen);
            saveAndNotify();
            // The settings event is posted after saving, so listeners read the persisted value.
            EventBus.getDefault().post(new UpdateSettingsEvent());
        }
    }

    public synchronized int getAppDefaultSearchCols() {
        // Only 2 or 3 columns are accepted; any other stored value, and 0 when there is no user,
        // yields 2. For example 4 becomes 2.
        int cols = user != null ? user.getAppDefaultSearchCols() : 0;
        return (cols == 2 || cols == 3) ? cols : 2;
    }

    public synchronized void setAppDefaultSearchCols(int cols) {
        if (user != null) {
            user.setAppDefaultSearchCols(cols);
            saveAndNotify();
            EventBus.getDefault().post(new UpdateSettingsEvent());
        }
    }

    // Balance
    public synchronized int getBalance() {
        return user != null ? user.getBalance() : 0;
    }

    public synchronized void setBalance(int balance) {
        if (user.getBalance() != balance) {
            user.setBalance(balance);
        }
        // Saves even when the balance did not change, so the profile news is still sent.
        saveAndNotify();
    }

    /**
     * The first photo added to an empty or missing list also becomes the main photo. The upload
     * event is posted only when something subscribes to it, and before the save.
     */
    public synchronized void addPhoto(Photo photo) {
        if (user != null) {
            if (user.getPhotos() == null) user.setPhotos(new ArrayList());
            if (user.getPhotos().size() == 0) {
                user.setMainPhoto(photo);
            }
            user.getPhotos().add(photo);
            if (EventBus.getDefault().hasSubscriberForEvent(UploadPhotoEvent.class)) {
                EventBus.getDefault().post(new UploadPhotoEvent(photo, true));
            }
            saveAndNotify();
        }
    }

    /**
     * user2 supplies the main photo to apply after removal; a null user2 returns -1 and changes
     * nothing. The method returns the removed index, or -1 if no photo has a matching photoId.
     */
    public synchronized int removePhoto(Photo photo, User user2) {
        if (user2 == null) {
            return -1;
        }
        List<Photo> photos = user.getPhotos();
        int photoPosition = -1;
        // Every element is checked, so if several share the id, the index of the last match wins.
        for (Photo i : photos) {
            if (i.getPhotoId() == photo.getPhotoId()) {
                photoPosition = photos.indexOf(i);
            }
        }
        if (photoPosition < 0) {
            return -1;
        }
        photos.remove(photoPosition);
        user.setMainPhoto(user2.getMainPhoto());
        saveAndNotify();
        // This re-insertion happens after saveAndNotify(), so the restored main photo is only in
        // memory until the next save.
        if (user2.getMainPhoto() != null && photos.isEmpty()) {
            photos.add(0, user2.getMainPhoto());
        }

        return photoPosition;
    }

    /**
     * Copies the returned balance and all invisibility fields onto the held user. MAKE_INVISIBLE
     * is posted before the save.
     */
    public synchronized void applyMakeInvisible(MakeInvisibleModel makeInvisibleModel) {
        if (user != null) {
            user.setBalance(makeInvisibleModel.getBalance());
            user.setInvisible(makeInvisibleModel.getUser().getInvisible());
            user.setInvisibleTitle(makeInvisibleModel.getUser().getInvisibleTitle());
            user.setInvisibleForHours(makeInvisibleModel.getUser().getInvisibleForHours());
            user.setInvisibleTillTimestamp(makeInvisibleModel.getUser().getInvisibleTillTimestamp());
            EventBus.getDefault().post(new MyProfileEvent(MyProfileEvent.Event.MAKE_INVISIBLE));
            saveAndNotify();
        }
    }

    /**
     * The list must be non-empty, because element 0 is taken as the main photo; an empty list
     * throws IndexOutOfBoundsException after the photos have already been set.
     */
    public synchronized void setPhotos(ArrayList<Photo> photos) {
        if (user != null) {
            user.setPhotos(photos);
            user.setMainPhoto(photos.get(0));
            saveAndNotify();
        }
    }

    public synchronized void setUnits(String units) {
        if (user != null) {
            user.setUnits(units);
            saveAndNotify();
            EventBus.getDefault().post(new UpdateSettingsEvent());
        }
    }

    /**
     * Builds a fresh list from the current photos and overwrites slot 0 rather than swapping. For
     * example [A, B] with photo C becomes [C, B], and an empty list becomes [C].
     */
    public synchronized void setMainPhoto(Photo photo) {
        if (user != null) {

            ArrayList<Photo> photos = new ArrayList<>();
            user.setMainPhoto(photo);
            if (user.getPhotos() == null) user.setPhotos(new ArrayList<Photo>());
            photos.addAll(user.getPhotos());
            if (photos.size() > 0) {
                photos.set(0, photo);
            } else {
                photos.add(photo);
            }
            user.setPhotos(photos);

            saveAndNotify();
        }
    }

    public boolean isDobCanChange() {
        return user != null && user.getDobCanChange() == 1;
    }

    /**
     * Parses the server timestamp (date, time and zone offset) and reformats it as day.month.year.
     * On any exception, including a null timestamp, the raw string comes back unchanged.
     */
    public synchronized String getBoldTillDate() {
        if (user != null) {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
            SimpleDateFormat clientFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            try {
                Date date = serverFormat.parse(user.getBoldTillTimestamp());
                return clientFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
                return user.getBoldTillTimestamp();
            }
        } else {
            return "";
        }
    }

    public synchronized String getInvisibleTillDate() {
        if (user != null) {
            SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
            SimpleDateFormat clientFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            try {
                Date date = serverFormat.parse(user.getInvisibleTillTimestamp());
                return clientFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return user.getInvisibleTillTimestamp();
            }
        } else {
            return "";
        }
    }

    public synchronized int getSearchPosition() {
        return user != null ? user.getSearchPosition() : 0;
    }

    public synchronized String getSearchPositionTitle() {
        return user != null ? user.getSearchPositionTitle() : "";
    }

    public synchronized String getUnits() {
        return user != null ? user.getUnits() : "";
    }

    /**
     * Maps the units code to a settings label. An unknown code, or no user, gives the metric
     * label.
     */
    public synchronized int getUnitsStringRes() {
        if (user != null) {
            switch (user.getUnits()) {
                case "mixed":
                    return R.string.setting_units_screen_list_variant_mixed;
                case "metric":
                    return R.string.setting_units_screen_list_variant_metric;
                case "british":
                    return R.string.setting_units_screen_list_variant_british;
            }
        }
        return R.string.setting_units_screen_list_variant_metric;
    }

    public synchronized boolean isProfileVerified() {
        return user != null ? user.isProfileVerified() : false;
    }

    public synchronized ProfileVerifiedDetails getProfileVerifiedDetails() {
        if (user != null && user.getProfileVerifiedDetails() != null) {
            return user.getProfileVerifiedDetails();
        } else {
            return new ProfileVerifiedDetails();
        }
    }

    public String getStoredToken() {
        // The token lives in persistent preferences, but it is returned only while a user is held;
        // otherwise the result is "".
        return user != null ? persistentPreferences.storedToken().get() : "";
    }

    public synchronized boolean isInvisible() {
        return user != null && user.getInvisible() == 1;
    }

    public synchronized int getInvisibleForHours2() {
        return user != null ? user.getInvisibleForHours() : 0;
    }

    public synchronized int getBoldForHours() {
        return user != null ? user.getBoldForHours() : 0;
    }

    public synchronized boolean isBold() {
        return user != null && user.isBold();
    }

    public synchronized boolean isBoldInPast() {
        return user != null && user.getBoldInPast();
    }

    public boolean isGenderCanChange() {
        return user != null && user.getGenderCanChange() != null && !user.getGenderCanChange().isEmpty();
    }

    public synchronized String getGenderTitle() {
        return user != null ? user.getGender().getTitle() : "";
    }

    public User getUser() {
        return user;
    }

    /**
     * With saveAccData, the member id, name, gender flag and main photo string (or "" when absent)
     * are stored in persistent preferences before the user is dropped.
     */
    public synchronized void clearUser(boolean saveAccData) {
        if (saveAccData && user != null) {
            persistentPreferences.edit().accountMemberId()
                    .put(user.getMemberId())
                    .accountName().put(user.getName())
                    .accountIsMale().put(user.isMale())
                    .accountPhoto().put(user.getMainPhoto() != null && user.getMainPhoto().getPhoto() != null ? user.getMainPhoto().getPhoto() : "")
                    .apply();
        }
        // Goes through setUser, so the null user is written as JSON and the trial popup is
        // cleared.
        setUser(null, "clearUser()");

    }

    public synchronized void addSocialNetworkVerified(String accountName) {
        if (user != null && user.getProfileVerifiedDetails() != null) {
            user.getProfileVerifiedDetails().addSocialNetworksVerified(accountName);
            user.getProfileVerifiedDetails().setSocialNetworks(1);
            saveAndNotify();
        }
    }

    /**
     * The profile is replaced and saved first; the PropertyEvent for the given class is posted
     * afterwards.
     */
    public synchronized void updateUserWithEvent(User user, String functionName, Class eventClass) {
        setUser(user, functionName + " saveMyParams()");
        EventBus.getDefault().post(new PropertyEvent(eventClass));
    }

    /**
     * Every replacement goes through saveAndNotify(), so the stored JSON and the app data sources
     * follow the new value; functionName is not read.
     */
    protected synchronized void setUser(User user, String functionName) {
        this.user = user;
        saveAndNotify();
    }

    /**
     * Callers change user first and then call this. It is not synchronized itself and relies on
     * the synchronized callers. With a null user it writes Gson's null JSON and only clears the
     * trial popup; abonementStatus is kept.
     */
    protected void saveAndNotify() {
        userPreferences.userJson().put(new Gson().toJson(user));
        if (user != null) {
            PopupDataMapper mapper = new PopupDataMapper();
            BrateVanApplication_.getInstance().getTrialPopupDataSource().setPopupItem(mapper.mapPopupItem(user.getTrialTariff()));
            BrateVanApplication_.getInstance().getGlobalNewsDataSource().sendNews(new UpdatedMyProfileDataNews());
            // The Paid type is the default; only the value "free" switches to Free, and null or
            // any other value stays Paid.
            SubscriptionButtonDynamicTitleDataSource.ButtonType buttonType = SubscriptionButtonDynamicTitleDataSource.ButtonType.Paid.INSTANCE;
            if ("free".equals(user.getButtonMembershipFree())) {
                buttonType = SubscriptionButtonDynamicTitleDataSource.ButtonType.Free.INSTANCE;
            } else if ("paid".equals(user.getButtonMembershipFree())) {
                buttonType = SubscriptionButtonDynamicTitleDataSource.ButtonType.Paid.INSTANCE;
            }
            BrateVanApplication_.getInstance().getSubscriptionButtonDynamicTitleDataSource().setButtonType(buttonType);
            // For example, a status going from "paid" to "paid_close" sends
            // ChangedSubscriptionStateNews once; later saves with the same status send nothing.
            if (abonementStatus == null || !abonementStatus.equals(user.getAbonementStatus())) {
                abonementStatus = user.getAbonementStatus();
                BrateVanApplication.get().getGlobalNewsDataSource().sendNews(new ChangedSubscriptionStateNews());
            }
            // Sent after every non-null save, with false passed to the constructor.
            BrateVanApplication.get().getGlobalNewsDataSource().sendNews(new UpdatedMyProfileEventTmp(false));
        } else {
            BrateVanApplication_.getInstance().getTrialPopupDataSource().setPopupItem(null);
        }
    }

    private void handleGlobalNews(Object news) {
        // Only UpdatedMyProfileEventTmp whose isReload() is true triggers a re-read.
        if (news instanceof UpdatedMyProfileEventTmp && ((UpdatedMyProfileEventTmp) news).isReload()) {
            updateUserTmp();
        }
    }

    /**
     * Replaces the user from the stored JSON without calling saveAndNotify(), so no news is sent
     * back. Updating abonementStatus here keeps the next save from reporting a status change that
     * was already seen. It is not synchronized and runs on the emitting thread.
     */
    private void updateUserTmp() {
        Log.e("UserCommand", "updateUserTmp");
        Gson gson = new Gson();
        user = gson.fromJson(userPreferences.userJson().get(), User.class);
        if (user != null) {
            abonementStatus = user.getAbonementStatus();
            SubscriptionButtonDynamicTitleDataSource.ButtonType buttonType = SubscriptionButtonDynamicTitleDataSource.ButtonType.Paid.INSTANCE;
            if ("free".equals(user.getButtonMembershipFree())) {
                buttonType = SubscriptionButtonDynamicTitleDataSource.ButtonType.Free.INSTANCE;
            } else if ("paid".equals(user.getButtonMembershipFree())) {
                buttonType = SubscriptionButtonDynamicTitleDataSource.ButtonType.Paid.INSTANCE;
            }
            BrateVanApplication_.getInstance().getSubscriptionButtonDynamicTitleDataSource().setButtonType(buttonType);
        }
    }

    private static boolean isProfileUpdateNews(Object news) {
        return news instanceof UpdatedMyProfileEventTmp || news instanceof NeedUpdateMyProfileEventTmp;
    }

    /**
     * Returns null when there is no user or no parameter has this id. For a matching "single"
     * parameter with options, a "not chosen" entry goes first, with flag 1 when nothing is
     * selected and 0 otherwise.
     */
    public synchronized ExtParam getExtParamById(String id) {
        if (user == null) {
            return null;
        }
        for (ExtParam extParam : user.getExtParams()) {
            if (extParam.getPropertyId().equals(id)) {
                ExtParam result = new ExtParam(extParam);
                if (result.getType().equals("single") && !result.getPropertyList().isEmpty()) {
                    PropertyList singleValue = result.getSingleSelectedValue();
                    // The entry is added to the list of the newly built ExtParam, not to the one
                    // held in user.
                    result.getPropertyList().add(0, new PropertyList(contextHolder.getString(R.string.not_chosen), singleValue == null ? 1 : 0));
                }
                return result;
            }
        }
        return null;
    }

    /**
     * Applies the same "not chosen" rule as getExtParamById to every parameter. It returns an
     * empty list when the user or its parameter list is null.
     */
    public synchronized List<ExtParam> getExtParamsWithDefaults() {
        List<ExtParam> list = new ArrayList<>();
        if(user != null && user.getExtParams() != null) {
            for (ExtParam extParam : user.getExtParams()) {
                ExtParam result = new ExtParam(extParam);
                list.add(result);
                if (result.getType().equals("single") && !result.getPropertyList().isEmpty()) {
                    PropertyList singleValue = result.getSingleSelectedValue();
                    result.getPropertyList().add(0, new PropertyList(contextHolder.getString(R.string.not_chosen), singleValue == null ? 1 : 0));
                }
            }
        }
        return list;
    }

    /**
     * When addNoChoose is true, the "not chosen" entry at index 0 gets flag 1 if no country is
     * selected and 0 otherwise. The stored entries follow as new PropertyList copies.
     */
    public synchronized ArrayList<PropertyList> getCountryBornList(boolean addNoChoose) {
        ArrayList<PropertyList> values = new ArrayList<>();
        if (user == null) {
            return values;
        }
        if (addNoChoose) {
            values.add(0, new PropertyList(contextHolder.getString(R.string.not_chosen), ExtParam.Companion.hasSelectedValue(user.getCountryBorn())? 0: 1));
        }
        List<PropertyList> list = user.getCountryBorn();
        for (PropertyList value : list) {
            values.add(new PropertyList(value));
        }

        return values;
    }

    public synchronized ExtParam findExtParam(String id) {
        if(user != null && user.getExtParams() != null) {
            for (ExtParam extParam : user.getExtParams()) {
                if (extParam.getPropertyId().equals(id)) {
                    ExtParam result = new ExtParam(extParam);
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Unlike the "not chosen" entry, a "no answer" entry with id 0 is put first for every
     * parameter type that has an option list.
     */
    public synchronized ExtParam findExtParamWithNoAnswer(String id) {
        ExtParam result = findExtParam(id);
        if (result != null) {
            List<PropertyList> values = result.getPropertyList();
            if (values != null) {
                PropertyList noAnswer = new PropertyList(0, contextHolder.getString(R.string.profile_ext_params_values_item_no_answer), "", 0);
                values.add(0, noAnswer);
            }
        }
        return result;
    }

    public synchronized List<ExtParam> getExtParams() {
        return user != null && user.getExtParams() != null ? user.getExtParams() : new ArrayList<>();
    }

    public synchronized boolean isAbonementActive() {
        // Any status other than "paid_close" counts as active; with no user the result is false.
        return user != null && !user.getAbonementStatus().equals("paid_close");
    }

    /**
     * Collects the names listed in BuildConfig.CONSTANT_NAMES whose ConstantManager value is
     * positive. For example a value of 0 is left out.
     */
    public Map getConstantsMap() {
        Map<String, Integer> map = new HashMap<>();
        for (String constant : BuildConfig.CONSTANT_NAMES) {
            Integer value = ConstantManager.CONSTANTS.get(constant);
            if (value > 0) {
                map.put(constant, value);
            }
        }
        return map;
    }
}
