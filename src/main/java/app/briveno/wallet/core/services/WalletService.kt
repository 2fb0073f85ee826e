/*
 * Creates, imports, switches, renames, deletes and migrates wallet rows in the app database, and
 * keeps their key material in separate secure stores. Every public creation method first derives
 * or receives addresses and public keys, encodes them as JSON into a WalletEntity, and then calls
 * deactivateAll, insert and setActive in that order, so the new row ends up as the only active
 * one. Seed phrases and private keys are written under the new wallet id, and deleteWallet later
 * uses that id to remove them. Derived secret buffers are zeroized or cleared in finally blocks.
 * The restore, key-import, Keystone and watch-only paths refuse input whose address or fingerprint
 * matches an existing row.
 */
package app.briveno.wallet.core.services

import A4.AppUtils
import crypto.CryptoException
import D.BrowserUi
import app.wallet.hd.Bip39
import app.wallet.hd.CoroutineLock
import app.wallet.hd.KeyOnlyData
import app.wallet.hd.MultiChainWalletData
import app.wallet.hd.PrivateKeyDerivation
import L4.g_2
import bitcoin.BitcoinAddressType
import app.codec.Base58Check
import logging.AppLogger
import app.wallet.query.ClearAllSettings
import app.wallet.query.WalletRepository
import app.briveno.wallet.core.models.Blockchain
import app.briveno.wallet.core.models.WalletEntity
import app.briveno.wallet.core.security.AuthBoundKeyStore
import app.briveno.wallet.core.security.KeyType
import app.briveno.wallet.core.security.PinManager
import app.briveno.wallet.core.security.SecureItemStore
import app.briveno.wallet.core.security.SecureMemory
import app.briveno.wallet.core.storage.AppDatabase
import app.briveno.wallet.core.storage.WalletDao
import app.briveno.wallet.core.tonconnect.TonConnectSessionStore
import com.google.crypto.tink.shaded.protobuf.o0
import org.bouncycastle.crypto.params.Ed25519PrivateKeyParameters
import org.bouncycastle.jcajce.provider.digest.Keccak
import z.BitcoinAddressDeriver
import java.util.UUID

/**
 * All persistence goes through the DAO of the given database, and secrets go through the
 * object-level stores. The class itself holds no other state.
 */
class WalletService(private val db: AppDatabase) {

    /**
     * This getter calls db.walletDao() on every access instead of caching the result in a field.
     */
    private val walletDao: WalletDao get() = db.walletDao()

    suspend fun count(): Int = walletDao.count()

    suspend fun getActive(): WalletEntity? = walletDao.getActive()

