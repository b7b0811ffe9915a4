package players.ui

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.ExtractorInput

// The short names under which TaggedDelegate's ID3 peek calls media3's ParsableByteArray and ExtractorInput,
// each joined to the public member it stands for.
internal val ParsableByteArray.a: ByteArray get() = data
internal fun ParsableByteArray.a(): Int = bytesLeft()
internal var ParsableByteArray.b: Int
    get() = position
    set(value) = setPosition(value)
internal val ParsableByteArray.c: Int get() = limit()
internal fun ParsableByteArray.c(limit: Int) = reset(limit)
internal fun ParsableByteArray.D(): Int = readUnsignedInt24()
internal fun ParsableByteArray.i(): Int = readInt()
internal fun ParsableByteArray.M(limit: Int) = setLimit(limit)
internal fun ParsableByteArray.N(position: Int) = setPosition(position)
internal fun ParsableByteArray.O(bytes: Int) = skipBytes(bytes)
internal fun ParsableByteArray.z(): Int = readSynchSafeInt()

internal fun ExtractorInput.a(offset: Int, length: Int, target: ByteArray) = peekFully(target, offset, length)
internal fun ExtractorInput.e() = resetPeekPosition()
internal fun ExtractorInput.h(length: Int) = advancePeekPosition(length)
