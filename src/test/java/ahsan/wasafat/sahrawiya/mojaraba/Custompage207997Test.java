/*
 * Robolectric tests drive the Custompage207997 screen and check that it loads asset pages, keeps
 * and walks WebView history, reloads with a spinner, shows page titles, hands downloads to other
 * apps and shows About on first start. Each test builds a fresh activity, through controller or
 * the launcher intent, and the WebView's shadow records the loads, reloads and history that the
 * asserts read.
 */
package ahsan.wasafat.sahrawiya.mojaraba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Custompage207997Test {
  private static final String ASSETS = "file:///android_asset/Custompage207997";
  private static final String HOME = ASSETS + "/index.html";
  private static final String PAGE_B = ASSETS + "/b.html";

  /**
   * Starts the screen with the page extra set to the given path, null meaning no page; setup
   * carries the activity through create, start and resume before returning.
   */
  private static ActivityController<Custompage207997> controller(String page) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage207997.class)
        .putExtra("ahsan.wasafat.sahrawiya.mojaraba.NAVIGATION_PAGE", page);
    return Robolectric.buildActivity(Custompage207997.class, intent).setup();
  }

  private static ShadowWebView web(Custompage207997 activity) {
    return shadowOf(activity.webView);
  }

  private static String current(Custompage207997 activity) {
    // Reads the current history entry rather than the last loaded URL, because these tests move
    // history with pushEntryToHistory and Back.
    return activity.webView.copyBackForwardList().getCurrentItem().getUrl();
  }

  private static void pressBack(Custompage207997 activity) {
    // A full press, down then up, is dispatched so the activity gets the Back key as a real press
    // would send it.
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
  }

  @Test
  public void launcherOpensDefaultContentWithListNavigation() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("ahsan.wasafat.sahrawiya.mojaraba");
    // The launcher intent must name this class, which shows that the manifest makes it the entry
    // screen.
    assertEquals(Custompage207997.class.getName(), launch.getComponent().getClassName());
    Custompage207997 activity = Robolectric.buildActivity(Custompage207997.class, launch).setup().get();

    assertEquals(HOME, web(activity).getLastLoadedUrl());
    assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    ActionBar bar = activity.getSupportActionBar();
    assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
    // One entry means the navigation list holds a single title.
    assertEquals(1, bar.getNavigationItemCount());
  }

  @Test
  public void pageExtraLoadsItsPageAndEscapesFallBack() {
    assertEquals(PAGE_B, web(controller("/b.html").get()).getLastLoadedUrl());
    // A path that climbs out of the asset folder with .. and an empty path both fall back to the
    // home page.
    assertEquals(HOME, web(controller("/../x.html").get()).getLastLoadedUrl());
    assertEquals(HOME, web(controller("").get()).getLastLoadedUrl());
  }

  @Test
  public void recreatedScreenGetsSavedHistoryBack() {
    var controller = controller(null);
    // recreate destroys and rebuilds the activity through saved instance state, and b.html must
    // still be the current entry afterwards.
    web(controller.get()).pushEntryToHistory(PAGE_B);

    assertEquals(PAGE_B, current(controller.recreate().get()));
  }

  @Test
  public void backStepsThroughHistoryThenLeaves() {
    Custompage207997 activity = controller(null).get();
    // After these pushes b.html is current with HOME just behind it, so the first Back returns to
    // HOME and the second finishes the screen.
    web(activity).pushEntryToHistory(HOME);
    web(activity).pushEntryToHistory(PAGE_B);

    pressBack(activity);
    assertEquals(HOME, current(activity));
    assertFalse(activity.isFinishing());
    pressBack(activity);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void refreshReloadsAndShowsSpinnerWhileLoading() {
    Custompage207997 activity = controller(null).get();
    // The click goes through the activity's menu handling; one reload call is the effect checked.
    shadowOf(activity).clickMenuItem(R.id.refresh);
    assertEquals(1, web(activity).getReloadInvocations());

    MenuBuilder menu = new MenuBuilder(activity);
    activity.onCreateOptionsMenu(menu);
    // Calling the installed client's callbacks directly acts out a page load: the Refresh item
    // must hold a ProgressBar between start and finish and no action view after.
    web(activity).getWebViewClient().onPageStarted(activity.webView, PAGE_B, null);
    assertTrue(menu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);
    web(activity).getWebViewClient().onPageFinished(activity.webView, PAGE_B);
    assertNull(menu.findItem(R.id.refresh).getActionView());
  }

  @Test
  public void pageTitleBecomesScreenTitle() {
    Custompage207997 activity = controller(null).get();
    // This works only if the activity's showTitle flag is on after setup.
    web(activity).getWebChromeClient().onReceivedTitle(activity.webView, "Page B");
    assertEquals("Page B", activity.getTitle().toString());
  }

  @Test
  public void downloadIsHandedToAnotherApp() {
    Custompage207997 activity = controller(null).get();
    // The handler uses only the URL, so the other arguments are empty or zero; the started intent
    // must be ACTION_VIEW on that URL.
    web(activity).getDownloadListener().onDownloadStart(ASSETS + "/f.pdf", "", "", "", 0);
    Intent sent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, sent.getAction());
    assertEquals(ASSETS + "/f.pdf", sent.getDataString());
  }

  @Test
  public void aboutShowsOnFirstStartOnlyAndFromMenu() {
    // The first build finds no started flag, so About shows; preferences persist within this test,
    // so the second build shows nothing until the About item is clicked.
    controller(null);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.reset();

    Custompage207997 activity = controller(null).get();
    assertNull(ShadowDialog.getLatestDialog());
    shadowOf(activity).clickMenuItem(R.id.about);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}
