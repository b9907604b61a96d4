package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.io.RawBytes;

import java.util.ArrayList;

class ImageClassificationTask implements Runnable {

    final ImageClassifier classifier;
    final RawBytes bytes;

    ImageClassificationTask(ImageClassifier classifier, RawBytes bytes) {
        this.classifier = classifier;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        try {
            Bitmap inputBitmap = Bitmap.createScaledBitmap(
                    BitmapFactory.decodeStream(this.bytes.bJg()),
                    ImageClassifier.getInputWidthFor(this.classifier),
                    ImageClassifier.getInputHeightFor(this.classifier),
                    false
            );

            ArrayList<DetectionResult> results = this.classifier.recognizeImage(inputBitmap);
            ImageClassifier.setInferenceInProgress(this.classifier, false);
            ImageClassifier.raiseOnSuccessCallbackFor(this.classifier, results);
            ImageClassifier.releasePersistentHandleFor(this.classifier);
        } catch (Exception e) {
            ImageClassifier.setInferenceInProgress(this.classifier, false);

            KonyApplication.yg().hmg(2, "KonyImageClassifier", "processingImage exception:" + e.toString());

            ImageClassifier.raiseOnFailureCallbackFor(this.classifier, 10);
            ImageClassifier.releasePersistentHandleFor(this.classifier);
        }
    }
}
