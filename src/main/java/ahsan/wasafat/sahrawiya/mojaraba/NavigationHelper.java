package ahsan.wasafat.sahrawiya.mojaraba;

import android.content.Context;

// Gives the app's navigation entries, one title a page, for the action bar's navigation.
public class NavigationHelper {
  public String[] getItems(Context context, String navigationMode) {
    return context.getResources().getStringArray(R.array.navigation_list);
  }
}
