/*
 * Stateless image operations on ARGB pixels. Each kernel reads the input into an int array with
 * pixelsOf, works on it pixel by pixel, and writes a fresh ARGB_8888 bitmap of the same size with
 * bitmapOf; blend instead draws onto a mutable copy, so the input bitmap is never changed. clamp
 * rounds every channel result and holds it to 0–255. adjustBrightness is colorMatrix with an
 * identity matrix plus a bias. morphology combines the dilate and erode results of radiusTwo and
 * radiusOne, which both scan a square window in extremum, and gaussianBlur runs blurPass twice,
 * first across and then down.
 */
package melvoRix.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/** The pixel work behind ImageFilter: each kernel takes a bitmap and answers a new one. */
final class FilterKernels {
    private FilterKernels() {
    }

    /**
     * Rounds to the nearest integer and holds the result to 0–255, so 127.5 becomes 128, 255.4
     * becomes 255 and any negative sum becomes 0.
     */
    private static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }

    private static int[] pixelsOf(Bitmap input) {
        // One int per pixel in row-major order. The stride passed to getPixels equals the width,
        // so pixel (x, y) sits at y * width + x, which is the indexing the blur and extremum loops
        // rely on.
        int[] pixels = new int[input.getWidth() * input.getHeight()];
        input.getPixels(pixels, 0, input.getWidth(), 0, 0, input.getWidth(), input.getHeight());
        return pixels;
    }

    private static Bitmap bitmapOf(int[] pixels, Bitmap like) {
        // The output is ARGB_8888 at the reference bitmap's size, whatever that bitmap's own
        // config is; pixels must hold at least width * height entries.
        Bitmap out = Bitmap.createBitmap(like.getWidth(), like.getHeight(), Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, like.getWidth(), 0, 0, like.getWidth(), like.getHeight());
        return out;
    }

    /** Adds brightness (a fraction of full scale) to red, green and blue. */
    static Bitmap adjustBrightness(Bitmap input, float brightness) {
        // The bias is in 0–255 units: brightness 0.2 gives a delta of 51, so red 100 becomes 151
        // and red 230 clamps to 255; alpha keeps its identity row and a zero bias.
        float delta = brightness * 255f;
        return colorMatrix(input, new float[]{1, 0, 0, 0}, new float[]{0, 1, 0, 0}, new float[]{0, 0, 1, 0}, new float[]{0, 0, 0, 1},
                new float[]{delta, delta, delta, 0});
    }

    /** Draws the foreground over the background with the given Porter-Duff mode. */
    static Bitmap blend(Bitmap background, Bitmap foreground, PorterDuff.Mode mode) {
        // A mutable copy is needed so the canvas can draw into it; the result has the background's
        // size, and any part of the foreground beyond its edges is cut off.
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(mode));
        new Canvas(out).drawBitmap(foreground, 0, 0, paint);
        return out;
    }

    /** Each output channel is its row dotted with (r, g, b, a), plus that channel's bias (0–255). */
    static Bitmap colorMatrix(Bitmap input, float[] r, float[] g, float[] b, float[] a, float[] bias) {
        int[] pixels = pixelsOf(input);
        float[][] rows = {r, g, b, a};
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // The inputs are in r, g, b, a order; alpha uses an unsigned shift so its top bit is
            // not sign-extended.
            float[] in = {(p >> 16) & 0xff, (p >> 8) & 0xff, p & 0xff, (p >>> 24)};
            int[] out = new int[4];
            for (int c = 0; c < 4; c++) {
                float[] row = rows[c];
                // A sum such as 300 or -20 clamps to 255 or 0 before packing, so one channel
                // cannot spill into the next byte.
                out[c] = clamp(row[0] * in[0] + row[1] * in[1] + row[2] * in[2] + row[3] * in[3] + bias[c]);
            }
            pixels[i] = (out[3] << 24) | (out[0] << 16) | (out[1] << 8) | out[2];
        }
        return bitmapOf(pixels, input);
    }

    /** Keeps each channel between its min and max component (fractions of full scale, in r, g, b, a order). */
    static Bitmap clampComponents(Bitmap input, float[] min, float[] max) {
        int[] pixels = pixelsOf(input);
        // Bit offsets of r, g, b and a, in the same order as the min and max arrays.
        int[] shifts = {16, 8, 0, 24};
        for (int i = 0; i < pixels.length; i++) {
            int result = 0;
            for (int c = 0; c < 4; c++) {
                float v = (pixels[i] >>> shifts[c]) & 0xff;
                // The bounds are scaled to 0–255, so with min 0.5 a channel of 40 rises to 127.5
                // and rounds to 128. If a min exceeds its max, the min wins because it is applied
                // last.
                v = Math.max(min[c] * 255f, Math.min(max[c] * 255f, v));
                result |= clamp(v) << shifts[c];
            }
            pixels[i] = result;
        }
        return bitmapOf(pixels, input);
    }

    /** A separable Gaussian blur whose kernel reaches radius pixels each way. */
    static Bitmap gaussianBlur(Bitmap input, int radius) {
        // A non-positive radius skips blurring but still returns a new mutable bitmap, never the
        // input itself.
        if (radius <= 0) {
            return input.copy(Bitmap.Config.ARGB_8888, true);
        }
        // Sigma is a third of the radius, and at least 0.5. For radius 3, sigma is 1 and the raw
        // weights are 1, 0.607, 0.135 and 0.011 on each side, summing to about 2.506. After
        // normalising, the centre weight is about 0.399 and all the weights add to 1, so flat
        // areas keep their value.
        float sigma = Math.max(radius / 3f, 0.5f);
        float[] kernel = new float[2 * radius + 1];
        float sum = 0;
        for (int k = -radius; k <= radius; k++) {
            kernel[k + radius] = (float) Math.exp(-(k * k) / (2 * sigma * sigma));
            sum += kernel[k + radius];
        }
        for (int k = 0; k < kernel.length; k++) {
            kernel[k] /= sum;
        }
        int w = input.getWidth();
        int h = input.getHeight();
        // The horizontal pass runs first and the vertical pass runs on its result; together they
        // act as one 2-D Gaussian, apart from the rounding between the passes.
        int[] pixels = blurPass(pixelsOf(input), w, h, kernel, radius, 1, 0);
        return bitmapOf(blurPass(pixels, w, h, kernel, radius, 0, 1), input);
    }

    private static int[] blurPass(int[] src, int w, int h, float[] kernel, int radius, int dx, int dy) {
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float[] acc = new float[4];
                for (int k = -radius; k <= radius; k++) {
                    // Samples beyond an edge reuse the edge pixel, so border pixels are not faded
                    // by missing neighbours.
                    int sx = Math.min(w - 1, Math.max(0, x + k * dx));
                    int sy = Math.min(h - 1, Math.max(0, y + k * dy));
                    int p = src[sy * w + sx];
                    float weight = kernel[k + radius];
                    // The accumulators run a, r, g, b, the same order in which they are packed
                    // back at the end.
                    acc[0] += weight * ((p >>> 24) & 0xff);
                    acc[1] += weight * ((p >> 16) & 0xff);
                    acc[2] += weight * ((p >> 8) & 0xff);
                    acc[3] += weight * (p & 0xff);
                }
                dst[y * w + x] = (clamp(acc[0]) << 24) | (clamp(acc[1]) << 16) | (clamp(acc[2]) << 8) | clamp(acc[3]);
            }
        }
        return dst;
    }

    /** Morphology gradient: per channel, the neighbourhood maximum less the minimum. */
    static Bitmap morphology(Bitmap input, int radius) {
        // For each channel the maximum is never below the minimum, so each difference stays within
        // 0–255 and needs no masking; alpha is taken from the dilated image rather than
        // differenced.
        int[] max = pixelsOf(radiusTwo(input, radius));
        int[] min = pixelsOf(radiusOne(input, radius));
        int[] dst = new int[max.length];
        for (int i = 0; i < dst.length; i++) {
            int r = ((max[i] >> 16) & 0xff) - ((min[i] >> 16) & 0xff);
            int g = ((max[i] >> 8) & 0xff) - ((min[i] >> 8) & 0xff);
            int b = (max[i] & 0xff) - (min[i] & 0xff);
            dst[i] = (max[i] & 0xff000000) | (r << 16) | (g << 8) | b;
        }
        return bitmapOf(dst, input);
    }

    /** Morphology minimum (erode) over a square of radius pixels each way. */
    static Bitmap radiusOne(Bitmap input, int radius) {
        return bitmapOf(extremum(pixelsOf(input), input.getWidth(), input.getHeight(), radius, false), input);
    }

    /** Morphology maximum (dilate) over a square of radius pixels each way. */
    static Bitmap radiusTwo(Bitmap input, int radius) {
        return bitmapOf(extremum(pixelsOf(input), input.getWidth(), input.getHeight(), radius, true), input);
    }

    private static int[] extremum(int[] src, int w, int h, int radius, boolean max) {
        int[] dst = new int[src.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Starting at 0 for a maximum and at 255 for a minimum means the first real sample
                // always replaces the start value.
                int[] acc = max ? new int[4] : new int[] {255, 255, 255, 255};
                // The window is cut at the image edges rather than padded, so with radius 1 a
                // corner pixel looks at 4 pixels, not 9, and radius 0 copies each pixel.
                for (int sy = Math.max(0, y - radius); sy <= Math.min(h - 1, y + radius); sy++) {
                    for (int sx = Math.max(0, x - radius); sx <= Math.min(w - 1, x + radius); sx++) {
                        int p = src[sy * w + sx];
                        for (int c = 0; c < 4; c++) {
                            // c runs a, r, g, b: c = 0 shifts by 24 and c = 3 by 0.
                            int v = (p >>> (24 - 8 * c)) & 0xff;
                            acc[c] = max ? Math.max(acc[c], v) : Math.min(acc[c], v);
                        }
                    }
                }
                dst[y * w + x] = (acc[0] << 24) | (acc[1] << 16) | (acc[2] << 8) | acc[3];
            }
        }
        return dst;
    }
}
