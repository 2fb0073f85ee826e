package browser

import app.briveno.wallet.core.models.Blockchain

/** The catalogue's dApps of one chain, a page of the dApp pager. */
data class DAppGroup(val chain: Blockchain, val items: List<DAppEntry>)

/** A page of the dApp pager: a chain's group. */
typealias DAppPage = DAppGroup

/** The dApp catalogue grid's cells, as the screen's grid builds them (kind 2: one tile a cell). */
typealias GridItemContent = PagerContent
