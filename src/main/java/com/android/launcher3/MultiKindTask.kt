/*
 * Packs several unrelated callbacks into one class: each constructor fixes a kind code and stores
 * three captured values in owner, secondary and tertiary, and every interface method casts those
 * fields back to the types it needs. The apply and onPreferenceChange methods branch on kind.
 * createWindowAnimation, get and execute do not check it and assume their matching constructor was
 * used, so a mismatched instance fails with ClassCastException at the first cast. The two apply
 * bodies read events out of a cursor and write an event, with its chunks and metadata, into
 * SQLite.
 */
package com.android.launcher3

import android.animation.AnimatorSet
import android.app.ActivityOptions
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.CancellationSignal
import android.os.Handler
import android.util.Base64

import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.SwitchPreference

import java.util.Arrays
import java.util.Collections
import java.util.HashMap

import projekt.launcher.fragments.theming.ColorFragment
import projekt.launcher.fragments.theming.IconographyFragment
import projekt.launcher.preferences.ColorPickerPreference
import projekt.launcher.preferences.SeekBarPreference

/**
 * Shared implementation for several small callbacks; [kind] selects which captured
 * values [owner], [secondary] and [tertiary] hold and which body runs.
 */
class MultiKindTask : NotificationRefresher.Listener, WindowAnimationProvider, ResultDispatcher.Task<Any?>, SqlEventStore.Function, Preference.OnPreferenceChangeListener {
    /**
     * Set to a value from 0 to 6 by the constructor that was called; only apply and
     * onPreferenceChange read it to pick a body.
     */
    val kind: Int
    val owner: Any
    val secondary: Any
    val tertiary: Any

    /**
     * Kind 0 holds the values execute casts back and later hands to DispatchTask.
     */
    constructor(provider: AnimationProvider, targets: Array<AnimationTarget>, callback: AnimationRunner.Callback) {
        this.kind = 0
        this.owner = provider
        this.secondary = targets
        this.tertiary = callback
    }

    /**
     * Kind 1 holds the holder, signal and refresher that createWindowAnimation reads.
     */
    constructor(holder: RemoteAnimationHolder, signal: CancellationSignal, refresher: NotificationRefresher) {
        this.kind = 1
        this.owner = holder
        this.secondary = signal
        this.tertiary = refresher
    }

    /**
     * Kind 2 holds the scheduler, context and event that get persists.
     */
    constructor(scheduler: DefaultScheduler, context: TransportContext, event: EventInternal) {
        this.kind = 2
        this.owner = scheduler
        this.secondary = context
        this.tertiary = event
    }

    /**
     * Kind 3 selects the cursor-reading body of apply; the list is filled in place and is the only
     * output of that body.
     */
    constructor(store: SqlEventStore, list: MutableList<Any?>, context: TransportContext) {
        this.kind = 3
        this.owner = store
        this.secondary = list
        this.tertiary = context
    }

    /**
     * Kind 4 selects the inserting body of apply, which writes this event under this context.
     */
    constructor(store: SqlEventStore, context: TransportContext, event: EventInternal) {
        this.kind = 4
        this.owner = store
        this.secondary = context
        this.tertiary = event
    }

    /**
     * Kind 5 selects the branch of onPreferenceChange that adds or removes preferences.
     */
    constructor(category: PreferenceCategory, secondary: SeekBarPreference, fragment: ColorFragment) {
        this.kind = 5
        this.owner = category
        this.secondary = secondary
        this.tertiary = fragment
    }

    /**
     * Any kind other than 5 takes the icon-pack branch of onPreferenceChange, which this kind 6
     * constructor sets up.
     */
    constructor(fragment: IconographyFragment, colorPref: ColorPickerPreference, preference: SwitchPreference) {
        this.kind = 6
        this.owner = fragment
        this.secondary = colorPref
        this.tertiary = preference
    }

