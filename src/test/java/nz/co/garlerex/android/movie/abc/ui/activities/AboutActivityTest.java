/*
 * Checks AboutActivity with the page address taken from the about_url system property.
 * Robolectric's WebView loads nothing, so the test reads the requested URL from the shadow. It
 * then calls the WebViewClient's error callback by hand to get the error page.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowWebView;

import nz.co.garlerex.android.movie.abc.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

  @After public void tearDown() {
    // Clearing the property keeps the address from leaking into other tests.
    System.clearProperty("about_url");
  }

  @Test public void loadsTheAboutUrlShowsTheErrorPageOnAFailureAndFinishesOnUpAndBack() {
    System.setProperty("about_url", "http://localhost:1/about");
    ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
    AboutActivity activity = controller.get();

    assertTrue(activity.findViewById(R.id.toolbar) instanceof Toolbar);
    WebView webView = activity.findViewById(R.id.about);
    ShadowWebView shadow = shadowOf(webView);
    assertEquals("http://localhost:1/about", shadow.getLastLoadedUrl());

    WebViewClient client = shadow.getWebViewClient();
    client.onReceivedError(webView, -2, "net::ERR", "http://localhost:1/about");
    // The error page is loaded as data, so it is read from the last loadData call.
    String page = shadow.getLastLoadData().data;
    assertTrue(page, page.contains("http://localhost:1/about could not be loaded"));
    // The page must name the failed URL and carry the generic connection error text.
    assertTrue(page, page.contains(activity.getString(R.string.error_generic_connection_error)));

    MenuItem home = new RoboMenuItem(android.R.id.home);
    assertTrue(activity.onOptionsItemSelected(home));
    assertTrue(activity.isFinishing());

    // A fresh activity is needed because the first one is already finishing.
    AboutActivity second = Robolectric.buildActivity(AboutActivity.class).setup().get();
    second.onBackPressed();
    assertTrue(second.isFinishing());
  }
}
