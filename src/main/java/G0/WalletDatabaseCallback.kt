/*
 * Packs eight unrelated roles into one mutable object: kind says which constructor ran, and each
 * role keeps its state in the same four fields, primary, secondary and number. Most methods cast
 * those fields to the types their own constructor stored, so calling a method meant for another
 * kind fails with a ClassCastException. The roles are a bit-level cell writer with up to four
 * child references, an interval list with a cached lookup and a key window built over it, pointer
 * dispatch to a touch callback, image drawable and tint setup, an HTTP status line, and the
 * create/open/migrate callbacks of a two-table SQLite database. For the database role, onCreate or
 * onMigrate runs before onOpen, and onOpen clears the config that onMigrate reads from primary.
 */
package G0

import A.PathDataBuffer
import A2.SqlDatabase
import D.StyledAttrs
import D4.IndexSpan
import F1.MotionHandler
import N4.SimpleQuery
import O0.DragOffset
import ton.wallet.Cell
import R4.HttpProtocol
import R4.TintSpec
import T.ObjectIntTable
import T.ObjectIntTables
import T1.ViewAttrs
import Z0.WalletUiUtils
import Z4.WalletUtils
import android.content.res.TypedArray
import android.database.sqlite.SQLiteDatabase
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.ImageView
import app.briveno.wallet.core.storage.AppDatabase
import app.briveno.wallet.core.storage.AppDatabase_Impl
import app.wallet.query.IndexRange
import b1.DragState
import b1.PointerEventData
import b1.TouchInteropFilter
import f0.DefaultKey
import f0.Interval
import f0.IntervalItem
import f0.KeyIndexMap
import f1.LayoutCoords
import g.StyleableIds
import i1.BoundTarget
import java.io.File
import java.util.TreeMap
import l.DrawableFixes
import l.DrawableTinter
import u2.DatabaseConfig
import u2.migrationNotRequiredFrom
import u2.migrations
import y0.ItemVector
import z.IntervalContent

/**
 * Multi-purpose holder; [kind] selects the role:
 * 1 cell builder, 2 HTTP status line, 3 pointer interop filter, 4 interval list,
 * 5 key/index map, 6 image view helper, 7 target holder, 8 database open delegate.
 */
open class WalletDatabaseCallback : KeyIndexMap {
    /**
     * Role selector from the class doc, fixed by the constructor; only toString branches on it,
     * and other methods trust the caller to match it.
     */
    @JvmField
    var kind: Int = 0

    /**
     * Main payload of the role: cell byte buffer, protocol, layout coordinates, ItemVector of
     * intervals, key-to-index table, ImageView, target or database config.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Second payload of the role: child cell list, status message, touch filter, last interval
     * found, key array, tint spec or database delegate.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Counter or code of the role: bits written for a cell, status code, pointer dispatch state,
     * running item total for intervals, or first window index for the key map.
     */
    @JvmField
    var number: Int = 0

    /**
     * Status-line holder; it is read back only through toString.
     */
    constructor(protocol: HttpProtocol, code: Int, message: String) {
        kind = 2
        primary = protocol
        number = code
        secondary = message
    }

    constructor(config: DatabaseConfig?, delegate: PathDataBuffer) {
        kind = 8
        number = 6
        primary = config
        secondary = delegate
    }

    /**
     * number starts at 1, which is neither the dispatching state 2 nor the idle state 3, so no
     * cancel is sent before the first ACTION_DOWN.
     */
    constructor(filter: TouchInteropFilter) {
        kind = 3
        secondary = filter
        number = 1
    }

    constructor(imageView: ImageView) {
        kind = 6
        number = 0
        primary = imageView
    }