    override fun createWindowAnimation(targets: Array<AnimationTarget>): AnimatorSet? {
        val holder = this.owner as RemoteAnimationHolder
        val cancellationSignal = this.secondary as CancellationSignal
        val refresher = this.tertiary as NotificationRefresher
        // The signal is cancelled on every call, whether or not an animation is returned.
        cancellationSignal.cancel()
        val pending = holder.animationProvider
        // Clearing the field makes the pending provider single use, so a second call returns null.
        holder.animationProvider = null
        // Delegates only when a provider was pending and the refresher's current state is active;
        // otherwise it returns null.
        return if ((pending != null) && refresher.state.current.isActive) (pending.createWindowAnimation(targets)) else null
    }

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (this.kind) {
            5 -> {
                val group = this.owner as PreferenceCategory
                val seekBar = this.secondary as SeekBarPreference
                val fragment = this.tertiary as ColorFragment
                // newValue must be a non-null Boolean or the cast throws; true adds both
                // preferences to the category and false removes them.
                if (newValue as Boolean) {
                    group.addPreference(seekBar)
                    group.addPreference(fragment.appDrawerBackgroundPreference())
                } else {
                    group.removePreference(seekBar)
                    group.removePreference(fragment.appDrawerBackgroundPreference())
                }
                // Returning true tells androidx.preference to accept and store the new value.
                return true
            }
            else -> {
                val fragment = this.owner as IconographyFragment
                val colorPref = this.secondary as ColorPickerPreference
                val preference1 = this.tertiary as SwitchPreference
                fragment.initialIconPack.refresh()
                // The color picker is enabled only when the new value equals "static" and the
                // switch is checked, so "static" with the switch off still disables it.
                colorPref.setEnabled((newValue == "static") && preference1.isChecked)
                return true
            }
        }
    }

    override fun get(): Any? {
        val scheduler = this.owner as DefaultScheduler
        val context = this.secondary as TransportContext
        val event = this.tertiary as EventInternal
        // The event is persisted before work is scheduled, so the scheduled job can find it in the
        // store; the second argument to schedule is 1.
        scheduler.eventStore.persist(context, event)
        scheduler.workScheduler.schedule(context, 1)
        return null
    }

    override fun makeOptions(handler: Handler, duration: Long): ActivityOptions {
        // Passes this object as the provider, together with the handler and duration.
        return ActivityOptionsHelper.makeOptions(this, handler, duration)
    }

    override fun execute() {
        val provider = this.owner as AnimationProvider
        val targets = this.secondary as Array<AnimationTarget>
        val callback = this.tertiary as AnimationRunner.Callback
        // The dispatch is posted to the provider's handler instead of running on the calling
        // thread.
        CallbackUtils.postAsyncCallback(provider.handler, DispatchTask(provider, targets, callback))
    }

    override fun apply(input: Any?): Any? {
        // Chunk numbers start at 1, and only the chunking loop of the insert body advances this
        // counter.
        var sequenceNum = 1
        when (this.kind) {
            3 -> {
                val store = this.owner as SqlEventStore
                val list = this.secondary as MutableList<Any?>
                val context = this.tertiary as TransportContext
                // Columns are read by position: 0 row id, 1 transport name, 2 event time, 3
                // uptime, 4 encoding name, 5 inline payload, 6 code, 7 inline flag. An empty
                // cursor leaves the list unchanged.
                val cursor = input as Cursor
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(0)
                    // Any nonzero flag is treated as inline.
                    val isInline = if (cursor.getInt(7) != 0) 1 else 0
                    val builder = AutoEventInternal.Builder()
                    builder.metadata = HashMap()
                    builder.setTransportName(cursor.getString(1))
                    builder.setEventMillis(cursor.getLong(2))
                    builder.setUptimeMillis(cursor.getLong(3))
                    // Inline payloads live in the row itself; others are read back from event_payloads.
                    builder.setEncodedPayload(if (isInline != 0) EncodedPayload(cursor.getString(4)?.let { Encoding(it) } ?: SqlEventStore.DEFAULT_ENCODING, cursor.getBlob(5)) else EncodedPayload(cursor.getString(4)?.let { Encoding(it) } ?: SqlEventStore.DEFAULT_ENCODING, SqlEventStore.withCursor(store.getDb().query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(eventId.toString()), null, null, "sequence_num"), PayloadBytesReader.INSTANCE) as ByteArray?))
                    // A null encoding falls back to DEFAULT_ENCODING, and a null code column
                    // leaves the builder's code unset.
                    if (!cursor.isNull(6)) {
                        builder.code = cursor.getInt(6)
                    }
                    val event = builder.build()
                    // Each row is paired with the captured context rather than with a context read
                    // from the row.
                    list.add(PersistedEvent(eventId, context, event))
                }
                return null
            }
            else -> {
                val store = this.owner as SqlEventStore
                val context = this.secondary as TransportContext
                val event = this.tertiary as EventInternal
                // Inserts go through this input database, while the size check and the context
                // lookup use store.getDb() and the store.
                val database = input as SQLiteDatabase
                val pageCount = store.getDb().compileStatement("PRAGMA page_count").simpleQueryForLong()
                val result: Long
                // The storage size is page_size times page_count; for example, 4096 × 2560 =
                // 10,485,760 bytes meets a 10,485,760-byte limit, so nothing is written and -1 is
                // returned.
                if ((store.getDb().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount >= store.config.getMaxStorageSizeInBytes())) {
                    result = -1L
                } else {
                    // An existing transport_contexts row is reused; otherwise a new one is
                    // inserted with next_request_ms 0 and extras Base64-encoded with flag 0.
                    val existingId = store.getTransportContextId(database, context)
                    val contextRowId: Long
                    if (existingId != null) {
                        contextRowId = existingId.toLong()
                    } else {
                        val values = ContentValues()
                        values.put("backend_name", context.getBackendName())
                        values.put("priority", Integer.valueOf(PriorityMapping.toInt(context.getPriority())))
                        values.put("next_request_ms", 0)
                        if (context.getExtras() != null) {
                            values.put("extras", Base64.encodeToString(context.getExtras(), 0))
                        }
                        contextRowId = database.insert("transport_contexts", null, values)
                    }
                    val maxBlobSize = store.config.getMaxBlobByteSizePerRow()
                    val bytes = event.getEncodedPayload().bytes
                    // A payload exactly maxBlobSize bytes long still stays inline; a larger one
                    // leaves an empty array in the events row.
                    val inline = bytes.size <= maxBlobSize
                    val values = ContentValues()
                    values.put("context_id", contextRowId)
                    values.put("transport_name", event.getTransportName())
                    values.put("timestamp_ms", event.getEventMillis())
                    values.put("uptime_ms", event.getUptimeMillis())
                    values.put("payload_encoding", event.getEncodedPayload().encoding.name)
                    values.put("code", event.getCode())
                    values.put("num_attempts", 0)
                    values.put("inline", inline)
                    values.put("payload", if (inline) bytes else ByteArray(0))
                    val eventRowId = database.insert("events", null, values).toLong()
                    if (!inline) {
                        // Payloads too large for one row are split into numbered chunks.
                        val chunkCount = Math.ceil(bytes.size.toDouble() / maxBlobSize.toDouble()).toInt()
                        // The loop writes chunk rows with sequence_num from 1 to chunkCount, which
                        // is the order the reading body sorts on.
                        while (sequenceNum <= chunkCount) {
                            // With 2500 bytes and a limit of 1000, chunkCount is 3 and the chunks
                            // cover 0–1000, 1000–2000 and 2000–2500.
                            val chunk = Arrays.copyOfRange(bytes, (sequenceNum - 1) * maxBlobSize, Math.min(sequenceNum * maxBlobSize, bytes.size))
                            val values1 = ContentValues()
                            values1.put("event_id", eventRowId)
                            values1.put("sequence_num", Integer.valueOf(sequenceNum))
                            values1.put("bytes", chunk)
                            database.insert("event_payloads", null, values1)
                            sequenceNum += 1
                        }
                    }
                    // Each metadata pair becomes one event_metadata row, and both key and value
                    // are cast to String.
                    for (entry in Collections.unmodifiableMap(event.getMetadata()).entries) {
                        val values1 = ContentValues()
                        values1.put("event_id", eventRowId)
                        values1.put("name", entry.key as String)
                        values1.put("value", entry.value as String)
                        database.insert("event_metadata", null, values1)
                    }
                    // On success the new events row id is returned, and it is also the event_id of
                    // the chunk and metadata rows.
                    result = eventRowId
                }
                return result
            }
        }
    }
}
