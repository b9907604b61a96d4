package melvoRix.ui;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

import java.io.IOException;
import java.io.OutputStream;

/** A request body that tells its listener how many of its bytes have been sent, as they go out. */
public class ProgressEntity extends HttpEntityWrapper {
    private final LongPairListener listener;

    public ProgressEntity(HttpEntity entity, LongPairListener listener) {
        super(entity);
        this.listener = listener;
    }

    static LongPairListener getProgressListener(ProgressEntity entity) {
        return entity.listener;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        super.writeTo(new CountingOutputStream(this, out, getContentLength()));
    }
}