    /**
     * Builds a key window over the items from nearestRange.first up to the clamped last. For
     * example, a range of 3..10 over 8 items clamps last to 7, so size is 5, keys[0..4] hold the
     * keys of indices 3..7, number is 3, and the map sends each key back to its index.
     */
    constructor(nearestRange: IndexSpan, content: IntervalContent) {
        kind = 5
        val intervals = content.getIntervals()
        val first = nearestRange.first
        check(first >= 0) { "negative nearestRange.first" }
        val lastIndex = intervals.number - 1
        // Clamps the window to the final existing item, so a range running past the end only
        // shrinks the window.
        val last = minOf(nearestRange.last, lastIndex)
        // An empty window, such as first past the last item, keeps an empty table and array, so
        // indexOf returns -1 and getValueAt returns null.
        if (last < first) {
            primary = ObjectIntTables.EMPTY
            secondary = arrayOfNulls<Any>(0)
            number = 0
        } else {
            val size = last - first + 1
            val keys = arrayOfNulls<Any>(size)
            secondary = keys
            number = first
            val map = ObjectIntTable(size)
            intervals.checkIndex(first)
            intervals.checkIndex(last)
            require(last >= first) { "toIndex ($last) should be not smaller than fromIndex ($first)" }
            val vector = intervals.primary as ItemVector
            // Starts at the interval that contains first, so itemIndex may begin below first, and
            // the per-interval clamp to maxOf(first, start) skips the leading items.
            var intervalIndex = WalletUtils.binarySearchIndex(first, vector)
            var itemIndex = (vector.content[intervalIndex] as Interval).startIndex
            // Walk every interval overlapping [first, last] and record the key of each item.
            while (itemIndex <= last) {
                val interval = vector.content[intervalIndex] as Interval
                val keyFactory = interval.value.key
                val start = interval.startIndex
                var index = maxOf(first, start)
                // end is the interval's last index clipped to the window; the loop condition on
                // itemIndex stops once an interval starts past last.
                val end = minOf(last, interval.size + start - 1)
                if (index <= end) {
                    while (true) {
                        // The key factory receives the item's position inside its interval, while
                        // DefaultKey wraps the global index when the interval supplies no factory.
                        val key = keyFactory?.invoke(index - start) ?: DefaultKey(index)
                        map.put(index, key)
                        // The array is indexed relative to the window start, which matches the
                        // subtraction done in getValueAt.
                        keys[index - number] = key
                        if (index == end) {
                            break
                        }
                        index++
                    }
                }
                itemIndex += interval.size
                intervalIndex++
            }
            primary = map
        }
    }

    constructor(marker: Byte, kind: Int) {
        this.kind = kind
        when (kind) {
            1 -> {
                // 128 zeroed bytes give 1024 bits, enough for the 1023-bit limit; writeBit only
                // ORs in 1 bits and relies on this zero fill.
                primary = ByteArray(128)
                secondary = ArrayList<Any?>()
            }
            4 -> primary = ItemVector(arrayOfNulls<Interval>(16))
            else -> {
            }
        }
    }

    constructor(target: BoundTarget) {
        kind = 7
        primary = target
    }

    /**
     * Appends an interval built from the current total, then grows number by size. Adding 3 and
     * then 5 gives a total of 8, which checkIndex then uses as the bound. Zero sizes are dropped
     * so the binary search never meets an empty interval.
     */
    fun addRange(size: Int, value: IntervalItem) {
        require(size >= 0) { "size should be >=0, but was $size" }
        if (size == 0) {
            return
        }
        val interval = Interval(number, size, value)
        number += size
        (primary as ItemVector).add(interval)
    }

    /**
     * Looks the key up in the table built by the key-window constructor and returns the stored
     * global index, or -1 when the key is absent.
     */
    override fun indexOf(key: Any?): Int {
        val map = primary as ObjectIntTable
        val slot = map.findKey(key)
        return if (slot >= 0) map.values[slot] else -1
    }

