package message

/** Posted on the event bus when the account's phone was bound or changed; [type] is 4 for that. */
class AccountEvent(@JvmField val type: Int)
