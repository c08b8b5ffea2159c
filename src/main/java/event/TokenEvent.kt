package event

/** Posted when the signed-in user's token was renewed. */
class TokenEvent
