package app.onboarding

import app.wallet.query.LanguageOption

/** A row of the language picker: a tap hands its [option] on. */
class ItemWrapper(val option: LanguageOption)
