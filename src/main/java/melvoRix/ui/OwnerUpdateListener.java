package melvoRix.ui;

class OwnerUpdateListener implements Callback2 {

    final CalendarWidget owner;

    OwnerUpdateListener(CalendarWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        CalendarWidget.refresh(this.owner);
    }

}
