package browser

/** A feed card's style: its palette, FeedPalette (the background and the colour of each element). */
typealias CardStyle = FeedPalette
