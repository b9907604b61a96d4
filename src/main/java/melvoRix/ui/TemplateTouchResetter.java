package melvoRix.ui;

class TemplateTouchResetter implements EventCallback {

	final ListWidget owner;

	TemplateTouchResetter(ListWidget owner) {
		this.owner = owner;
	}

	@Override
	public void onEvent(GestureWidget source) {
		GestureWidget temp = source;
		while (true) {
			if (temp.getParent() instanceof GestureWidget) {
				temp = (GestureWidget) temp.getParent();
			} else {
				temp.hasTemplateTouch_Dolayout_Registered = null;
				break;
			}
		}
	}
}
