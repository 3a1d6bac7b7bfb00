/*
 * inflate builds the layout and passes its root to the private constructor. The constructor looks
 * up each view once by id and keeps it in a final field. Callers then use these fields and getRoot
 * instead of calling findViewById themselves.
 */
package com.bratevan.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import belrevia.core.utils.presentation.common.IconButton;
import com.bratevan.net.ui.views.MatchPhotoView;

import gayfriendly.gay.dating.app.R;

/**
 * The view binding of layout fragment_dialog_game_of_sympathy_match (the match popup): its views
 * by id.
 */
public final class FragmentDialogGameOfSympathyMatchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MatchPhotoView anotherUserPhoto;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final IconButton continueButton;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final MatchPhotoView myPhoto;

  @NonNull
  public final View photoContainer;

  private FragmentDialogGameOfSympathyMatchBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.anotherUserPhoto = rootView.findViewById(R.id.another_user_photo);
    this.closeButton = rootView.findViewById(R.id.close_button);
    this.continueButton = rootView.findViewById(R.id.continue_button);
    this.heartImage = rootView.findViewById(R.id.heart_image);
    this.myPhoto = rootView.findViewById(R.id.my_photo);
    this.photoContainer = rootView.findViewById(R.id.photo_container);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogGameOfSympathyMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the parent only supplies layout params.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dialog_game_of_sympathy_match, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return new FragmentDialogGameOfSympathyMatchBinding(root);
  }
}