    /**
     * Generates a fresh 24-word mnemonic. The PIN is set only when none exists yet, so an existing
     * PIN is never replaced here. A non-empty passphrase produces two rows: an inactive root
     * derived with an empty passphrase, and the active passphrase wallet as its child.
     */
    suspend fun createWallet(name: String, passphrase: String = "", pin: String): WalletEntity {
        if (!PinManager.hasPin()) {
            PinManager.setPin(pin)
        }

        val mnemonic = Bip39.generateMnemonic(24)
        val multiChainData = CoroutineLock.deriveFromMnemonic(mnemonic, passphrase)
        try {
            // The fingerprint comes from the mnemonic alone, so the root and the passphrase child
            // get the same value. A null fingerprint is stored as an empty string.
            val fingerprint = Bip39.mnemonicFingerprint(multiChainData.mnemonic) ?: ""
            val walletId = UUID.randomUUID().toString()
            // Both rows created in this call share this seedGroupID, which ties the root and the
            // passphrase wallet into one group.
            val seedGroupID = UUID.randomUUID().toString()

            val walletEntry: WalletEntity
            if (passphrase.isEmpty()) {
                walletEntry = WalletEntity(
                    id = walletId,
                    name = name.ifBlank { "Wallet" },
                    addressesJSON = WalletEntity.encodeJSON(multiChainData.addresses),
                    publicKeysJSON = WalletEntity.encodeJSON(multiChainData.publicKeys),
                    seedGroupID = seedGroupID,
                    isActive = true,
                    hasMnemonic = true,
                    seedFingerprint = fingerprint
                )
            } else {
                // The same mnemonic is derived again with an empty passphrase, which yields the
                // addresses of the plain root wallet.
                val rootData = CoroutineLock.deriveFromMnemonic(multiChainData.mnemonic, "")
                walletEntry = try {
                    val rootID = UUID.randomUUID().toString()
                    val rootName = if (name.isBlank()) "Wallet" else "$name (Root)"
                    val rootEntity = WalletEntity(
                        id = rootID,
                        name = rootName,
                        addressesJSON = WalletEntity.encodeJSON(rootData.addresses),
                        publicKeysJSON = WalletEntity.encodeJSON(rootData.publicKeys),
                        seedGroupID = seedGroupID,
                        isActive = false,
                        hasMnemonic = true,
                        seedFingerprint = fingerprint
                    )
                    // The root is inserted before deactivateAll runs below. This is harmless
                    // because the root is already inactive, so it can never become the active
                    // wallet.
                    walletDao.insert(rootEntity)
                    // The root gets its own copy of the seed phrase under its own id, so deleting
                    // either wallet later leaves the other one's phrase in place.
                    SecureItemStore.storeSeedPhrase(multiChainData.mnemonic, rootID, false)
                    SecureMemory.zeroize(rootData.primaryPrivateKey)

                    WalletEntity(
                        id = walletId,
                        name = name.ifBlank { "Wallet" },
                        addressesJSON = WalletEntity.encodeJSON(multiChainData.addresses),
                        publicKeysJSON = WalletEntity.encodeJSON(multiChainData.publicKeys),
                        seedGroupID = seedGroupID,
                        isActive = true,
                        hasMnemonic = true,
                        parentWalletID = rootID,
                        seedFingerprint = fingerprint
                    )
                } finally {
                    // Clearing happens in finally, so the root's derived data is wiped even if the
                    // insert or the store call throws.
                    rootData.clear()
                }
            }

            AppLogger.log("WalletSvc", "createWallet: ${multiChainData.addresses.size} chains")
            // deactivateAll runs before the insert so that the new row, which is created with
            // isActive = true, is the only active row afterwards.
            walletDao.deactivateAll()
            walletDao.insert(walletEntry)
            walletDao.setActive(walletEntry.id)
            AppLogger.log("WalletSvc", "createWallet inserted id=${walletEntry.id} name=${walletEntry.name}")
            SecureItemStore.storeSeedPhrase(multiChainData.mnemonic, walletEntry.id, false)
            return walletEntry
        } finally {
            // Clears the derived mnemonic and key data whether the method returns normally or
            // throws.
            multiChainData.clear()
        }
    }

    /**
     * Restores from a user-supplied mnemonic. Unlike createWallet, the PIN is set only when none
     * exists and a non-empty pin was passed. parentId, when given, links the restored wallet to an
     * existing row.
     */
    suspend fun restoreFromMnemonic(
        mnemonic: String,
        passphrase: String = "",
        name: String = "Restored Wallet",
        pin: String = "",
        parentId: String? = null
    ): WalletEntity {
        if (!PinManager.hasPin() && pin.isNotEmpty()) {
            PinManager.setPin(pin)
        }

        AppLogger.log("WalletSvc", "restoreFromMnemonic: hasPassphrase=${passphrase.isNotEmpty()}")
        val multiChainData = CoroutineLock.deriveFromMnemonic(mnemonic, passphrase)
        try {
            val fingerprint = Bip39.mnemonicFingerprint(mnemonic) ?: ""
            val walletId = UUID.randomUUID().toString()

            // Duplicate prevention
            for ((chain, addr) in multiChainData.addresses) {
                // Every derived address is checked, and the first match throws. For example, if
                // only the TRON address already belongs to a wallet, the restore still fails with
                // that wallet's name.
                val existing = walletDao.findByAddress(addr)
                if (existing != null) {
                    AppLogger.log("WalletSvc", "DUPLICATE found: chain=$chain")
                    throw WalletServiceException("Wallet already exists: ${existing.name}")
                }
            }

            // Determine parent/child relationship and seed group
            val (resolvedParentID, resolvedSeedGroupID) =
                resolveParentAndGroup(parentId, fingerprint, passphrase, mnemonic)

            val walletEntry = WalletEntity(
                id = walletId,
                name = name.ifBlank { "Restored Wallet" },
                addressesJSON = WalletEntity.encodeJSON(multiChainData.addresses),
                publicKeysJSON = WalletEntity.encodeJSON(multiChainData.publicKeys),
                seedGroupID = resolvedSeedGroupID,
                isActive = true,
                hasMnemonic = true,
                parentWalletID = resolvedParentID,
                seedFingerprint = fingerprint
            )

            walletDao.deactivateAll()
            walletDao.insert(walletEntry)
            walletDao.setActive(walletEntry.id)
            AppLogger.log("WalletSvc", "wallet inserted id=$walletId name=$name")
            // The phrase is stored as the caller passed it, under the new wallet id.
            SecureItemStore.storeSeedPhrase(mnemonic, walletId, false)
            return walletEntry
        } finally {
            multiChainData.clear()
        }
    }

