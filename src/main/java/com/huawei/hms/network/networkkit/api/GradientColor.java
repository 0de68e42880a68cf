/*
 * Gradient made of parallel arrays of stop positions and colors, stored by reference without
 * copies. sampleAt returns a new gradient read at the requested positions. lerp overwrites this
 * gradient's own arrays in place, so anyone holding getColors or getPositions sees the change.
 */
package com.huawei.hms.network.networkkit.api;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.Arrays;

public class GradientColor {

  private final float[] positions;
  private final int[] colors;

  public GradientColor(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }

  /**
   * positions must be sorted ascending for the binary search. Example: with positions {0, 1},
   * position 0.25 gives index -2, so insertIndex is 1 and t is 0.25, blended between colors[0] and
   * colors[1]. Positions outside the stops take the end colors.
   */
  private int getColorAt(float position) {
    int index = Arrays.binarySearch(positions, position);
    if (index >= 0) {
      return colors[index];
    }
    int insertIndex = -(index + 1);
    if (insertIndex == 0) {
      return colors[0];
    } else if (insertIndex == colors.length) {
      return colors[colors.length - 1];
    }

    float leftPosition = positions[insertIndex - 1];
    float rightPosition = positions[insertIndex];
    float t = (position - leftPosition) / (rightPosition - leftPosition);

    return ColorBlender.blendColors(t, colors[insertIndex - 1], colors[insertIndex]);
  }

  public GradientColor sampleAt(float[] sampledPositions) {
    int[] sampledColors = new int[sampledPositions.length];
    for (int i = 0; i < sampledPositions.length; i++) {
      sampledColors[i] = getColorAt(sampledPositions[i]);
    }

    return new GradientColor(sampledPositions, sampledColors);
  }

  public int[] getColors() {
    return colors;
  }

  public float[] getPositions() {
    return positions;
  }

  public int getSize() {
    return colors.length;
  }

  /**
   * Only the two inputs' color counts are compared; this gradient must hold at least that many
   * entries.
   */
  public void lerp(GradientColor gradientColor1, GradientColor gradientColor2, float t) {
    if (gradientColor1.colors.length != gradientColor2.colors.length) {
      throw new IllegalArgumentException(
          "Cannot interpolate between gradients. Lengths vary ("
              + gradientColor1.colors.length
              + " vs "
              + gradientColor2.colors.length
              + ")");
    }

    for (int i = 0; i < gradientColor1.colors.length; i++) {
      positions[i] = MiscUtils.lerp(gradientColor1.positions[i], gradientColor2.positions[i], t);
      colors[i] = ColorBlender.blendColors(t, gradientColor1.colors[i], gradientColor2.colors[i]);
    }
  }
}
