package melvoRix.ui;

// Closes the connection off the main thread when an abort is asked from elsewhere.
class AbortTask implements Runnable {
    final HttpConnection connection;

    AbortTask(HttpConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.closeConnection();
    }
}
