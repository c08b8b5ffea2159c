/*
 * Holds a rectangle's animatable position, size and corner radius, with its name and a reversed
 * flag fixed at construction. toContent wraps this shape in a RectangleContent bound to the given
 * drawable and layer. toString reports only the position and size.
 */
package shapes;

import android.graphics.PointF;

import animatable.AnimatableFloatValue;
import animatable.AnimatableValue;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import content.Content;
import content.RectangleContent;

public final class RectangleShape implements ShapeContent {
  public final String name;
  public final AnimatableValue<PointF, PointF> position;
  public final AnimatableValue<PointF, PointF> size;
  public final AnimatableFloatValue cornerRadius;
  public final  boolean reversed;

  public RectangleShape(String name, AnimatableValue<PointF, PointF> position,
      AnimatableValue<PointF, PointF> size, AnimatableFloatValue cornerRadius, boolean reversed) {
    this.name = name;
    this.position = position;
    this.size = size;
    this.cornerRadius = cornerRadius;
    this.reversed = reversed;
  }

  @Override
  public String toString() {
    return "RectangleShape{" +
        "position=" + position +
        ", size=" + size +
        '}';
  }

  @Override
  public Content toContent(LottieDrawable drawable, LottieComposition composition,
      BaseLayer layer) {
    // The composition argument is not passed on; the new content receives this shape object
    // itself.
    return new RectangleContent(drawable, layer, this);
  }
}
