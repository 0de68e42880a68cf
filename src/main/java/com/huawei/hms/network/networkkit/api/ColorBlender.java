package com.huawei.hms.network.networkkit.api;

/**
 * Blends colors with the sRGB transfer curve so midpoints do not look darker than gamma-space
 * averaging would give.
 */
public class ColorBlender {
    private static float toLinear(float channel) {
        // Piecewise sRGB decode: linear segment below 0.04045, power 2.4 above.
        return channel <= 0.04045f ? channel / 12.92f : (float) Math.pow((channel + 0.055f) / 1.055f, 2.4f);
    }

    private static float toSrgb(float channel) {
        // Inverse of toLinear; the double constants are 1/2.4, 1.055 and 0.055 held at float
        // precision.
        return channel <= 0.0031308f ? channel * 12.92f : (float) ((Math.pow(channel, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    // Interpolates two ARGB colors: alpha linearly, RGB channels in linear light.
    public static int blendColors(float fraction, int startColor, int endColor) {
        // Equal colors return unchanged, skipping rounding drift from the round trip through
        // linear space.
        if (startColor == endColor) {
            return startColor;
        }
        // Alpha is interpolated directly, not through the transfer curve; fraction is expected in
        // 0..1, where 0 gives startColor and 1 gives endColor.
        float f2 = ((startColor >> 24) & 255) / 255.0f;
        float linear = toLinear(((startColor >> 16) & 255) / 255.0f);
        float linear2 = toLinear(((startColor >> 8) & 255) / 255.0f);
        float linear3 = toLinear((startColor & 255) / 255.0f);
        float linear4 = toLinear(((endColor >> 16) & 255) / 255.0f);
        float linear5 = toLinear(((endColor >> 8) & 255) / 255.0f);
        // Each channel is rounded back to 0..255 and repacked; e.g. fraction=0.5 from black to
        // white gives about 188 per channel, not 128.
        return (Math.round((f2 + (((((endColor >> 24) & 255) / 255.0f) - f2) * fraction)) * 255.0f) << 24) | (Math.round(toSrgb(linear + (fraction * (linear4 - linear))) * 255.0f) << 16) | (Math.round(toSrgb(linear2 + (fraction * (linear5 - linear2))) * 255.0f) << 8) | Math.round(toSrgb(linear3 + (fraction * (toLinear((endColor & 255) / 255.0f) - linear3))) * 255.0f);
    }
}
