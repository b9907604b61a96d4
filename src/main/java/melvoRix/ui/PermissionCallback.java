/*
 * Translates permission status codes into StatusListener2 calls. 50002 calls onDone, 50004 and
 * 50001 call onStatus with code 100 and a message, and any other code is ignored. reportResults
 * leaves all handling to the parent class.
 */
package melvoRix.ui;

class PermissionCallback extends ResultForwarder {

   final StatusListener2 permissionManager;


   PermissionCallback(StatusListener2 permissionManager) {
      this.permissionManager = permissionManager;
   }

   @Override
   public void reportCode(int statusCode) {
      if(statusCode == 50002) {
         this.permissionManager.onDone();
      } else if(statusCode == 50004) {
         this.permissionManager.onStatus(100, "Permission Denied for POST_NOTIFICATION with Don\'t Ask Again");
      } else if(statusCode == 50001) {
         this.permissionManager.onStatus(100, "PERMISSION_ERROR");
      }

   }

   @Override
   public void reportResults(String[] supportedPermissions, int[] errorStatus) {
      super.reportResults(supportedPermissions, errorStatus);
   }
}
