package app.epoxy.models;

import com.airbnb.epoxy.OnModelBoundListener;
import com.health.yanhe.net.api.respond.FollowUserInfok;

/** Builder side of MineFriendItemBindingModel (the Epoxy processor generates it); the setters chain. */
public interface ModelMarker3 {
  ModelMarker3 setUser(FollowUserInfok user);

  ModelMarker3 addFriendAction();

  ModelMarker3 setOnVisibilityStateChangedListener(OnModelBoundListener listener);

  ModelMarker3 setItemId(long id);
}
