/*
 * Shows a WebView page in an action-bar activity, loading an asset page named by the launching
 * intent, the web view's saved state, or a default URL from resources. Lifecycle callbacks go to
 * ActivityLifecycleHelper, and pause or resume both the WebView and cookie syncing.
 * ActionBarHelper themes the action bar. The menu's refresh item reloads the page and can show an
 * indeterminate progress view, and the back key walks the WebView's history before leaving.
 */
package ahsan.wasafat.sahrawiya.mojaraba;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage207997 extends SherlockActivity {
  /**
   * Static, so one NavigationHelper is shared by every instance of this activity; it supplies the
   * navigation items under the "list" key.
   */
  private static NavigationHelper navHelper = new NavigationHelper();
  /**
   * -1 means not yet chosen; onCreate fills it from ActionBarHelper and onStart reuses it.
   */
  int themeId = -1;
  private int pendingValue = -1;
  boolean showTitle = true;
  /**
   * When true at menu creation, the refresh item starts out showing the progress view.
   */
  boolean loadingIndicator = false;
  boolean geolocationEnabled = false;
  /**
   * One flag drives all four zoom and viewport settings in onCreate.
   */
  private boolean zoomEnabled = true;
  WebView webView;


  // Calls a no-argument WebView method by reflection, ignoring it where the platform lacks it
  private void invokeWebViewMethod(String name) {
    // A null webView, or any reflection failure, including an exception thrown by the method
    // itself, skips the call silently.
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(name);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {
      } catch (IllegalAccessException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }

  // Checks that the page URL does not step out of the page's asset folder
  private static boolean staysInAssetFolder(String url) {
    Uri uri = Uri.parse(url);
    // Counts folder depth from the URL root; for the asset URL built in onCreate, "android_asset"
    // and the Custompage207997 segment bring it to 2 before the page part.
    int depth = 0;
    for (String segment : uri.getPathSegments()) {
      // Also splits each decoded segment on forward or back slashes, so separators that survived
      // decoding are still counted.
      for (String part : segment.split("[/\\\\]")) {
        if (part.equals("..")) {
          depth--;
          // Rejects any ".." that drops the depth below 2: "/a/../b.html" goes 3, 2, 3 and passes,
          // while "/../x" drops to 1 and fails.
          if (depth < 2) {
            return false;
          }
        } else if (part.length() > 0 && !part.equals(".")) {
          depth++;
        }
      }
    }
    return true;
  }

  private MenuItem refreshItem;

  protected final void showProgress() {
    // refreshItem stays null until onCreateOptionsMenu runs, so earlier calls do nothing.
    if (refreshItem != null) {
      refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
    }
  }

  protected final void hideProgress() {
    if (refreshItem != null) {
      refreshItem.setActionView(null);
    }
  }

  @Override
  public void onBackPressed() {
    ActivityLifecycleHelper.onActivityBackPressed(this);
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.custompage207997);

    if (themeId == -1) {
      themeId = ActionBarHelper.getThemeId(this);
    }

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      ActionBarHelper.configure(actionBar, false, navHelper.getItems(this, "list"));
      ActionBarHelper.applyTheme(this, actionBar, themeId);
    }

    // Must run before onPause and onResume call CookieSyncManager.getInstance().
    CookieSyncManager.createInstance(this);

    webView = (WebView) findViewById(R.id.webView1);
    webView.setWebChromeClient(new WebChromeHandler(this));
    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }
    webView.setWebViewClient(new WebViewHandler(this));
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setLightTouchEnabled(true);

    WebSettings webSettings = webView.getSettings();

    // enable database
    webView.getSettings().setDatabaseEnabled(true);
    // Places WebView database storage under the app's private data folder, built from the package
    // name.
    String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
    webView.getSettings().setDatabasePath(databasePath);
    webSettings.setDomStorageEnabled(true);

    // enable plugins only if android version is 2.2 or later
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // zoom control
    webSettings.setBuiltInZoomControls(zoomEnabled);
    webSettings.setSupportZoom(zoomEnabled);
    webSettings.setLoadWithOverviewMode(zoomEnabled);
    webSettings.setUseWideViewPort(zoomEnabled);
    
    webView.setDownloadListener(new DownloadHandler(this));
    
    // The extra is appended directly to the asset prefix, so "/index.html" maps inside that
    // folder; a missing extra gives null, which the check below treats like empty.
    String page = "";
    Intent intent = getIntent();
    if (intent != null) {
      page = intent.getStringExtra("ahsan.wasafat.sahrawiya.mojaraba.NAVIGATION_PAGE");
    }

    String filename = null;
    if (page != null && !page.equals("")) {
      filename = "file:///android_asset/Custompage207997" + page;
      // An escaping path is dropped and falls through to saved state or the default URL.
      if (!staysInAssetFolder(filename)) {
        filename = null;
      }
    }

    // A requested page wins over restored state, which wins over the default content string.
    if (filename != null) {
      webView.loadUrl(filename);
    } else if (savedInstanceState != null) {
      // restore the web view
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Custompage207997_webview_content));
    }

    ActivityLifecycleHelper.setupContentLayout(this, (LinearLayout)findViewById(R.id.contentLayout), LayoutMode.NONE);
    
    StartupHelper.start(this);
  }

  @Override
  protected Dialog onCreateDialog(int dialogId) {
    Dialog dialog = null;
    switch (dialogId) {
      case 0:
        // Dialog id 0 comes from DialogFactory; other ids fall back to the superclass.
        dialog = DialogFactory.createDialog(this);
        break;
      default:
        dialog = super.onCreateDialog(dialogId);
        break;
    }

    return dialog;
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getSupportMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    inflater.inflate(R.menu.default_options_menu, menu);

    // Kept so showProgress and hideProgress can swap its action view later.
    refreshItem = menu.findItem(R.id.refresh);
    if (loadingIndicator) {
      showProgress();
    }

    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    ActivityLifecycleHelper.onActivityDestroy(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through WebView history while any remains; only on the first page does it reach
    // the default handling and onBackPressed.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && this.webView.canGoBack()) {
      this.webView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled = true;
    switch (item.getItemId()) {
      // Refresh is reported as handled even when there is no webView to reload.
      case R.id.refresh:
        if (webView != null) {
          webView.reload();
        }
        break;
      default:
        // ActionBarHelper gets the first chance at other items, before the superclass.
        handled = ActionBarHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
        break;
    }

    return handled;
  }

  @Override
  protected void onPause() {
    ActivityLifecycleHelper.onActivityPause(this);
    super.onPause();

    invokeWebViewMethod("onPause");

    CookieSyncManager.getInstance().stopSync();
  }

  @Override
  protected void onPrepareDialog(int dialogId, Dialog dialog) {
    super.onPrepareDialog(dialogId, dialog);
  }

  @Override
  protected void onResume() {
    super.onResume();

    invokeWebViewMethod("onResume");

    CookieSyncManager.getInstance().startSync();

    ActivityLifecycleHelper.onActivityResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Pairs with restoreState in onCreate, which is used when no valid page was requested.
    webView.saveState(outState);
  }

  @Override
  protected void onStart() {
    super.onStart();

    ActivityLifecycleHelper.onActivityStart(this);

    ActionBarHelper.updateActionBar(getSupportActionBar(), themeId);
  }

  @Override
  protected void onStop() {
    super.onStop();
    ActivityLifecycleHelper.onActivityStop(this);
  }
}
