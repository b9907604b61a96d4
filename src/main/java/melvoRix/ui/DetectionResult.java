/*
 * Holds one detection result. Category, name and confidence are fixed at construction, while
 * bounds can be replaced through setBounds. getBounds hands out a new RectF copy, so callers
 * cannot change the stored rectangle through it. toString joins only the non-null parts.
 */
package melvoRix.ui;

import android.graphics.RectF;

public class DetectionResult
  {
    private final String category;
    private final String name;
    private final Float confidence;
    private RectF bounds;

    public DetectionResult(final String category, final String name, final Float confidence, final RectF bounds) {
      this.category = category;
      this.name = name;
      this.confidence = confidence;
      this.bounds = bounds;
    }

    /**
     * Static readers for package code; they take the instance as an argument instead of being
     * called on it.
     */
    static String nameOf(DetectionResult result) {
      return result.name;
    }

    static Float confidenceOf(DetectionResult result) {
      return result.confidence;
    }

    public void setBounds(RectF bounds) {
      this.bounds = bounds;
    }

    public RectF getBounds() {
      return new RectF(bounds);
    }
    
    public String getName() {
      return this.name;
    }
    
    public Float getConfidence() {
		return this.confidence;
	}
    
    public String getCategory() {
		return this.category;
	}

    /**
     * Return the formatted display string of the result, containing category, name, confidence and bounds.
     */
    @Override
    public String toString() {
      String resultString = "";
      if (category != null) {
        resultString += "[" + category + "] ";
      }
      if (name != null) {
        resultString += name + " ";
      }
      if (confidence != null) {
        resultString += String.format("", (confidence * 100f));
      }
      if (bounds != null) {
        resultString += bounds + " ";
      }

      // trim drops the trailing space that each appended part leaves; if every part is null the
      // result is "".
      return resultString.trim();
    }
  }
