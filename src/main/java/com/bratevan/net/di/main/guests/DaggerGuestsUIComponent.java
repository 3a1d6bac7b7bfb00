/*
 * Supplies a GuestsFragment with its dependencies, drawn from a GuestsUIModule and a parent
 * GuestsComponent. The Builder collects both, plus a FragmentModule that it only null-checks. The
 * constructor keeps the parent component, and initialize then assembles the provider graph once:
 * the fragment and feature providers feed the bindings-factory provider, along with the view-model
 * transformer and news listener providers. Those last three are memoized per component instance,
 * so every fragment injected through one component shares them. inject sets the bindings factory
 * and then three objects that it reads afresh from the parent component on each call.
 */
package com.bratevan.net.di.main.guests;

import com.bratevan.net.di.featuresscope.guests.GuestsComponent;
import com.bratevan.net.features.main.guests.GuestsFeature;
import com.bratevan.net.presentation.main.guests.BindingsFactory;
import com.bratevan.net.presentation.main.guests.GuestsFragment;
import com.bratevan.net.presentation.main.guests.GuestsFragment_MembersInjector;

import belrevia.core.utils.di.general.FragmentModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGuestsUIComponent implements GuestsUIComponent {
    /**
     * Kept after construction because each injection reads the popup starter, app routing and
     * promo router straight from it.
     */
    private GuestsComponent guestsComponent;

    private GuestsUIModule_FragmentFactory fragmentFactory;

    private GuestsFeatureProvider guestsFeatureProvider;

    private Provider bindingsFactoryProvider;

    private Provider newsListenerProvider;

    private Provider viewModelTransformerProvider;

    private DaggerGuestsUIComponent(Builder builder) {
        guestsComponent = builder.guestsComponent;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: the bindings-factory provider is built last because its factory receives
     * the four providers assigned above, and building it earlier would hand it null fields.
     */
    private void initialize(final Builder builder) {
        this.fragmentFactory = GuestsUIModule_FragmentFactory.create(builder.guestsUIModule);
        this.guestsFeatureProvider = new GuestsFeatureProvider(builder.guestsComponent);
        this.viewModelTransformerProvider = DoubleCheck.provider(GuestsUIModule_ViewModelTransformerFactory.create(builder.guestsUIModule));
        this.newsListenerProvider = DoubleCheck.provider(GuestsUIModule_NewsListenerFactory.create(builder.guestsUIModule));
        this.bindingsFactoryProvider = DoubleCheck.provider(GuestsUIModule_BindingsFactoryFactory.create(builder.guestsUIModule, fragmentFactory, guestsFeatureProvider, viewModelTransformerProvider, newsListenerProvider));
    }

    @Override
    public void inject(GuestsFragment guestsFragment) {
        injectGuestsFragment(guestsFragment);
    }

    private GuestsFragment injectGuestsFragment(GuestsFragment instance) {
        // The first get builds the BindingsFactory; later calls, including those made for other
        // fragments, return that same object.
        GuestsFragment_MembersInjector.injectBindingsFactory(instance, (BindingsFactory) bindingsFactoryProvider.get());
        // If the parent component returns null, checkNotNull throws a NullPointerException
        // carrying this message instead of injecting null.
        GuestsFragment_MembersInjector.injectPopupStarter(instance, Preconditions.checkNotNull(guestsComponent.providePopupStarter(), "Cannot return null from a non-@Nullable component method"));
        GuestsFragment_MembersInjector.injectAppRouting(instance, Preconditions.checkNotNull(guestsComponent.provideAppRouting(), "Cannot return null from a non-@Nullable component method"));
        GuestsFragment_MembersInjector.injectPromoRouter(instance, Preconditions.checkNotNull(guestsComponent.providePromoRouter(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Adapts the parent's provideGuestsFeature into a Provider for the module factory. It does no
     * caching, so each get calls the parent again and rejects a null result.
     */
    private static class GuestsFeatureProvider implements Provider<GuestsFeature> {
        private final GuestsComponent component;

        GuestsFeatureProvider(GuestsComponent component) {
            this.component = component;
        }

        @Override
        public GuestsFeature get() {
            return Preconditions.checkNotNull(component.provideGuestsFeature(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class Builder {
        private GuestsUIModule guestsUIModule;

        private GuestsComponent guestsComponent;

        private Builder() {
        }

        /**
         * build throws an IllegalStateException unless both the UI module and the parent component
         * were set.
         */
        public GuestsUIComponent build() {
            Preconditions.checkBuilderRequirement(guestsUIModule, GuestsUIModule.class);
            Preconditions.checkBuilderRequirement(guestsComponent, GuestsComponent.class);
            return new DaggerGuestsUIComponent(this);
        }

        // The fragment module is not used by this component; it is only checked for null.
        public Builder setFragmentModule(FragmentModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setGuestsUIModule(GuestsUIModule module) {
            this.guestsUIModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder setGuestsComponent(GuestsComponent component) {
            this.guestsComponent = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
