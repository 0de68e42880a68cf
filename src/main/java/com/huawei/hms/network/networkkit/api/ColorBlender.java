package com.huawei.hms.network.networkkit.api;

/**
 * Blends colors with the sRGB transfer curve so midpoints do not look darker than gamma-space
 * averaging would give.
 */
public class ColorBlender {
    private static float toLinear(float f) {
        // Piecewise sRGB decode: linear segment below 0.04045, power 2.4 above.
        return f <= 0.04045f ? f / 12.92f : (float) Math.pow((f + 0.055f) / 1.055f, 2.4f);
    }

    private static float toSrgb(float f) {
        // Inverse of toLinear; the double constants are 1/2.4, 1.055 and 0.055 held at float
        // precision.
        return f <= 0.0031308f ? f * 12.92f : (float) ((Math.pow(f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    // Interpolates two ARGB colors: alpha linearly, RGB channels in linear light.
    public static int blendColors(float f, int i, int endColor) {
        // Equal colors return unchanged, skipping rounding drift from the round trip through
        // linear space.
        if (i == endColor) {
            return i;
        }
        // Alpha is interpolated directly, not through the transfer curve; f is expected in 0..1,
        // where 0 gives i and 1 gives endColor.
        float f2 = ((i >> 24) & 255) / 255.0f;
        float linear = toLinear(((i >> 16) & 255) / 255.0f);
        float linear2 = toLinear(((i >> 8) & 255) / 255.0f);
        float linear3 = toLinear((i & 255) / 255.0f);
        float linear4 = toLinear(((endColor >> 16) & 255) / 255.0f);
        float linear5 = toLinear(((endColor >> 8) & 255) / 255.0f);
        // Each channel is rounded back to 0..255 and repacked; e.g. f=0.5 from black to white
        // gives about 188 per channel, not 128.
        return (Math.round((f2 + (((((endColor >> 24) & 255) / 255.0f) - f2) * f)) * 255.0f) << 24) | (Math.round(toSrgb(linear + (f * (linear4 - linear))) * 255.0f) << 16) | (Math.round(toSrgb(linear2 + (f * (linear5 - linear2))) * 255.0f) << 8) | Math.round(toSrgb(linear3 + (f * (toLinear((endColor & 255) / 255.0f) - linear3))) * 255.0f);
    }
}
