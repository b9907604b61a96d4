/*
 * Static wrapper that sets the mixed-content mode on the given WebSettings.
 */
package melvoRix.ui;

import android.webkit.WebSettings;

public final class WebSettingsHelper4 {

  public static void setMixedContent(WebSettings settings, int mode) {
    settings.setMixedContentMode(mode);
  }
}