    /**
     * Reapplies the drawable fix and the tint in secondary to the view's current drawable. It does
     * nothing when the view has no drawable, and it skips the tint when secondary holds no
     * TintSpec.
     */
    fun applyImageTint() {
        val imageView = primary as ImageView
        val drawable = imageView.drawable
        if (drawable != null) {
            DrawableFixes.fixDrawable(drawable)
        }
        if (drawable != null) {
            val tint = secondary as TintSpec?
            if (tint != null) {
                DrawableTinter.tintDrawable(drawable, tint, imageView.drawableState)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun buildCell(): Cell {
        // Rounds the bit count up to whole bytes; 10 written bits copy 2 bytes, and the Cell
        // receives the exact bit count alongside them.
        val byteCount = (number + 7) / 8
        return Cell((primary as ByteArray).copyOfRange(0, byteCount), number, (secondary as ArrayList<Cell>).toList())
    }

    /**
     * number is the bound here, so this check only makes sense for the interval role, where number
     * is the total item count.
     */
    fun checkIndex(index: Int) {
        if (index < 0 || index >= number) {
            throw IndexOutOfBoundsException("Index $index, size $number")
        }
    }

    /**
     * Forwards a pointer event to the filter's touch callback as a raw MotionEvent. number records
     * whether the callback accepted the latest ACTION_DOWN (2) or not (3). If any change was
     * already consumed elsewhere, a gesture in progress is cancelled instead. primary must already
     * hold the layout coordinates.
     */
    fun processPointerEvent(event: PointerEventData) {
        val changes = event.changes as List<*>
        val filter = secondary as TouchInteropFilter
        var anyConsumed = false
        for (i in 0 until changes.size) {
            if ((changes[i] as DragState).isConsumed()) {
                anyConsumed = true
                break
            }
        }
        if (!anyConsumed) {
            val coordinates = primary as LayoutCoords?
                ?: throw IllegalStateException("layoutCoordinates not set")
            // Window position of the layout's origin; subtracting it puts the MotionEvent in the
            // callback's local coordinates.
            val offset = coordinates.localToWindow(0L)
            val motionEvent = event.motionEvent()
                ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            val action = motionEvent.action
            motionEvent.offsetLocation(-DragOffset.getX(offset), -DragOffset.getY(offset))
            if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN) {
                // Only ACTION_DOWN decides the state: a true result from the callback claims the
                // whole gesture, and later events are forwarded without changing number.
                number = if ((filter.touchCallback() as MotionHandler).invoke(motionEvent) as Boolean) 2 else 3
            } else {
                (filter.touchCallback() as MotionHandler).invoke(motionEvent)
            }
            // Undoes the offset and restores the action, because the same MotionEvent object stays
            // shared with the rest of the pointer pipeline.
            motionEvent.offsetLocation(DragOffset.getX(offset), DragOffset.getY(offset))
            motionEvent.action = action
            if (number == 2) {
                // While the gesture is claimed, every change is consumed so other handlers skip
                // it.
                for (i in 0 until changes.size) {
                    (changes[i] as DragState).consume()
                }
                val internalEvent = event.internalEvent
                if (internalEvent != null) {
                    // Movement consumption is suppressed unless the filter has disallowIntercept
                    // set.
                    internalEvent.suppressMovementConsumption = !filter.disallowIntercept
                }
            }
            return
        }
        // Another handler consumed the event: cancel the gesture that was being dispatched.
        if (number == 2) {
            val coordinates = primary as LayoutCoords?
                ?: throw IllegalStateException("layoutCoordinates not set")
            val offset = coordinates.localToWindow(0L)
            val motionEvent = event.motionEvent()
                ?: throw IllegalArgumentException("The PointerEvent receiver cannot have a null MotionEvent.")
            val action = motionEvent.action
            // The callback sees ACTION_CANCEL in local coordinates, and the original action and
            // position are put back afterwards.
            motionEvent.action = MotionEvent.ACTION_CANCEL
            motionEvent.offsetLocation(-DragOffset.getX(offset), -DragOffset.getY(offset))
            (filter.touchCallback() as MotionHandler).invoke(motionEvent)
            motionEvent.offsetLocation(DragOffset.getX(offset), DragOffset.getY(offset))
            motionEvent.action = action
        }
        // After a cancel, or when nothing was being dispatched, the state returns to idle until
        // the next accepted ACTION_DOWN.
        number = 3
    }

    /**
     * Returns the interval that holds index. It checks the interval cached in secondary first,
     * where a hit means start <= index < start + size, and otherwise binary-searches and caches
     * the result, so runs of nearby lookups skip the search.
     */
    fun findRangeFor(index: Int): Interval {
        checkIndex(index)
        var cached = secondary as Interval?
        if (cached != null) {
            val size = cached.size
            val start = cached.startIndex
            if (index < size + start && start <= index) {
                return cached
            }
        }
        val vector = primary as ItemVector
        val position = WalletUtils.binarySearchIndex(index, vector)
        cached = vector.content[position] as Interval
        secondary = cached
        return cached
    }

    /**
     * Reads the window key for a global index; with number 3 and five keys, index 5 gives keys[2],
     * and indices below 3 or above 7 give null.
     */
    fun getValueAt(index: Int): Any? {
        val offset = index - number
        if (offset >= 0) {
            val keys = secondary as Array<*>
            if (offset <= keys.size - 1) {
                return keys[offset]
            }
        }
        return null
    }

    /**
     * Reads the ImageView styleable attributes and stores them on the view. It sets a drawable
     * from the resource id at index 1 only when the view has none yet. A tint list at index 2 and
     * a tint mode at index 3 are applied only when the attributes are present.
     */
    fun loadImageAttributes(attributeSet: AttributeSet?, defStyleAttr: Int) {
        val imageView = primary as ImageView
        val context = imageView.context
        val styleable = StyleableIds.imageView
        val styled = StyledAttrs.obtain(context, attributeSet, styleable, defStyleAttr)
        ViewAttrs.saveAttributeData(imageView, imageView.context, styleable, attributeSet, styled.array as TypedArray, defStyleAttr)
        try {
            var drawable = imageView.drawable
            val array = styled.array as TypedArray
            if (drawable == null) {
                val resourceId = array.getResourceId(1, -1)
                if (resourceId != -1) {
                    drawable = WalletUiUtils.getDrawable(imageView.context, resourceId)
                    if (drawable != null) {
                        imageView.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                DrawableFixes.fixDrawable(drawable)
            }
            if (array.hasValue(2)) {
                imageView.imageTintList = styled.getColorStateList(2)
            }
            if (array.hasValue(3)) {
                imageView.imageTintMode = DrawableFixes.parseTintMode(array.getInt(3, -1), null)
            }
        } finally {
            // Recycled in finally, so the typed array is released even when drawable loading or
            // parsing throws.
            styled.recycle()
        }
    }

    fun onConfigure(db: SqlDatabase) {
    }

    fun onCreate(db: SqlDatabase) {
        // Treats the database as empty when sqlite_master lists nothing besides android_metadata;
        // any other table or index counts as pre-existing content.
        val isEmptyDatabase = db.query("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'").use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) == 0
        }
        val delegate = secondary as PathDataBuffer
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `addresses_json` TEXT NOT NULL, `public_keys_json` TEXT NOT NULL, `is_single_chain` INTEGER NOT NULL, `account_index` INTEGER NOT NULL, `seed_group_id` TEXT, `is_active` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `has_mnemonic` INTEGER NOT NULL, `parent_wallet_id` TEXT, `is_watch_only` INTEGER NOT NULL, `is_keystone` INTEGER NOT NULL, `keystone_xfp` TEXT, `keystone_path` TEXT, `seed_fingerprint` TEXT NOT NULL, `is_twin_key` INTEGER NOT NULL, `twin_key_data_json` TEXT, `is_solo_xi` INTEGER NOT NULL DEFAULT 0, `seed_standard` TEXT NOT NULL DEFAULT 'bip39', PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `addresses_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The single row with id 42 holds the schema identity hash that onOpen later compares.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd52ef25b35b0f9a92dc01abd4e532875')")
        // A non-empty database at creation time is a pre-packaged one and must match the schema.
        if (!isEmptyDatabase) {
            val result = PathDataBuffer.checkSchema(db)
            if (!result.valid) {
                throw IllegalStateException("Pre-packaged database has an invalid schema: " + result.message)
            }
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd52ef25b35b0f9a92dc01abd4e532875')")
        val callbacks = (delegate.database as AppDatabase_Impl).callbacks
        if (callbacks != null) {
            val iterator = callbacks.iterator()
            if (iterator.hasNext()) {
                iterator.next()!!.javaClass
                throw ClassCastException()
            }
        }
    }

    fun onOpen(db: SqlDatabase) {
        // Checks whether the master table exists, which decides between comparing the hash and
        // validating the schema directly.
        val hasMasterTable = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'").use { cursor ->
            cursor.moveToFirst() && cursor.getInt(0) != 0
        }
        if (hasMasterTable) {
            val identityHash = db.query(SimpleQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")).use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
            // Accepts either of two stored hashes and rejects any other value, including null from
            // a missing row.
            if ("d52ef25b35b0f9a92dc01abd4e532875" != identityHash && "66ad9b499d5be7122abe6076c887e0a6" != identityHash) {
                throw IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: d52ef25b35b0f9a92dc01abd4e532875, found: $identityHash")
            }
        } else {
            // A database without the master table must already match the schema, and it is then
            // stamped with the hash.
            val result = PathDataBuffer.checkSchema(db)
            if (!result.valid) {
                throw IllegalStateException("Pre-packaged database has an invalid schema: " + result.message)
            }
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd52ef25b35b0f9a92dc01abd4e532875')")
        }
        val delegate = secondary as PathDataBuffer
        (delegate.database as AppDatabase_Impl).connection = db
        val database: AppDatabase = delegate.database as AppDatabase_Impl
        val tracker = database.invalidationTracker
        // Under the tracker lock, the temp log table, triggers and cleanup statement are created
        // once per tracker; a second open only logs an error.
        synchronized(tracker.lock) {
            if (tracker.initialized) {
                Log.e("ROOM", "Invalidation tracker is initialized twice :/.")
            } else {
                db.execSQL("PRAGMA temp_store = MEMORY;")
                db.execSQL("PRAGMA recursive_triggers='ON';")
                db.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)")
                tracker.syncTriggers(db)
                // Precompiled statement that clears the invalidated flags after they are read.
                tracker.cleanupStatement = db.compileStatement("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1")
                tracker.initialized = true
            }
        }
        val callbacks = (delegate.database as AppDatabase_Impl).callbacks
        if (callbacks != null) {
            val iterator = callbacks.iterator()
            if (iterator.hasNext()) {
                iterator.next()!!.javaClass
                throw ClassCastException()
            }
        }
        // Drops the config reference once opening completes; onMigrate reads the config from
        // primary, so it must run before this point.
        primary = null
    }

    @Suppress("UNCHECKED_CAST")
    fun onMigrate(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
        // Without a config, neither a migration path nor the destructive fallback is tried, and
        // the method ends in the exception below.
        val config = primary as DatabaseConfig?
        val delegate = secondary as PathDataBuffer
        if (config != null) {
            val container = config.migrationContainer
            // Chain registered migrations from oldVersion to newVersion; null when no path exists.
            val path: List<Any?>? = if (oldVersion != newVersion) {
                val upgrade = newVersion > oldVersion
                val steps = ArrayList<Any?>()
                var current = oldVersion
                var found = true
                // Walks toward newVersion one registered step at a time; if a version has no
                // usable step, found becomes false and the whole path is discarded.
                while (if (upgrade) current < newVersion else current > newVersion) {
                    val targets = container.migrations.get(current) as TreeMap<Int, Any>?
                    var stepped = false
                    if (targets != null) {
                        // On upgrade the largest target within reach is taken first. With steps
                        // 1→2, 1→3 and 3→4 and a target of 4, it goes 1→3 and then 3→4.
                        val targetVersions = if (upgrade) targets.descendingKeySet() else targets.keys
                        for (targetVersion in targetVersions) {
                            val inRange = if (upgrade) {
                                current + 1 <= targetVersion && targetVersion <= newVersion
                            } else {
                                // On downgrade the keys ascend, so the lowest target that is still
                                // at or above newVersion is taken first.
                                newVersion <= targetVersion && targetVersion < current
                            }
                            if (inRange) {
                                steps.add(targets.get(targetVersion)!!)
                                current = targetVersion
                                stepped = true
                                break
                            }
                        }
                    }
                    if (!stepped) {
                        found = false
                        break
                    }
                }
                if (found) steps else null
            } else {
                // Equal versions give an empty path, so the schema is still checked and the hash
                // rewritten without running any step.
                emptyList()
            }
            if (path != null) {
                val triggers = buildList<String> {
                    db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
                        while (cursor.moveToNext()) {
                            add(cursor.getString(0))
                        }
                    }
                }
                for (triggerName in triggers) {
                    // Triggers with this prefix are dropped before the steps run, so table changes
                    // in the steps do not fire them.
                    if (triggerName.startsWith("room_fts_content_sync_")) {
                        db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                    }
                }
                for (migration in path) {
                    migrate(db, (migration as IndexRange).index)
                }
                // The schema is validated only after every step has run; a mismatch aborts with
                // the validator's message.
                val result = PathDataBuffer.checkSchema(db)
                if (!result.valid) {
                    throw IllegalStateException("Migration didn't properly handle: " + result.message)
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd52ef25b35b0f9a92dc01abd4e532875')")
                return
            }
        }
        val fallbackConfig = primary as DatabaseConfig?
        if (fallbackConfig != null) {
            val notRequiredFrom = fallbackConfig.migrationNotRequiredFrom
            // Destructive recreation happens when migrations are not required at all, or when
            // oldVersion is listed as not needing one.
            val migrationRequired = fallbackConfig.requireMigration &&
                (notRequiredFrom == null || !notRequiredFrom.contains(oldVersion))
            // Destructive fallback: drop and recreate all tables.
            if (!migrationRequired) {
                // Both tables are dropped and recreated empty, so all stored rows are lost on this
                // path.
                db.execSQL("DROP TABLE IF EXISTS `wallets`")
                db.execSQL("DROP TABLE IF EXISTS `contacts`")
                val callbacks = (delegate.database as AppDatabase_Impl).callbacks
                if (callbacks != null) {
                    val iterator = callbacks.iterator()
                    if (iterator.hasNext()) {
                        iterator.next()!!.javaClass
                        throw ClassCastException()
                    }
                }
                db.execSQL("CREATE TABLE IF NOT EXISTS `wallets` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `addresses_json` TEXT NOT NULL, `public_keys_json` TEXT NOT NULL, `is_single_chain` INTEGER NOT NULL, `account_index` INTEGER NOT NULL, `seed_group_id` TEXT, `is_active` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `has_mnemonic` INTEGER NOT NULL, `parent_wallet_id` TEXT, `is_watch_only` INTEGER NOT NULL, `is_keystone` INTEGER NOT NULL, `keystone_xfp` TEXT, `keystone_path` TEXT, `seed_fingerprint` TEXT NOT NULL, `is_twin_key` INTEGER NOT NULL, `twin_key_data_json` TEXT, `is_solo_xi` INTEGER NOT NULL DEFAULT 0, `seed_standard` TEXT NOT NULL DEFAULT 'bip39', PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `addresses_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd52ef25b35b0f9a92dc01abd4e532875')")
                return
            }
        }
        // Reached when no config exists, or when a config exists but has no path and still
        // requires a migration.
        throw IllegalStateException(
            "A migration from $oldVersion to $newVersion" +
                " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."
        )
    }

