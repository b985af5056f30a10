package nz.co.garlerex.android.movie.abc.dependencyinjection;

import android.app.Application;
import android.content.Context;

import com.google.inject.AbstractModule;

import nz.co.garlerex.android.movie.abc.appservice.IVoucherService;
import nz.co.garlerex.android.movie.abc.appservice.VoucherServiceImpl;
import nz.co.garlerex.android.movie.abc.service.restdata.IRestDataApi;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.RestTicketingApi;

/**
 * Binds each interface that the app injects to the class that implements it.
 */
public class AppModule extends AbstractModule {

  private final Application mApplication;

  public AppModule(Application application) {
    mApplication = application;
  }

  @Override protected void configure() {
    bind(Context.class).toInstance(mApplication);
    bind(IRestDataApi.class).to(RestDataApi.class);
    bind(IRestTicketingApi.class).to(RestTicketingApi.class);
    bind(IVoucherService.class).to(VoucherServiceImpl.class);
  }
}
