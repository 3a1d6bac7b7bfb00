/*
 * Maps the app's data-binding layouts to their binding classes, so that a view inflated from one
 * of 21 layouts gets its matching ViewDataBinding. Each layout resource id is first turned into a
 * small internal number through INTERNAL_LAYOUT_ID_LOOKUP, and both getDataBinder overloads switch
 * on that number. Each case then checks the root view's tag against an expected "layout/<name>_0"
 * string before building the binding. Layouts this mapper does not know yield null, and
 * collectDependencies lists the other mappers that can handle them. Two nested lookup tables turn
 * binding-variable ids into names and tag strings back into layout resource ids.
 */
package com.bratevan.net;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bratevan.net.databinding.ActivityEditGayBlockBindingImpl;
import com.bratevan.net.databinding.ActivityLpRestRequestHistoryBindingImpl;
import com.bratevan.net.databinding.ActivityMainWelcomeBindingImpl;
import com.bratevan.net.databinding.ActivityRestRequestHistoryBindingImpl;
import com.bratevan.net.databinding.DialogFragmentGayDataCaptureBindingImpl;
import com.bratevan.net.databinding.FragmentEditGayBlockDatePickerBindingImpl;
import com.bratevan.net.databinding.FragmentEditGayBlockParametersListBindingImpl;
import com.bratevan.net.databinding.FragmentEditGayBlockValuesFragmentBindingImpl;
import com.bratevan.net.databinding.FragmentGayDataCaptureDetailsBindingImpl;
import com.bratevan.net.databinding.FragmentGayDataCaptureMainBindingImpl;
import com.bratevan.net.databinding.FragmentLoggingRestLpRequestDetailsBindingImpl;
import com.bratevan.net.databinding.FragmentLoggingRestRequestDetailsBindingImpl;
import com.bratevan.net.databinding.FragmentLoggingRestRequestsListBindingImpl;
import com.bratevan.net.databinding.FragmentMainWelcomeIAmLookingForBindingImpl;
import com.bratevan.net.databinding.FragmentMainWelcomeWhereILiveBindingImpl;
import com.bratevan.net.databinding.FragmentTrialTariffBindingImpl;
import com.bratevan.net.databinding.FragmentTrialTariffVariantTwoBindingImpl;
import com.bratevan.net.databinding.ViewListItemPropertyBindingImpl;
import com.bratevan.net.databinding.ViewLpRequestHistoryListItemBindingImpl;
import com.bratevan.net.databinding.ViewRequestHistoryListItemBindingImpl;
import com.bratevan.net.databinding.ViewUserParameterItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 21 with no gaps, and each has exactly one case in the
   * single-view getDataBinder switch. They must stay above zero, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as "not my layout". A new layout needs a
   * new constant here, an entry in the static block below, a switch case and an entry in
   * InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYEDITGAYBLOCK = 1;

  private static final int LAYOUT_ACTIVITYLPRESTREQUESTHISTORY = 2;

  private static final int LAYOUT_ACTIVITYMAINWELCOME = 3;

  private static final int LAYOUT_ACTIVITYRESTREQUESTHISTORY = 4;

  private static final int LAYOUT_DIALOGFRAGMENTGAYDATACAPTURE = 5;

  private static final int LAYOUT_FRAGMENTEDITGAYBLOCKDATEPICKER = 6;

  private static final int LAYOUT_FRAGMENTEDITGAYBLOCKPARAMETERSLIST = 7;

  private static final int LAYOUT_FRAGMENTEDITGAYBLOCKVALUESFRAGMENT = 8;

  private static final int LAYOUT_FRAGMENTGAYDATACAPTUREDETAILS = 9;

  private static final int LAYOUT_FRAGMENTGAYDATACAPTUREMAIN = 10;

  private static final int LAYOUT_FRAGMENTLOGGINGRESTLPREQUESTDETAILS = 11;

  private static final int LAYOUT_FRAGMENTLOGGINGRESTREQUESTDETAILS = 12;

  private static final int LAYOUT_FRAGMENTLOGGINGRESTREQUESTSLIST = 13;

  private static final int LAYOUT_FRAGMENTMAINWELCOMEIAMLOOKINGFOR = 14;

  private static final int LAYOUT_FRAGMENTMAINWELCOMEWHEREILIVE = 15;

  private static final int LAYOUT_FRAGMENTTRIALTARIFF = 16;

  private static final int LAYOUT_FRAGMENTTRIALTARIFFVARIANTTWO = 17;

  private static final int LAYOUT_VIEWLISTITEMPROPERTY = 18;

  private static final int LAYOUT_VIEWLPREQUESTHISTORYLISTITEM = 19;

  private static final int LAYOUT_VIEWREQUESTHISTORYLISTITEM = 20;

  private static final int LAYOUT_VIEWUSERPARAMETERITEM = 21;

  /**
   * Holds the app's layout resource ids as keys and the internal numbers above as values. Resource
   * ids are large, sparse ints, so a SparseIntArray is used rather than an array indexed by id;
   * the capacity of 21 matches the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // The pairing must agree with the switch in getDataBinder. If, say, activity_edit_gay_block
    // were mapped to 2, its views would be checked against the activity_lp_rest_request_history
    // tag and rejected with IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.activity_edit_gay_block, LAYOUT_ACTIVITYEDITGAYBLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.activity_lp_rest_request_history, LAYOUT_ACTIVITYLPRESTREQUESTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.activity_main_welcome, LAYOUT_ACTIVITYMAINWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.activity_rest_request_history, LAYOUT_ACTIVITYRESTREQUESTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.dialog_fragment_gay_data_capture, LAYOUT_DIALOGFRAGMENTGAYDATACAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_edit_gay_block_date_picker, LAYOUT_FRAGMENTEDITGAYBLOCKDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_edit_gay_block_parameters_list, LAYOUT_FRAGMENTEDITGAYBLOCKPARAMETERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_edit_gay_block_values_fragment, LAYOUT_FRAGMENTEDITGAYBLOCKVALUESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_gay_data_capture_details, LAYOUT_FRAGMENTGAYDATACAPTUREDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_gay_data_capture_main, LAYOUT_FRAGMENTGAYDATACAPTUREMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_logging_rest_lp_request_details, LAYOUT_FRAGMENTLOGGINGRESTLPREQUESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_logging_rest_request_details, LAYOUT_FRAGMENTLOGGINGRESTREQUESTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_logging_rest_requests_list, LAYOUT_FRAGMENTLOGGINGRESTREQUESTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_main_welcome_i_am_looking_for, LAYOUT_FRAGMENTMAINWELCOMEIAMLOOKINGFOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_main_welcome_where_i_live, LAYOUT_FRAGMENTMAINWELCOMEWHEREILIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_trial_tariff, LAYOUT_FRAGMENTTRIALTARIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.fragment_trial_tariff_variant_two, LAYOUT_FRAGMENTTRIALTARIFFVARIANTTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.view_list_item_property, LAYOUT_VIEWLISTITEMPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.view_lp_request_history_list_item, LAYOUT_VIEWLPREQUESTHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.view_request_history_list_item, LAYOUT_VIEWREQUESTHISTORYLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(gayfriendly.gay.dating.app.R.layout.view_user_parameter_item, LAYOUT_VIEWUSERPARAMETERITEM);
  }

  /**
   * Returns the mappers for layouts that live outside this module: the androidx base adapters
   * mapper and two mappers from other packages. A layout id that this class answers with null can
   * then be resolved by one of these.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below; the list is rebuilt on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new belrevia.feature.inapp_billing.DataBinderMapperImpl());
    result.add(new belrevia.feature.trial_tariff_popup.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. The method takes a resource id, converts it to an
   * internal number, checks the view's tag, then calls the one binding constructor that fits. For
   * example, passing R.layout.fragment_trial_tariff gives 16, the LAYOUT_FRAGMENTTRIALTARIFF case
   * runs, and a view tagged "layout/fragment_trial_tariff_0" yields a new
   * FragmentTrialTariffBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any id not put in the static block comes back as 0, and that includes ids of layouts owned
    // by the dependency mappers.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips everything and reaches the final return null. That null result means
    // "unknown here", not failure.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong to this mapper, so untagged views
      // from other modules do not throw here.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding. This case fails
      // loudly with RuntimeException instead of returning null, because null would wrongly suggest
      // the layout is unknown.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every number from 1 to 21 has a case, so for any value the table can return, a case either
      // returns a binding or throws. None of them falls through to the null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITGAYBLOCK: {
          // The expected tag is "layout/" plus the layout name plus "_0". String.equals is called
          // on the literal, so a tag that is not a String simply fails the test rather than
          // throwing ClassCastException.
          if ("layout/activity_edit_gay_block_0".equals(tag)) {
            return new ActivityEditGayBlockBindingImpl(component, view);
          }
          // Reached when the layout id is known but the tag names something else, for instance a
          // view tagged for another layout. The message includes the received tag to make the
          // mismatch visible.
          throw new IllegalArgumentException("The tag for activity_edit_gay_block is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLPRESTREQUESTHISTORY: {
          if ("layout/activity_lp_rest_request_history_0".equals(tag)) {
            return new ActivityLpRestRequestHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lp_rest_request_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINWELCOME: {
          if ("layout/activity_main_welcome_0".equals(tag)) {
            return new ActivityMainWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESTREQUESTHISTORY: {
          if ("layout/activity_rest_request_history_0".equals(tag)) {
            return new ActivityRestRequestHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rest_request_history is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFRAGMENTGAYDATACAPTURE: {
          if ("layout/dialog_fragment_gay_data_capture_0".equals(tag)) {
            return new DialogFragmentGayDataCaptureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fragment_gay_data_capture is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITGAYBLOCKDATEPICKER: {
          if ("layout/fragment_edit_gay_block_date_picker_0".equals(tag)) {
            return new FragmentEditGayBlockDatePickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_gay_block_date_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITGAYBLOCKPARAMETERSLIST: {
          if ("layout/fragment_edit_gay_block_parameters_list_0".equals(tag)) {
            return new FragmentEditGayBlockParametersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_gay_block_parameters_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITGAYBLOCKVALUESFRAGMENT: {
          if ("layout/fragment_edit_gay_block_values_fragment_0".equals(tag)) {
            return new FragmentEditGayBlockValuesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_gay_block_values_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAYDATACAPTUREDETAILS: {
          if ("layout/fragment_gay_data_capture_details_0".equals(tag)) {
            return new FragmentGayDataCaptureDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gay_data_capture_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGAYDATACAPTUREMAIN: {
          if ("layout/fragment_gay_data_capture_main_0".equals(tag)) {
            return new FragmentGayDataCaptureMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gay_data_capture_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGGINGRESTLPREQUESTDETAILS: {
          if ("layout/fragment_logging_rest_lp_request_details_0".equals(tag)) {
            return new FragmentLoggingRestLpRequestDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logging_rest_lp_request_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGGINGRESTREQUESTDETAILS: {
          if ("layout/fragment_logging_rest_request_details_0".equals(tag)) {
            return new FragmentLoggingRestRequestDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logging_rest_request_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGGINGRESTREQUESTSLIST: {
          if ("layout/fragment_logging_rest_requests_list_0".equals(tag)) {
            return new FragmentLoggingRestRequestsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logging_rest_requests_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINWELCOMEIAMLOOKINGFOR: {
          if ("layout/fragment_main_welcome_i_am_looking_for_0".equals(tag)) {
            return new FragmentMainWelcomeIAmLookingForBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_welcome_i_am_looking_for is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINWELCOMEWHEREILIVE: {
          if ("layout/fragment_main_welcome_where_i_live_0".equals(tag)) {
            return new FragmentMainWelcomeWhereILiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_welcome_where_i_live is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIALTARIFF: {
          if ("layout/fragment_trial_tariff_0".equals(tag)) {
            return new FragmentTrialTariffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trial_tariff is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRIALTARIFFVARIANTTWO: {
          if ("layout/fragment_trial_tariff_variant_two_0".equals(tag)) {
            return new FragmentTrialTariffVariantTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trial_tariff_variant_two is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLISTITEMPROPERTY: {
          if ("layout/view_list_item_property_0".equals(tag)) {
            return new ViewListItemPropertyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_list_item_property is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLPREQUESTHISTORYLISTITEM: {
          if ("layout/view_lp_request_history_list_item_0".equals(tag)) {
            return new ViewLpRequestHistoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_lp_request_history_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREQUESTHISTORYLISTITEM: {
          if ("layout/view_request_history_list_item_0".equals(tag)) {
            return new ViewRequestHistoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_request_history_list_item is invalid. Received: " + tag);
        }
        // This is the only layout whose binding constructor takes an array of root views. It is
        // also the only layout handled by the array overload of getDataBinder further down.
        case  LAYOUT_VIEWUSERPARAMETERITEM: {
          if ("layout/view_user_parameter_item_0".equals(tag)) {
            // The single view is wrapped in a one-element array so that this layout goes through
            // the same constructor that the multi-view overload uses.
            return new ViewUserParameterItemBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_user_parameter_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Builds a binding for a layout whose content is given as several root views. Only
   * view_user_parameter_item is handled; every other id returns null, including the 20 other
   * layouts that the single-view overload accepts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also guards the views[0] access
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same translation as in the single-view overload: 0 means the layout is not owned
    // by this mapper.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The remaining views in the array are passed to the
      // constructor without inspection.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A known layout other than view_user_parameter_item matches no case, leaves the switch and
      // returns null. Such a layout does not throw, even though its tag has already been checked
      // for null.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWUSERPARAMETERITEM: {
          if ("layout/view_user_parameter_item_0".equals(tag)) {
            return new ViewUserParameterItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_user_parameter_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layout id, or for a known layout that has no multi-view binding.
    return null;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. For example, 25 gives
   * "viewModel" and 0 gives "_all". SparseArray.get returns null for an id outside 0 to 25, so
   * callers receive null in that case rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // This is the first use of InnerBrLookup, so by Java class-initialisation rules its table is
    // built at this point and not when the outer class loads.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Turns a root-view tag back into a layout resource id. For example,
   * "layout/fragment_trial_tariff_0" gives R.layout.fragment_trial_tariff, while any tag not in
   * the table, including one from another module's layout, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Returning tmpVal directly would throw
    // NullPointerException for an unknown tag instead of yielding 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Kept in its own nested class so that the id-to-name table is built lazily, on the first call
   * to convertBrIdToString, and not when the mapper itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the binding-variable ids 0 to 25 with no gaps; the capacity of 26 matches that
     * count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(26);

    static {
      // Id 0 is paired with "_all", which sets it apart from the named variables that follow.
      sKeys.put(0, "_all");
      sKeys.put(1, "ageChangeListener");
      sKeys.put(2, "backClickListener");
      sKeys.put(3, "clickListener");
      sKeys.put(4, "closeClickListener");
      sKeys.put(5, "continueClickListener");
      sKeys.put(6, "gayPartnerRoleClickListener");
      sKeys.put(7, "gayTargetClickListener");
      sKeys.put(8, "isMale");
      sKeys.put(9, "locationClickListener");
      sKeys.put(10, "moreSubscriptionOptionsClickListener");
      sKeys.put(11, "nextButtonClickListener");
      sKeys.put(12, "onClickShowResponseButton");
      sKeys.put(13, "onLongClickResponseBodyText");
      sKeys.put(14, "positionTitle");
      sKeys.put(15, "property");
      sKeys.put(16, "request");
      sKeys.put(17, "responseBody");
      sKeys.put(18, "saveButtonEnabled");
      sKeys.put(19, "saveClickListener");
      sKeys.put(20, "step");
      sKeys.put(21, "targetClickListener");
      sKeys.put(22, "title");
      // "uIData" and "uiData" are separate entries with their own ids, 23 and 24. The lookup is
      // case-sensitive, so each id returns its own spelling.
      sKeys.put(23, "uIData");
      sKeys.put(24, "uiData");
      sKeys.put(25, "viewModel");
    }
  }

  /**
   * This nested table is the inverse of the tags checked in getDataBinder. It is likewise
   * initialised only when getLayoutId first runs.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 21 entries, one per layout handled above. Its keys must equal, character for
     * character, the tag literals in the getDataBinder switch, and its values must equal the keys
     * of INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key follows the same "layout/<name>_0" pattern, and its value is the resource id of
      // the layout with that name. As a result, getLayoutId and getDataBinder agree on which tag
      // belongs to which layout.
      sKeys.put("layout/activity_edit_gay_block_0", gayfriendly.gay.dating.app.R.layout.activity_edit_gay_block);
      sKeys.put("layout/activity_lp_rest_request_history_0", gayfriendly.gay.dating.app.R.layout.activity_lp_rest_request_history);
      sKeys.put("layout/activity_main_welcome_0", gayfriendly.gay.dating.app.R.layout.activity_main_welcome);
      sKeys.put("layout/activity_rest_request_history_0", gayfriendly.gay.dating.app.R.layout.activity_rest_request_history);
      sKeys.put("layout/dialog_fragment_gay_data_capture_0", gayfriendly.gay.dating.app.R.layout.dialog_fragment_gay_data_capture);
      sKeys.put("layout/fragment_edit_gay_block_date_picker_0", gayfriendly.gay.dating.app.R.layout.fragment_edit_gay_block_date_picker);
      sKeys.put("layout/fragment_edit_gay_block_parameters_list_0", gayfriendly.gay.dating.app.R.layout.fragment_edit_gay_block_parameters_list);
      sKeys.put("layout/fragment_edit_gay_block_values_fragment_0", gayfriendly.gay.dating.app.R.layout.fragment_edit_gay_block_values_fragment);
      sKeys.put("layout/fragment_gay_data_capture_details_0", gayfriendly.gay.dating.app.R.layout.fragment_gay_data_capture_details);
      sKeys.put("layout/fragment_gay_data_capture_main_0", gayfriendly.gay.dating.app.R.layout.fragment_gay_data_capture_main);
      sKeys.put("layout/fragment_logging_rest_lp_request_details_0", gayfriendly.gay.dating.app.R.layout.fragment_logging_rest_lp_request_details);
      sKeys.put("layout/fragment_logging_rest_request_details_0", gayfriendly.gay.dating.app.R.layout.fragment_logging_rest_request_details);
      sKeys.put("layout/fragment_logging_rest_requests_list_0", gayfriendly.gay.dating.app.R.layout.fragment_logging_rest_requests_list);
      sKeys.put("layout/fragment_main_welcome_i_am_looking_for_0", gayfriendly.gay.dating.app.R.layout.fragment_main_welcome_i_am_looking_for);
      sKeys.put("layout/fragment_main_welcome_where_i_live_0", gayfriendly.gay.dating.app.R.layout.fragment_main_welcome_where_i_live);
      sKeys.put("layout/fragment_trial_tariff_0", gayfriendly.gay.dating.app.R.layout.fragment_trial_tariff);
      sKeys.put("layout/fragment_trial_tariff_variant_two_0", gayfriendly.gay.dating.app.R.layout.fragment_trial_tariff_variant_two);
      sKeys.put("layout/view_list_item_property_0", gayfriendly.gay.dating.app.R.layout.view_list_item_property);
      sKeys.put("layout/view_lp_request_history_list_item_0", gayfriendly.gay.dating.app.R.layout.view_lp_request_history_list_item);
      sKeys.put("layout/view_request_history_list_item_0", gayfriendly.gay.dating.app.R.layout.view_request_history_list_item);
      // This entry covers the one layout that both getDataBinder overloads can build, so it serves
      // tags found on single views and on the first view of an array.
      sKeys.put("layout/view_user_parameter_item_0", gayfriendly.gay.dating.app.R.layout.view_user_parameter_item);
    }
  }
}
