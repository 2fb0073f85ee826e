package models

/** The Keystone account read from its QR code, as the connect stages (AnimatedContentLambda) hold it. */
typealias Token = Z0.HdKeyUr
