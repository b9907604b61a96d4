package melvoRix.ui;

import android.view.View;

class ViewState {
  public View view;
  public String label = null;
  public String tag = null;
  public boolean active = true;
  public ActionHandler controller;
  public boolean enabled;
}
