/*
 * Wraps the AndroidX drawer toggle for a form. Each drawer callback runs the base behaviour first,
 * then updates the action bar home icon and forwards the event to the form layout. The icon uses
 * the form name while the drawer is closed and the secondary title while it is open. Drawer type 1
 * makes sliding shift the form content, and type 2 keeps the drawer locked open.
 */
package melvoRix.ui;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.solvavo.android.KonyMain;

public class DrawerToggle extends ActionBarDrawerToggle {

    KonyMain main;

    DrawerLayout drawer;

    int drawerOption;
    int openDrawerContentDescRes;
    int closeDrawerContentDescRes;

    final FormLayout formLayout;

    public DrawerToggle(FormLayout formLayout, KonyMain konyMain, DrawerLayout drawerLayout, Toolbar toolbar,
            int drawerOption, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // Passing null as the toolbar makes the base toggle use the activity's action bar, so the
        // toolbar argument goes unused.
        super(konyMain, drawerLayout, null, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.formLayout = formLayout;
        this.main = konyMain;
        this.drawer = drawerLayout;
        this.drawerOption = drawerOption;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        ActionBarHelper.setHomeAsUpIcon(FormLayout.formNameOf(formLayout));
    }

    @Override
    public void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.formLayout.notifyDrawerOpen();
        ActionBarHelper.setHomeAsUpIcon(FormLayout.formNameOf(this.formLayout));
    }

    @Override
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // bringToFront keeps the opened drawer view drawn above the form content.
        view.bringToFront();
        this.formLayout.notifyDrawerDetached();
        ActionBarHelper.setHomeAsUpIcon(FormLayout.secondaryTitleOf(this.formLayout));
    }

    @Override
    public void onDrawerSlide(View view, float f) {
        super.onDrawerSlide(view, f);
        // With drawer type 1 the form moves with the drawer. For example, a 300 px drawer at slide
        // offset 0.5 shifts the form 150 px right for a left drawer, or -150 px for a right
        // drawer.
        if (FormLayout.getDrawerType() == 1) {
            if (FormLayout.drawerAlignOf(this.formLayout).equalsIgnoreCase("left")) {
                this.formLayout.setTranslationX(view.getWidth() * f);
            }
            if (FormLayout.drawerAlignOf(this.formLayout).equalsIgnoreCase("right")) {
                this.formLayout.setTranslationX(-(view.getWidth() * f));
            }
            // The layout is requested again so the drawer reflects the new translation on every
            // slide step.
            this.drawer.requestLayout();
        }
        this.formLayout.notifyDrawerSlide(f);
    }

    @Override
    public void onDrawerStateChanged(int i) {
        super.onDrawerStateChanged(i);
        // Type 2 re-locks the drawer open and hides the indicator on every state change, so the
        // user can never close it by gesture.
        if (FormLayout.getDrawerType() == 2) {
            FormLayout.drawerOf(this.formLayout).setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            setDrawerIndicatorEnabled(false);
            ActionBarHelper.setHomeAsUpIcon(FormLayout.formNameOf(this.formLayout));
            syncState();
        }
        // While the drawer is settling, the icon is chosen from the form's isDrawerOpen result,
        // before the opened or closed callback fires.
        if (i == DrawerLayout.STATE_SETTLING && FormLayout.getDrawerType() != 2) {
            if (this.formLayout.isDrawerOpen()) {
                ActionBarHelper.setHomeAsUpIcon(FormLayout.secondaryTitleOf(this.formLayout));
            } else {
                ActionBarHelper.setHomeAsUpIcon(FormLayout.formNameOf(this.formLayout));
            }
        }
        this.formLayout.notifyDrawerState(i);
    }
}