    /**
     * Imports one raw private key for one chain and produces a single-chain wallet with no
     * mnemonic. The 64-character check below matches 32 bytes written as two hex characters each.
     */
    suspend fun restoreFromPrivateKey(
        privateKeyHex: String,
        blockchain: Blockchain,
        bitcoinAddressType: BitcoinAddressType? = null,
        name: String = "Imported Key",
        pin: String = ""
    ): WalletEntity {
        if (!PinManager.hasPin() && pin.isNotEmpty()) {
            PinManager.setPin(pin)
        }

        require(privateKeyHex.length == 64) { "Invalid private key: must be 64 hex characters" }
        val privateKeyBytes = o0.Q(privateKeyHex)
            ?: throw CryptoException("Invalid private key hex")

        val keyOnlyData: KeyOnlyData = when (blockchain) {
            Blockchain.ETHEREUM, Blockchain.BNB -> {
                // The uncompressed secp256k1 key is 65 bytes including its prefix byte. Slicing
                // indices 1 to 64 keeps the 64 bytes of X and Y that are hashed.
                val uncompressedPublicKey =
                    PrivateKeyDerivation.uncompressedPublicKey(privateKeyBytes)
                        .copyOfRange(1, 65)
                val hashedKeccak: ByteArray = Keccak.Digest256().let {
                    it.update(uncompressedPublicKey)
                    it.digest()
                }
                // The address is the last 20 bytes of the 32-byte Keccak-256 hash (indices 12 to
                // 31), put into checksum form and given a 0x prefix.
                val address = AppUtils.toChecksumAddress(o0.g0(hashedKeccak.copyOfRange(12, 32)))
                // Here privateKey is the same array as privateKeyBytes, so the zeroize in the
                // finally below also wipes the input bytes.
                KeyOnlyData(
                    privateKey = privateKeyBytes,
                    publicKey = PrivateKeyDerivation.compressedPublicKey(privateKeyBytes),
                    address = "0x$address"
                )
            }
            Blockchain.TON -> {
                // The Ed25519 paths require exactly 32 key bytes and reject any other decoded
                // length before deriving the public key.
                require(privateKeyBytes.size == 32) { "Invalid private key length: expected 32 bytes, got ${privateKeyBytes.size}" }
                val pub = Ed25519PrivateKeyParameters(privateKeyBytes, 0).generatePublicKey().encoded
                // copyOf gives KeyOnlyData its own array, which the finally below zeroizes.
                KeyOnlyData(privateKeyBytes.copyOf(), pub, BrowserUi.buildTonAddress(pub))
            }
            Blockchain.TRON -> {
                val uncompressedKey =
                    PrivateKeyDerivation.uncompressedPublicKey(privateKeyBytes)
                        .copyOfRange(1, 65)
                val hashedKeccak: ByteArray = Keccak.Digest256().let {
                    it.update(uncompressedKey)
                    it.digest()
                }
                // The payload is 21 bytes: the fixed byte 0x41 followed by the same 20 hash bytes
                // (indices 12 to 31) used for Ethereum, then Base58Check encoded.
                val payload = ByteArray(21)
                payload[0] = 0x41
                hashedKeccak.copyInto(payload, destinationOffset = 1, startIndex = 12, endIndex = 32)
                KeyOnlyData(
                    privateKey = privateKeyBytes,
                    publicKey = PrivateKeyDerivation.compressedPublicKey(privateKeyBytes),
                    address = Base58Check.encodeChecked(payload)
                )
            }
            Blockchain.BITCOIN -> {
                // When no address type is given, NATIVE_SEGWIT is used for derivation. The chain
                // key further down still receives a null type in that case.
                val derived = BitcoinAddressDeriver.deriveFromPrivateKey(
                    privateKeyBytes,
                    bitcoinAddressType ?: BitcoinAddressType.NATIVE_SEGWIT
                )
                KeyOnlyData(derived.privateKey, derived.publicKey, derived.address)
            }
            Blockchain.SOLANA -> {
                require(privateKeyBytes.size == 32) { "Invalid private key length: expected 32 bytes, got ${privateKeyBytes.size}" }
                val pub = Ed25519PrivateKeyParameters(privateKeyBytes, 0).generatePublicKey().encoded
                // The Solana address is the plain Base58 encoding of the 32-byte public key.
                KeyOnlyData(privateKeyBytes.copyOf(), pub, Base58Check.encode(pub))
            }
        }

        try {
            // The duplicate check is inside the try, so the key buffers are zeroized even when an
            // existing wallet causes the throw.
            val existingWallet = walletDao.findByAddress(keyOnlyData.address)
            if (existingWallet != null) {
                throw WalletServiceException("Wallet already exists: ${existingWallet.name}")
            }

            val walletId = UUID.randomUUID().toString()
            val walletEntry = WalletEntity(
                id = walletId,
                name = name.ifBlank { "Imported Key" },
                addressesJSON = WalletEntity.encodeJSON(mapOf(
                    WalletEntity.chainKey(blockchain, bitcoinAddressType?.key) to keyOnlyData.address
                )),
                publicKeysJSON = WalletEntity.encodeJSON(mapOf(
                    WalletEntity.chainKey(blockchain, bitcoinAddressType?.key) to o0.g0(keyOnlyData.publicKey)
                )),
                isSingleChain = true,
                isActive = true,
                hasMnemonic = false
            )

            walletDao.deactivateAll()
            walletDao.insert(walletEntry)
            walletDao.setActive(walletEntry.id)

            // The private key is saved twice: once in SecureItemStore and once in
            // AuthBoundKeyStore under "<id>.auth_privkey". deleteWallet removes both.
            SecureItemStore.saveItem(KeyType.PRIVATE_KEY, keyOnlyData.privateKey, walletId)
            AuthBoundKeyStore.encryptItem("$walletId.auth_privkey", keyOnlyData.privateKey)

            return walletEntry
        } finally {
            SecureMemory.zeroize(keyOnlyData.privateKey)
            SecureMemory.zeroize(keyOnlyData.publicKey)
        }
    }

