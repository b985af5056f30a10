/*
 * Configures the Guice injector that Injection builds: the application becomes the injectable
 * Context, and each interface maps to its implementation. Bindings marked Singleton give one
 * shared instance per injector; the rest create a new instance at each injection, unless the
 * implementation class carries its own scope annotation. Guice reads this mapping once, when
 * Injection.init creates the injector.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection;

import android.app.Application;
import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.LogAnalyticsService;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.OttoBus;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginController;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginControllerImpl;
import nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardsController;
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.thirdpartytickets.*;
import nz.co.garlerex.android.movie.abc.appservice.ITicketingService;
import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.appservice.TicketingService;
import nz.co.garlerex.android.movie.abc.appservice.VoucherServiceImpl;
import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarManagerProvider;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarUtils;
import nz.co.garlerex.android.movie.abc.feature.footer.FooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager;
import nz.co.garlerex.android.movie.abc.feature.loyalty.LoyaltyPointsFormatHelper;
import nz.co.garlerex.android.movie.abc.feature.loyalty.LoyaltyPointsFormatHelperImpl;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.RestTicketingApi;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.ITicketValidationService;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.ticketselection.TicketValidationService;

/**
 * Binds each interface that the app injects to the class that implements it.
 */
public class AppModule extends AbstractModule {

  /**
   * The Application, bound as Context so injected classes get the app-wide context, which outlives
   * any activity.
   */
  private final Application mApplication;

  public AppModule(Application application) {
    // Kept until configure runs, which Guice calls while creating the injector.
    mApplication = application;
  }

  @Override protected void configure() {
    bind(Context.class).toInstance(mApplication);
    bind(IRestDataApi.class).to(RestDataApi.class);
    bind(IRestTicketingApi.class).to(RestTicketingApi.class);
    bind(IVoucherService.class).to(VoucherServiceImpl.class);
    // One bus for the app, so subscribers registered anywhere receive events posted anywhere;
    // unscoped, each injection would get its own Bus.
    bind(BusInterface.class).to(OttoBus.class).in(Singleton.class);
    // Scoping the implementation and then linking the interface to it makes injections of either
    // type share one instance.
    bind(NavigationControllerImpl.class).in(Singleton.class);
    bind(NavigationController.class).to(NavigationControllerImpl.class);
    bind(IErrorPresenter.class).to(ErrorPresenter.class).in(Singleton.class);
    bind(IAnalyticsService.class).to(LogAnalyticsService.class);
    // Singleton, so LoyaltyLoginActivity's registerActivity and the form's calls reach the same
    // controller that holds the activity.
    bind(LoyaltyLoginController.class).to(LoyaltyLoginControllerImpl.class).in(Singleton.class);
    // The rewards list and the details screen share the selected reward.
    bind(LoyaltyRewardsController.class).in(Singleton.class);
    // Third-party member tickets: card checks, saved cards, touch while a card is checked.
    bind(IThirdPartyService.class).to(ThirdPartyService.class);
    bind(IThirdPartyTicketStorage.class).to(ThirdPartyTicketStorageSharedPreferences.class);
    bind(IThirdPartyLoyaltyCardStorageService.class).to(ThirdPartyLoyaltyCardStorageService.class);
    bind(IWindowTouchEnableService.class).to(WindowTouchEnableService.class);
    // The booking wizard.
    bind(ITicketingService.class).to(TicketingService.class);
    bind(ITicketValidationService.class).to(TicketValidationService.class);
    bind(IFooterActivityManager.class).to(FooterActivityManager.class);
    // The provider must be one instance so that activities registering their toolbar and code
    // asking for it meet; CollapsingToolbarManagerProvider carries the Singleton annotation, which
    // Guice honours for this linked binding.
    bind(ICollapsingToolbarManager.ICollapsingToolbarManagerProvider.class).to(CollapsingToolbarManagerProvider.class);
    bind(ICollapsingToolbarUtils.class).to(CollapsingToolbarUtils.class);
    bind(LoyaltyPointsFormatHelper.class).to(LoyaltyPointsFormatHelperImpl.class);
    // An anonymous implementation with no overrides, so only the interface's default methods are
    // available; toInstance makes every injection get this one object.
    bind(IComparatorFactory.class).toInstance(new IComparatorFactory() { });
  }
}
