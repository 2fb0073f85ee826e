package org.bouncycastle.jcajce.provider.digest

/**
 * Compose helpers that the shrinker merged into a class of this name (no part of BouncyCastle). They
 * live in B.DigestA2: a class of our own in this package clashes with BouncyCastle's signed jar on a JVM.
 */
typealias a_2 = B.DigestA2
