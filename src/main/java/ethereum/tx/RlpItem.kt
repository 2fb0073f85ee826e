package ethereum.tx

/** An RLP item: a byte string ([BytesItem]) or a list of items ([ListItem]). */
abstract class RlpItem