    fun writeAddress(hash: ByteArray, workchain: Byte) {
        // Writes 2 + 1 + 8 + 256 = 267 bits: the tag bits 1,0, a zero bit, the workchain byte and
        // the 32-byte hash.
        require(hash.size == 32) { "Address hash must be 32 bytes" }
        writeBits(2, 2L)
        writeBits(1, 0L)
        writeBits(8, workchain.toLong() and 0xffL)
        writeBytes(hash)
    }

    /**
     * Bits fill each byte from the most significant end. At bit 10, byteIndex is 1 and shift is 5,
     * so 0x20 is ORed into data[1].
     */
    fun writeBit(bit: Boolean) {
        val bits = number
        check(bits < 1023) { "Cell data overflow (>1023 bits)" }
        if (bit) {
            val byteIndex = bits / 8
            val shift = 7 - bits % 8
            val data = primary as ByteArray
            data[byteIndex] = ((1 shl shift) or data[byteIndex].toInt()).toByte()
        }
        number = bits + 1
    }

    /**
     * Each byte goes in as 8 bits, most significant first, masked so that negative bytes do not
     * carry their sign bits.
     */
    fun writeBytes(data: ByteArray) {
        for (b in data) {
            writeBits(8, b.toLong() and 0xffL)
        }
    }