    /**
     * Registers a hardware wallet from a public key and address supplied by the caller, and stores
     * no secret. Both maps always use the "ton" key, whatever the address is. The fingerprint and
     * path are kept on the row.
     */
    suspend fun createKeystoneWallet(
        publicKey: ByteArray,
        address: String,
        masterFingerprint: String,
        accountPath: String,
        name: String = "Keystone",
        pin: String = ""
    ): WalletEntity {
        if (!PinManager.hasPin() && pin.isNotEmpty()) {
            PinManager.setPin(pin)
        }

        val existingWallet = walletDao.findByAddress(address)
        if (existingWallet != null) {
            throw WalletServiceException("Wallet already exists: ${existingWallet.name}")
        }

        val walletId = UUID.randomUUID().toString()
        val publicKeyHex = o0.g0(publicKey)

        val walletEntry = WalletEntity(
            id = walletId,
            name = name.ifBlank { "Keystone" },
            addressesJSON = WalletEntity.encodeJSON(mapOf("ton" to address)),
            publicKeysJSON = WalletEntity.encodeJSON(mapOf("ton" to publicKeyHex)),
            isSingleChain = true,
            isActive = true,
            hasMnemonic = false,
            isKeystone = true,
            keystoneXfp = masterFingerprint,
            keystonePath = accountPath
        )

        walletDao.deactivateAll()
        walletDao.insert(walletEntry)
        walletDao.setActive(walletEntry.id)

        return walletEntry
    }

