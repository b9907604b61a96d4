/*
 * Comparator for detection results. The ImageClassifier reference is kept, but compare reads only
 * the two confidence values.
 */
package melvoRix.ui;

import java.util.Comparator;

class FloatDescComparator implements Comparator<DetectionResult> {
    final ImageClassifier owner;

    FloatDescComparator(ImageClassifier imageClassifier) {
        owner = imageClassifier;
    }

    // Sorts by confidence, highest first
    @Override
    public int compare(DetectionResult res1, DetectionResult res2) {
        // The arguments are swapped to reverse the natural order. Float.compare ranks NaN above
        // every number, so NaN confidences sort first.
        return Float.compare(res2.getConfidence(), res1.getConfidence());
    }
}
