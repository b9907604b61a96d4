package melvoRix.ui;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.concurrent.Callable;

class FileStreamCallable implements Callable {
  final VideoArAnchorNode source;
  final String path;

  FileStreamCallable(VideoArAnchorNode source, String path) {
    this.source = source;
    this.path = path;
  }

  @Override
  public InputStream call() throws Exception {
    return new FileInputStream(new File(this.path));
  }
}
