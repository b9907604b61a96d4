/*
 * Specializes ImageClassifier for float input: each pixel's red, green and blue bytes are scaled
 * to the range -1..1, inference writes one score per label into a single-row array, and
 * confidences are read back from that row by label index.
 */
package melvoRix.ui;

import java.util.Hashtable;

public class ColorLutLayer extends ImageClassifier {

    private static final float CENTER = 127.5f;
    private static final float SCALE = 127.5f;
    private float[][] lut = null;

    public ColorLutLayer(Hashtable<String, Object> tbInp, long refId) {
        super(tbInp, refId);
        lut = new float[1][this.getLabelCount()];
    }

    @Override
    protected int getBytesPerChannel() {
        // Four bytes, the size of one float.
        return Float.SIZE / Byte.SIZE;
    }

    @Override
    protected void addPixelValue(int pixelValue) {
        // (v - 127.5) / 127.5 maps 0 to -1 and 255 to 1; 128 gives about 0.004.
        imgData.putFloat((((pixelValue >> 16) & 0xFF) - CENTER) / SCALE);
        imgData.putFloat((((pixelValue >> 8) & 0xFF) - CENTER) / SCALE);
        imgData.putFloat(((pixelValue & 0xFF) - CENTER) / SCALE);

    }

    @Override
    protected void runInference() {
        interpreter.run(imgData, this.lut);
    }

    @Override
    protected float getConfidence(int index) {
        return this.lut[0][index];
    }

}
