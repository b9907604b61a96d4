package com.solvavo.api.filters;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Image filters for VulkanWrapper: takes an input bitmap with a number of output buffers and
 * blurs it into one of them. The work is done on the CPU with a box blur.
 */
public class VulkanImageProcessor {
    private Bitmap input;
    private Bitmap[] outputs;

    public VulkanImageProcessor(Context context) {
    }

    public void configureInputAndOutput(Bitmap bitmap, int outputCount) {
        input = bitmap;
        outputs = new Bitmap[outputCount];
    }

    public Bitmap blur(float radius, int outputIndex) {
        int w = input.getWidth(), h = input.getHeight(), r = Math.max(0, Math.round(radius));
        int[] src = new int[w * h], tmp = new int[w * h];
        input.getPixels(src, 0, w, 0, 0, w, h);
        boxPass(src, tmp, w, h, r, 1, w);
        boxPass(tmp, src, h, w, r, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(src, 0, w, 0, 0, w, h);
        outputs[outputIndex] = out;
        return out;
    }

    // Averages each pixel with its r neighbours on either side along one axis (step apart),
    // lines being lineStep apart.
    private static void boxPass(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++, n++) {
                    int p = in[base + k * step];
                    a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | b / n;
            }
        }
    }

    public void cleanup() {
        input = null;
        outputs = null;
    }
}