    /**
     * Creates or imports a TON-native wallet. The mnemonic is generated when null and must pass
     * isValidMnemonic in either case.
     */
    suspend fun createTONNativeWallet(
        mnemonic: String? = null,
        name: String = "TON Wallet",
        pin: String = ""
    ): WalletEntity {
        if (!PinManager.hasPin() && pin.isNotEmpty()) {
            PinManager.setPin(pin)
        }

        val actualMnemonic = mnemonic ?: BrowserUi.generateMnemonic()
        require(BrowserUi.isValidMnemonic(actualMnemonic)) { "Invalid TON native mnemonic" }

        // The key is derived by HMAC-SHA512 of the mnemonic, then PBKDF2-SHA512 with the salt
        // below and 100000 iterations. The first 32 bytes of the result become the Ed25519 private
        // key.
        val mnemomicBytes = BrowserUi.hmacSha512(actualMnemonic)
        val privateKey: ByteArray
        try {
            val salt = "TON default seed".toByteArray(Charsets.UTF_8)
            val derived = BrowserUi.pbkdf2Sha512(mnemomicBytes, salt, iterations = 100000)
            // Each intermediate buffer is zeroized in its own finally block, so the HMAC and
            // PBKDF2 outputs are wiped even if a later step throws.
            privateKey = try {
                derived.copyOfRange(0, 32)
            } finally {
                SecureMemory.zeroize(derived)
            }
        } finally {
            SecureMemory.zeroize(mnemomicBytes)
        }

        val walletData = try {
            require(privateKey.size == 32) { "Invalid private key length: expected 32 bytes, got ${privateKey.size}" }

            // Three arrays hold the key: privateKey, keyCopy (inside keyData), and the copy passed
            // to MultiChainWalletData. Each one is zeroized at a different finally below.
            val keyCopy = privateKey.copyOf()
            val keyPair = Ed25519PrivateKeyParameters(privateKey, 0).generatePublicKey()
            val rawPubkey = keyPair.encoded
            val addressHex = BrowserUi.buildTonAddress(rawPubkey)

            val keyData = KeyOnlyData(
                privateKey = keyCopy,
                publicKey = rawPubkey,
                address = addressHex
            )

            try {
                // Positional arguments: the mnemonic, an empty passphrase, single "ton" address
                // and public-key maps, and a private-key copy owned by walletData.
                MultiChainWalletData(
                    actualMnemonic,
                    "",
                    mapOf("ton" to keyData.address),
                    mapOf("ton" to o0.g0(keyData.publicKey)),
                    privateKey.copyOf()
                )
            } finally {
                SecureMemory.zeroize(keyData.privateKey)
            }
        } finally {
            SecureMemory.zeroize(privateKey)
        }

        try {
        val walletId = UUID.randomUUID().toString()
        val walletEntry = WalletEntity(
            id = walletId,
            name = name.ifBlank { "TON Wallet" },
            addressesJSON = WalletEntity.encodeJSON(walletData.addresses),
            publicKeysJSON = WalletEntity.encodeJSON(walletData.publicKeys),
            isSingleChain = true,
            seedGroupID = UUID.randomUUID().toString(),
            isActive = true,
            hasMnemonic = true,
            seedStandard = "ton_native"
        )

        // In this method the seed phrase is stored with isTON = true and before the database
        // insert, so a failing insert leaves the stored phrase behind under this id.
        SecureItemStore.storeSeedPhrase(walletData.mnemonic, walletId, isTON = true)

        walletDao.deactivateAll()
        walletDao.insert(walletEntry)
        walletDao.setActive(walletEntry.id)

        return walletEntry
        } finally {
            SecureMemory.zeroize(walletData.primaryPrivateKey)
        }
    }

