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
        form.tabHost.onBlockedTouch();
        return true;
      }
      if (event.getAction() == 1)
      {
        form.tabHost.selectTab(index);
      }
      return bool;
    }
  }
