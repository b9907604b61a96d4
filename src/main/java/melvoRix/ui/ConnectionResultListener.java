package melvoRix.ui;

class ConnectionResultListener implements IntListener {
   final ActionTarget owner;

   ConnectionResultListener(ActionTarget owner) {
      this.owner = owner;
   }

   @Override
   public void onSelect(int code) {
      ActionTarget target = this.owner;
      if(code == 50002) {
         ActionTarget.runAction(target);
      } else {
         target.sendStatus(50001);
      }

   }
}
