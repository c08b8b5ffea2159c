/*
 * Groups a named list of child shape contents with a hidden flag. The items list is kept as given
 * rather than copied, so changes made through the caller's reference show up here. toContent
 * builds a GroupContent, which also receives the composition, and toString prints each child.
 */
package shapes;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.Arrays;
import java.util.List;

import content.Content;
import content.GroupContent;

public final class ShapeGroup implements ShapeContent {
  public final String name;
  public final List<ShapeContent> items;
  public final boolean hidden;

  public ShapeGroup(String name, List<ShapeContent> items, boolean hidden) {
    this.name = name;
    this.items = items;
    this.hidden = hidden;
  }

  @Override
  public String toString() {
    return "ShapeGroup{" + "name='" + name + "' Shapes: " +
        Arrays.toString(items.toArray()) + '}';
  }

  @Override
  public Content toContent(LottieDrawable drawable, LottieComposition composition,
      BaseLayer layer) {
    return new GroupContent(drawable, layer, this, composition);
  }
}
