/*
 * Keeps a named animatable path value with an index and a hidden flag, and turns it into a
 * ShapePathContent for a given drawable and layer. The index is stored as given, with no range
 * check, and toString shows only the name and index.
 */
package shapes;

import animatable.AnimatableKeyframeValue;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import content.Content;
import content.ShapePathContent;

public final class ShapePath implements ShapeContent {
  public final String name;
  public final int index;
  public final AnimatableKeyframeValue shapePath;
  public final  boolean hidden;

  public ShapePath(String name, int index, AnimatableKeyframeValue shapePath, boolean hidden) {
    this.name = name;
    this.index = index;
    this.shapePath = shapePath;
    this.hidden = hidden;
  }

  @Override
  public String toString() {
    return "ShapePath{"
        +"name="+name+", index="+index+
        '}';
  }


  @Override
  public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer layer) {
    return new ShapePathContent(drawable, layer, this);
  }
}