    // Writes a 4-bit byte length followed by the value in that many bytes.
    fun writeCoins(amount: Long) {
        if (amount == 0L) {
            writeBits(4, 0L)
            return
        }
        // Counts the significant bytes; 1000 is 0x3E8, which gives 2, so 4 bits holding 2 are
        // followed by 16 bits of the amount, 20 bits in total.
        var byteCount = 0
        var rest = amount
        while (rest > 0L) {
            byteCount++
            rest = rest ushr 8
        }
        writeBits(4, byteCount.toLong())
        writeBits(byteCount * 8, amount)
    }

    @Suppress("UNCHECKED_CAST")
    fun addCellRef(cell: Cell) {
        val refs = secondary as ArrayList<Cell>
        // A cell holds at most four references; a fifth add throws before the list changes.
        check(refs.size < 4) { "Too many cell references (>4)" }
        refs.add(cell)
    }

    fun writeBits(count: Int, value: Long) {
        require(count in 0..64) { "Invalid bit count: $count" }
        // The whole write is checked against the 1023-bit limit before any bit is set, so an
        // oversized value fails without a partial write.
        check(number + count <= 1023) { "Cell data overflow" }
        for (i in count - 1 downTo 0) {
            writeBit((value shr i and 1L) != 0L)
        }
    }

