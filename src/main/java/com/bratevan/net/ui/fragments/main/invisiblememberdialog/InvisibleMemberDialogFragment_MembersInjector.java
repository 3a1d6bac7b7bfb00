/*
 * Fills an InvisibleMemberDialogFragment's three dependency fields from providers held since
 * construction. injectMembers asks each provider for a value at the time it runs and hands that
 * value to a static setter, one per field. The setters can also be called directly with a ready
 * value.
 */
package com.bratevan.net.ui.fragments.main.invisiblememberdialog;

import com.bratevan.net.business.myprofile.invisiblemember.InvisibleMemberInteractor;

import belrevia.core.utils.SchedulersProvider;
import belrevia.feature.app_events.api.domain.GlobalNewsDataSource;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

/**
 * Dagger's members injector of InvisibleMemberDialogFragment (written by hand in Dagger's form):
 * sets the three package-private fields the presenter is made with.
 */
@DaggerGenerated
public final class InvisibleMemberDialogFragment_MembersInjector implements MembersInjector<InvisibleMemberDialogFragment> {
  private final Provider<SchedulersProvider> schedulersProvider;

  private final Provider<InvisibleMemberInteractor> interactorProvider;

  private final Provider<GlobalNewsDataSource> newsDataSourceProvider;

  /**
   * Stores the providers themselves, so nothing is resolved until injectMembers runs.
   */
  public InvisibleMemberDialogFragment_MembersInjector(Provider<SchedulersProvider> schedulersProvider,
      Provider<InvisibleMemberInteractor> interactorProvider,
      Provider<GlobalNewsDataSource> newsDataSourceProvider) {
    this.schedulersProvider = schedulersProvider;
    this.interactorProvider = interactorProvider;
    this.newsDataSourceProvider = newsDataSourceProvider;
  }

  @Override
  public void injectMembers(InvisibleMemberDialogFragment instance) {
    // Each injection calls get() anew, and whether that yields a shared or a fresh object is up to
    // the provider. The fields are set in the order schedulers, interactor, news source.
    injectSchedulersProvider(instance, schedulersProvider.get());
    injectInteractor(instance, interactorProvider.get());
    injectNewsDataSource(instance, newsDataSourceProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be visible from this package.
   */
  public static void injectSchedulersProvider(InvisibleMemberDialogFragment instance, SchedulersProvider schedulersProvider) {
    instance.schedulersProvider = schedulersProvider;
  }

  public static void injectInteractor(InvisibleMemberDialogFragment instance, InvisibleMemberInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectNewsDataSource(InvisibleMemberDialogFragment instance, GlobalNewsDataSource newsDataSource) {
    instance.newsDataSource = newsDataSource;
  }
}
