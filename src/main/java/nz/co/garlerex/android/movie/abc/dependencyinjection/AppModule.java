package nz.co.garlerex.android.movie.abc.dependencyinjection;

import android.app.Application;
import android.content.Context;

import com.google.inject.AbstractModule;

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
  }
}
