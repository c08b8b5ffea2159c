/*
 * Describes a fill with its name, enabled and hidden flags, path fill type, animatable color and
 * animatable opacity, all fixed at construction. toContent hands this whole object to a
 * FillContent for the given drawable and layer; the composition argument is not passed on.
 */
package shapes;

import android.graphics.Path;

import animatable.AnimatableIntegerValue;
import animatable.AnimatableKeyframeValue;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import content.Content;
import content.FillContent;

public final class ShapeFill implements ShapeContent {
  public final  String name;
  public final  boolean fillEnabled;
  /**
   * fillType is the Android Path.FillType rule that decides which regions of a self-crossing path
   * count as inside.
   */
  public final  Path.FillType fillType;
  public final AnimatableKeyframeValue color;
  public final AnimatableIntegerValue opacity;
  public final  boolean hidden;

  public ShapeFill(String name, boolean fillEnabled, Path.FillType fillType, AnimatableKeyframeValue color,
      AnimatableIntegerValue opacity, boolean hidden) {
    this.name = name;
    this.fillEnabled = fillEnabled;
    this.fillType = fillType;
    this.color = color;
    this.opacity = opacity;
    this.hidden = hidden;
  }

  @Override
  public String toString() {
    return "ShapeFill{" +
        "color=" +
        ", fillEnabled=" + fillEnabled +
        '}';
  }


  @Override public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
    return new FillContent(drawable, layer, this);
  }
}
