package melvoRix.ui;

class PageSelectTask implements Runnable {
    final ChildViewUtils owner;

    PageSelectTask(ChildViewUtils owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(ChildViewUtils.pagerOf(this.owner).getCurrentItem() == 0) {
            this.owner.onPageSelected(0);
        }
    }
}
