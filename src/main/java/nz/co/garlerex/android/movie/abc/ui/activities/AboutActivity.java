/*
 * Shows a web page in a WebView inside an activity with a toolbar whose up button closes it.
 * Orientation and theme come from injected UI settings and are applied before the activity is
 * built, and the page address comes from the app settings. The first load error is replaced by a
 * local error page built from an HTML asset template.
 */
package nz.co.garlerex.android.movie.abc.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import com.google.common.base.Strings;
import com.google.inject.Inject;
import org.apache.commons.io.IOUtils;

public class AboutActivity extends ForegroundActivity {

  public static void open(Activity activity) {
    Intent intent = new Intent(activity, AboutActivity.class);
    activity.startActivity(intent);
  }

  @Inject
  private UiFlowSettings mUiFlowSettings;

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection has to run first because the next lines read mUiFlowSettings.
    Injection.getInjector().injectMembers(this);
    setRequestedOrientation(mUiFlowSettings.getRotationEnabled() ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    setEnterTransition();
    // The theme is set before super.onCreate and setContentView so that the inflated layout uses
    // it.
    setTheme(mUiFlowSettings.getThemeId());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.app_about_layout);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);

    mWebView = findViewById(R.id.about);
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.setWebViewClient(new WebViewClient() {
      // Every link the page follows is loaded into this same WebView via loadUrl.
      @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
        mWebView.loadUrl(url);
        return false;
      }

      @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // mPageFailed is never cleared here, so only the first failure during the activity's life
        // swaps in the error page and later errors are ignored.
        if (!mPageFailed) {
          mPageFailed = true;
          // The description is passed as null, so the error page built here always shows the
          // generic connection message.
          view.loadData(getErrorPage(failingUrl, null), "text/html", "utf-8");
        }
      }
    });
    // When the about URL is null or empty, nothing is loaded and the WebView stays blank.
    if(!Strings.isNullOrEmpty(VistaSettings.INSTANCE.getAboutUrl()))
    {
      mWebView.loadUrl(VistaSettings.INSTANCE.getAboutUrl());
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if(item.getItemId() == android.R.id.home) {
      finish();
      // overridePendingTransition is called right after finish so that the exit animation applies
      // to this activity closing.
      setExitTransition();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    setExitTransition();
  }

  private void setEnterTransition() {
    overridePendingTransition(R.anim.activity_enter_transition, android.R.anim.fade_out);
  }

  private void setExitTransition() {
    overridePendingTransition(android.R.anim.fade_in, R.anim.activity_exit_transition);
  }

  WebView mWebView;
  boolean mPageFailed = false;

  final String getErrorPage(String page, String description) {
    String html = "";
    try {
      html = IOUtils.toString(getAssets().open("error.html"), "UTF-8");

      html = Strings.isNullOrEmpty(page) ? html.replace("$URL", "Page") : html.replace("$URL", page);
      html = Strings.isNullOrEmpty(description) ? html.replace("$ERROR_MESSAGE", getResources().getString(R.string.error_generic_connection_error)) : html.replace("$ERROR_MESSAGE", description);
    } catch (IOException e) { }
    return html;
  }

}
