/*
 * Launches an app activity under Robolectric and saves what its screen shows, as a single test. If
 * server_url is unset, it first starts a StubServer and stores that server's URL. It builds an
 * intent for the named activity (or the launcher) with string extras and sets up the activity. It
 * then pumps the main looper for about two seconds. Finally it lays the decor view out at
 * 1080×1920, prints its visible texts as an indented tree and draws it into a PNG file.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches an activity of the app under Robolectric, prints the text its screen shows
 * and writes a PNG of the screen. Run through the README's start command; system properties:
 * activity (a class name; the launcher when absent), extras (name=value,...), png (the output),
 * server_url (the cinema's server; when absent, the stand-in in stubs/server is started).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test public void start() throws Exception {
    if (System.getProperty("server_url") == null) {
      System.setProperty("server_url", stubserver.StubServer.start(0));
    }
    android.content.Context context = RuntimeEnvironment.getApplication();
    String name = System.getProperty("activity", "");
    // An empty activity property selects the package's launch intent.
    Intent intent = name.isEmpty()
        ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
        : new Intent().setClassName(context, name);
    // Extras are split on commas, so a value cannot itself contain one. Entries with no '=', or
    // with '=' first, are skipped. Names and values are trimmed and always passed as strings:
    // "a=1, b = x" gives a="1" and b="x".
    for (String extra : System.getProperty("extras", "").split(",")) {
      int eq = extra.indexOf('=');
      if (eq > 0) {
        intent.putExtra(extra.substring(0, eq).trim(), extra.substring(eq + 1).trim());
      }
    }
    // The component's class must be an Activity subclass, or asSubclass throws.
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    // Replies from the server arrive on the main looper.
    for (int i = 0; i < 40; i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(50);
    }

    View root = activity.getWindow().getDecorView();
    // The view is measured and laid out explicitly at exactly the bitmap's size, so the drawing
    // fills the 1080×1920 image.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 1080, 1920);
    System.out.println("== " + type.getName());
    print(root, "");
    Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
    root.draw(new android.graphics.Canvas(bitmap));
    String png = System.getProperty("png", "target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality argument of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("== screenshot: " + png);
  }

  private static void print(View view, String indent) {
    // A view that is not VISIBLE is skipped together with everything inside it.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String line = null;
    // EditText is tested before TextView because it is a TextView too. It prints its text in
    // brackets, followed by its hint.
    if (view instanceof EditText) {
      line = "[" + ((EditText) view).getText() + "] (" + ((EditText) view).getHint() + ")";
    } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line = ((TextView) view).getText().toString() + (view.isEnabled() ? "" : " (disabled)");
    } else if (view instanceof WebView) {
      line = "web page: " + ((WebView) view).getUrl();
    } else if (view instanceof androidx.appcompat.widget.Toolbar && ((androidx.appcompat.widget.Toolbar) view).getTitle() != null) {
      line = "toolbar: " + ((androidx.appcompat.widget.Toolbar) view).getTitle();
    }
    if (line != null) {
      System.out.println(indent + line);
    }
    // Children are printed two spaces deeper than their parent, in child order.
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        print(group.getChildAt(i), indent + "  ");
      }
    }
  }
}
