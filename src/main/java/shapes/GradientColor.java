package shapes;

import java.util.Arrays;

import graphics.AlarmNavigation;

/**
 * Color stops of a gradient: the color at each position.
 */
public final class GradientColor {
  /**
   * Stop positions, which must be sorted ascending for the binary search in withPositions.
   */
  public final float[] positions;
  public final int[] colors;

  /**
   * The arrays are kept by reference, not copied. colors must have the same length as positions,
   * because an index found in positions is used to read colors.
   */
  public GradientColor(float[] positions, int[] colors) {
    this.positions = positions;
    this.colors = colors;
  }

  /**
   * Resamples the gradient at new positions. A position outside the stops takes the nearest end
   * color; one between two stops is interpolated.
   */
  public final GradientColor withPositions(float[] gradientPositions) {
    int[] gradientcolors = new int[gradientPositions.length];
    for (int i = 0; i < gradientPositions.length; i++) {
      int pos = Arrays.binarySearch(this.positions, gradientPositions[i]);
      if (pos >= 0) {
        // We have a direct color so there is no need for interpolation.
        gradientcolors[i] = this.colors[pos];
      } else {
        // Insertion pos is at the next highest gradient so interpolate
        // between
        // pos - 1 and pos.
        pos = -pos - 1;
        if (pos == 0) {
          // This means that the requested position was less than the
          // first color stop
          // position.
          gradientcolors[i] = this.colors[0];
        } else if (pos == colors.length) {
          // The requested position lies past the last color stop.
          gradientcolors[i] = this.colors[this.colors.length - 1];
        } else {
          float startT = this.positions[pos - 1];
          float endT = this.positions[pos];
          // Stops 0.2 and 0.6 with a requested 0.3 give 0.1 / 0.4 = 0.25.
          float fraction = (gradientPositions[i] - startT) / (endT - startT);
          gradientcolors[i] = AlarmNavigation.evaluateColor(fraction, this.colors[pos - 1], this.colors[pos]);
        }
      }
    }
    return new GradientColor(gradientPositions, gradientcolors);
  }
}
