/*
 * Keeps a static Guice injector that init builds from AppModule; getInjector returns null until
 * init runs, and calling init again replaces it, dropping its singletons.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection;

import android.app.Application;

import com.google.inject.Guice;
import com.google.inject.Injector;

/**
 * Holds the app's one Guice injector, which VistaApplication creates at start-up.
 */
public final class Injection {

  private static Injector sInjector;

  private Injection() { }

  public static Injector getInjector() {
    return sInjector;
  }

  public static void init(Application application) {
    sInjector = Guice.createInjector(new AppModule(application));
  }
}