    /**
     * Tracks an address with no keys, so no PIN is involved, no public keys are stored and no
     * secret store is written. Only the address duplicate check applies.
     */
    suspend fun createWatchOnlyWallet(
        address: String,
        blockchain: Blockchain,
        bitcoinAddressType: BitcoinAddressType? = null,
        name: String = "Watch Only"
    ): WalletEntity {
        val existingWallet = walletDao.findByAddress(address)
        if (existingWallet != null) {
            throw WalletServiceException("Wallet already exists: ${existingWallet.name}")
        }

        val walletId = UUID.randomUUID().toString()
        val addressesMap = mapOf(
            WalletEntity.chainKey(blockchain, bitcoinAddressType?.key) to address
        )

        val walletEntry = WalletEntity(
            id = walletId,
            name = name.ifBlank { "Watch Only" },
            addressesJSON = WalletEntity.encodeJSON(addressesMap),
            isSingleChain = true,
            isActive = true,
            hasMnemonic = false,
            isWatchOnly = true
        )

        walletDao.deactivateAll()
        walletDao.insert(walletEntry)
        walletDao.setActive(walletEntry.id)

        return walletEntry
    }

    /**
     * Deactivates every row before activating the chosen one, so exactly one row is active if the
     * id exists.
     */
    suspend fun switchWallet(wallet: WalletEntity) {
        walletDao.deactivateAll()
        walletDao.setActive(wallet.id)
    }

    /**
     * The update writes the whole copied entity, so every field other than name takes its value
     * from the object passed in.
     */
    suspend fun rename(wallet: WalletEntity, name: String) {
        val updated = wallet.copy(name = name)
        walletDao.update(updated)
    }

    /**
     * Removes the secrets stored under every KeyType for this id, plus the auth-bound key entry,
     * and then the row itself.
     */
    suspend fun deleteWallet(wallet: WalletEntity) {
        val walletId = wallet.id

        for (type in KeyType.entries) {
            SecureItemStore.removeItem(type, walletId)
        }
        AuthBoundKeyStore.getPrefs().edit().remove("$walletId.auth_privkey").apply()

        walletDao.delete(wallet)

        val remaining = walletDao.getAllWallets()
        // If the deleted wallet was the active one, the first row that getAllWallets returns
        // becomes active. When no rows remain, nothing is activated.
        if (remaining.isNotEmpty() && remaining.none { it.isActive }) {
            walletDao.setActive(remaining.first().id)
        }
    }

    /**
     * Wipes everything: all wallet rows, both secure preference stores in full, all TON Connect
     * sessions, the Android Keystore entry shown, and the settings cleared by ClearAllSettings.
     */
    suspend fun deleteAllWallets(repository: WalletRepository) {
        walletDao.deleteAll()
        SecureItemStore.getStore().edit().clear().apply()
        AuthBoundKeyStore.getPrefs().edit().clear().apply()
        TonConnectSessionStore(repository.context).removeAll()

        try {
            val ks = java.security.KeyStore.getInstance("AndroidKeyStore")
            ks.load(null)
            ks.deleteEntry("saltix_auth_rsa")
        } catch (e: java.security.KeyStoreException) { }

        BrowserUi.runInScope(repository.dispatcher(), ClearAllSettings(2, null))
    }

    /**
     * Copies the address stored under "bitcoin_<addressType>" into the plain "bitcoin" key. For
     * example, "legacy" reads "bitcoin_legacy". If that key is missing, the method returns without
     * writing anything.
     */
    suspend fun switchBtcAddressFormat(wallet: WalletEntity, addressType: String) {
        val addresses = wallet.addresses.toMutableMap()
        val targetAddress = addresses["bitcoin_$addressType"] ?: return
        addresses["bitcoin"] = targetAddress
        val updated = wallet.copy(addressesJSON = WalletEntity.encodeJSON(addresses))
        walletDao.update(updated)
    }

