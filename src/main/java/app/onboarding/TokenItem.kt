package app.onboarding

/** A token row of the onboarding forms; its callers hand it on as it is and read nothing of it yet. */
class TokenItem
