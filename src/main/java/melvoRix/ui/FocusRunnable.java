/*
 * Gives an input field host focus, then applies a selection range to its input field, packaged as
 * a Runnable so the two steps run together later.
 */
package melvoRix.ui;

class FocusRunnable implements  Runnable{

    final InputFieldHost host;
    final int selectionStart;
    final int selectionEnd;

    FocusRunnable( InputFieldHost host, int selectionStart, int selectionEnd) {
        this.host =host;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
    }

    @Override
    public void run() {
        host.setFocus();
        InputFieldHost.getInputField(host).setSelection(this.selectionStart, this.selectionEnd);

    }


}
