package melvoRix.ui;

class JsCallRunnable implements Runnable {
    final String argument;
    final ChatOwner owner;
    final String functionName;

    JsCallRunnable(String argument, ChatOwner owner, String functionName) {
        this.argument = argument;
        this.owner = owner;
        this.functionName = functionName;
    }

    @Override
    public void run() {
        if (this.argument != null) {
            ChatOwner target = this.owner;
            StringBuilder sb = new StringBuilder("javascript:");
            sb.append(this.functionName);
            sb.append("(");
            sb.append(this.argument);
            sb.append(")");
            target.loadUrl(sb.toString());
            return;
        }
        ChatOwner target2 = this.owner;
        StringBuilder sb2 = new StringBuilder("javascript:");
        sb2.append(this.functionName);
        sb2.append("()");
        target2.loadUrl(sb2.toString());
    }
}
