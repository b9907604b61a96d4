package melvoRix.ui;

import android.view.MotionEvent;
import android.view.View;

class FormTouchListener implements View.OnTouchListener {

    final TabContainer form;
    int index=0;

    public FormTouchListener(TabContainer tabbedForm, int index) {
      this.form = tabbedForm;
      this.index = index;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      boolean bool = false;
      boolean secure = NativeBridge.isSecure();
      if(secure){
        // While a test recorder or player drives the screen the tab takes no touches, as in the
        // runtime's other views (TabContainer has no blocked-touch handler).
        return true;
      }
      if (event.getAction() == 1)
      {
        form.setCurrentTab(index);
      }
      return bool;
    }
  }
