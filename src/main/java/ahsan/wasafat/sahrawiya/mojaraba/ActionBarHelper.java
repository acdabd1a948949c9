/*
 * Static helpers set up the ActionBarSherlock action bar and answer its menu: configure turns on
 * list navigation over the given titles, and handleMenuItem opens dialog 0 for the About item.
 * getThemeId returns the app theme and applyTheme sets the given theme on the activity without
 * using the bar. updateActionBar shows the bar only when it exists and ignores the theme id.
 */
package ahsan.wasafat.sahrawiya.mojaraba;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

public final class ActionBarHelper {
  public static void configure(ActionBar actionBar, boolean homeAsUp, String[] items) {
    actionBar.setDisplayHomeAsUpEnabled(homeAsUp);
    actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
    // The dropdown adapter uses the bar's themed context so its rows take the bar's style; the
    // listener is null, so picking an entry calls back nothing here.
    actionBar.setListNavigationCallbacks(new ArrayAdapter<String>(actionBar.getThemedContext(),
        R.layout.sherlock_spinner_dropdown_item, items), null);
  }

  // The app's theme, the style that the manifest names
  public static int getThemeId(Activity activity) {
    return R.style.AppTheme;
  }

  public static void applyTheme(Activity activity, ActionBar actionBar, int themeId) {
    activity.setTheme(themeId);
  }

  public static void updateActionBar(ActionBar actionBar, int themeId) {
    if (actionBar != null) {
      actionBar.show();
    }
  }

  // The About item shows dialog 0.
  public static boolean handleMenuItem(Activity activity, MenuItem item) {
    if (item.getItemId() == R.id.about) {
      activity.showDialog(0);
      return true;
    }
    return false;
  }
}