    override fun toString(): String {
        return when (kind) {
            2 -> {
                val builder = StringBuilder()
                // Only HTTP_1_0 prints as 1.0 and any other protocol prints as 1.1, for example
                // "HTTP/1.1 404 Not Found".
                if ((primary as HttpProtocol) == HttpProtocol.HTTP_1_0) {
                    builder.append("HTTP/1.0")
                } else {
                    builder.append("HTTP/1.1")
                }
                builder.append(' ').append(number).append(' ').append(secondary as String).toString()
            }
            else -> super.toString()
        }
    }

    companion object {
        /** Runs one migration step; [variant] is the step's [IndexRange.index] (1→2 is 0, 5→6 is 4). */
        @JvmStatic
        fun migrate(db: SqlDatabase, variant: Int) {
            // Variants 0 to 2 add wallet columns with defaults, so existing rows stay valid.
            // Variant 3 rebuilds contacts, and any other variant drops the transactions table.
            when (variant) {
                0 -> {
                    db.execSQL("ALTER TABLE wallets ADD COLUMN is_twin_key INTEGER NOT NULL DEFAULT 0")
                    db.execSQL("ALTER TABLE wallets ADD COLUMN twin_key_data_json TEXT DEFAULT NULL")
                }
                1 -> db.execSQL("ALTER TABLE wallets ADD COLUMN is_solo_xi INTEGER NOT NULL DEFAULT 0")
                2 -> db.execSQL("ALTER TABLE wallets ADD COLUMN seed_standard TEXT NOT NULL DEFAULT 'bip39'")
                3 -> {
                    db.execSQL("CREATE TABLE contacts_new (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `addresses_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                    // Folds each contact's single blockchain and address into a one-element JSON
                    // array; id c1 with network X and address A becomes
                    // [{"id":"c1-0","network":"X","address":"A"}].
                    db.execSQL("INSERT INTO contacts_new (id, name, addresses_json, created_at) SELECT id, name, '[{\"id\":\"' || id || '-0\",\"network\":\"' || blockchain || '\",\"address\":\"' || address || '\"}]', created_at FROM contacts")
                    db.execSQL("DROP TABLE contacts")
                    db.execSQL("ALTER TABLE contacts_new RENAME TO contacts")
                }
                else -> db.execSQL("DROP TABLE IF EXISTS transactions")
            }
        }

        @JvmStatic
        fun deleteDatabaseFile(path: String) {
            // Skips in-memory names, in any letter case, and blank paths; a failed delete is only
            // logged, so the caller continues either way.
            if (!path.equals(":memory:", ignoreCase = true)) {
                if (path.trim { it <= ' ' }.isEmpty()) {
                    return
                }
                Log.w("SupportSQLite", "deleting the database file: $path")
                try {
                    SQLiteDatabase.deleteDatabase(File(path))
                } catch (e: Exception) {
                    Log.w("SupportSQLite", "delete failed: ", e)
                }
            }
        }
    }
}
