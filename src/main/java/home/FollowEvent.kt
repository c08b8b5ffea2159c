package home

/** Posted when a follow link changed, so the family lists load again. */
class FollowEvent