    /**
     * Rewrites the TON keys in each wallet's address map. For example, {ton: A, ton_v4r2: B,
     * ton_soloxi: C} becomes {ton: B}, while {ton: A, ton_soloxi: C} becomes {ton: A}. A wallet
     * with neither variant key is not updated.
     */
    suspend fun migrateTonToV4R2() {
        val allWallets = walletDao.getAllWallets()
        for (wallet in allWallets) {
            val addresses = wallet.addresses.toMutableMap()
            val v4r2 = addresses["ton_v4r2"]
            if ((addresses.containsKey("ton_soloxi") || addresses.containsKey("ton_v4r2")) && v4r2 != null) {
                addresses["ton"] = v4r2
                addresses.remove("ton_soloxi")
                addresses.remove("ton_v4r2")
                walletDao.update(wallet.copy(addressesJSON = WalletEntity.encodeJSON(addresses)))
            } else if (addresses.containsKey("ton_soloxi")) {
                addresses.remove("ton_soloxi")
                walletDao.update(wallet.copy(addressesJSON = WalletEntity.encodeJSON(addresses)))
            }
        }
    }

    suspend fun getAll(): List<WalletEntity> = walletDao.getAllWallets()

    fun observeAll(): g_2<List<WalletEntity>> = walletDao.observeAll()

    fun observeActive(): g_2<WalletEntity?> = walletDao.observeActive()

    suspend fun getById(id: String): WalletEntity? = walletDao.getById(id)

    suspend fun getChildren(parentId: String): List<WalletEntity> = walletDao.getChildren(parentId)

    suspend fun getRootWallets(): List<WalletEntity> = walletDao.getRootWallets()

    /**
     * Inserts an inactive root wallet, always named "Wallet", derived with an empty passphrase. It
     * gets a new seed group and its own stored copy of the mnemonic. The caller provides the
     * fingerprint that is stored on it.
     */
    private suspend fun createBareRootWallet(mnemonic: String, derivationFingerprint: String): WalletEntity {
        val data = CoroutineLock.deriveFromMnemonic(mnemonic, "")
        try {
            val id = UUID.randomUUID().toString()
            val seedGroupID = UUID.randomUUID().toString()
            val entity = WalletEntity(
                id = id,
                name = "Wallet",
                addressesJSON = WalletEntity.encodeJSON(data.addresses),
                publicKeysJSON = WalletEntity.encodeJSON(data.publicKeys),
                seedGroupID = seedGroupID,
                isActive = false,
                hasMnemonic = true,
                seedFingerprint = derivationFingerprint
            )
            walletDao.insert(entity)
            SecureItemStore.storeSeedPhrase(mnemonic, id, false)
            return entity
        } finally {
            data.clear()
        }
    }

    /**
     * Resolve parent and group for a new multi-chain wallet.
     */
    private suspend fun resolveParentAndGroup(
        parentId: String?,
        mnemonicFingerprint: String,
        passphrase: String,
        mnemonic: String
    ): Pair<String?, String?> {
        // An explicit parent id is used as given. The group is that parent's seedGroupID, or null
        // when no row has that id.
        if (parentId != null) {
            val parent = walletDao.getById(parentId)
            return Pair(parentId, parent?.seedGroupID)
        }
        // With a passphrase, the wallet found for this fingerprint becomes the parent, or a bare
        // root is created. For example, restoring the same mnemonic with passphrase "x" first
        // creates a root, and a later lookup can then find a row with that fingerprint.
        if (mnemonicFingerprint.isNotEmpty() && passphrase.isNotEmpty()) {
            val root = walletDao.findByFingerprint(mnemonicFingerprint)
            if (root != null) return Pair(root.id, root.seedGroupID)
            val rootEntity = createBareRootWallet(mnemonic, mnemonicFingerprint)
            return Pair(rootEntity.id, rootEntity.seedGroupID)
        }
        if (mnemonicFingerprint.isNotEmpty()) {
            // Without a passphrase, any row that already has this fingerprint is treated as the
            // same wallet and the restore is refused.
            val existing = walletDao.findByFingerprint(mnemonicFingerprint)
            if (existing != null) {
                throw WalletServiceException("Wallet already exists: ${existing.name}")
            }
            return Pair(null, UUID.randomUUID().toString())
        }
        // An empty fingerprint skips all lookups and gives a standalone wallet with a new group.
        return Pair(null, UUID.randomUUID().toString())
    }

    /**
     * Thrown when input matches an existing wallet. The message includes that wallet's name.
     */
    class WalletServiceException(message: String) : Exception(message)
}
