package event

/** The user's follower list changed: the mine tab reloads it. */
class FriendEvent
