package ahsan.wasafat.sahrawiya.mojaraba;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Links go on loading in the WebView; the Refresh item shows a spinner while a page loads.
public class WebViewHandler extends WebViewClient {
  private final Custompage207997 activity;

  public WebViewHandler(Custompage207997 activity) {
    this.activity = activity;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    activity.loadingIndicator = true;
    activity.showProgress();
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    activity.loadingIndicator = false;
    activity.hideProgress();
  }
}
