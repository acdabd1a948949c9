package ahsan.wasafat.sahrawiya.mojaraba;

import android.app.Activity;
import android.widget.LinearLayout;

// Stand-in: the hooks where outside services (ads, analytics) attach to every screen. None is in
// this build, and LayoutMode.NONE asks for nothing around the content, so each hook does nothing.
public final class ActivityLifecycleHelper {
  public static void setupContentLayout(Activity activity, LinearLayout contentLayout, LayoutMode mode) {}
  public static void onActivityStart(Activity activity) {}
  public static void onActivityResume(Activity activity) {}
  public static void onActivityPause(Activity activity) {}
  public static void onActivityStop(Activity activity) {}
  public static void onActivityDestroy(Activity activity) {}
  public static void onActivityBackPressed(Activity activity) {}
}
