package melvoRix.ui;

public interface WidgetAnimationListener {
   void onWidgetAnimationEnd();

   void onWidgetAnimationStart();
}
