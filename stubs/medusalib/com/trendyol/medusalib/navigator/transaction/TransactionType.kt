// Stand-in for the medusalib fragment navigator: how the previous fragment is put away.
package com.trendyol.medusalib.navigator.transaction

enum class TransactionType { ATTACH_DETACH, SHOW_HIDE }
