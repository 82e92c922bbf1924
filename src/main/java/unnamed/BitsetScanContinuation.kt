/*
 * Runs as a restricted suspend block that drives a BitsetCollector, handing it one long per emit
 * call. Each emit passes this continuation and returns COROUTINE_SUSPENDED, so every value costs
 * one suspension. On each resume, invokeSuspend uses state and index to continue just after the
 * last value or bit it emitted. The collector, the values array and its length are written back to
 * fields before every emit, because the locals do not survive the return. lowerBits, upperBits and
 * offset are re-read from owner on every resume.
 */
package unnamed

/**
 * Emits the stored values of [owner], then offset + bit for each set bit of its lower mask, then
 * offset + 64 + bit for each set bit of its upper mask, one value per resume.
 */
class BitsetScanContinuation(
  @JvmField val owner: BitsetSource,
  completion: Continuation?,
) : RestrictedSuspendLambda(completion), Function2<Any?, Any?, Any?> {
  /**
   * The values array being walked, kept only while emitting stored values (state 1); set to null
   * once bit scanning starts.
   */
  @JvmField var bits: LongArray? = null
  /**
   * Position of the last emitted element or bit; the resume continues from index + 1.
   */
  @JvmField var index: Int = 0
  @JvmField var length: Int = 0
  /**
   * Resume point: 0 is a fresh start, 1 is inside values, 2 is inside the lower mask, 3 is inside
   * the upper mask; any other value reaches the illegal-state branch.
   */
  @JvmField var state: Byte = 0
  @JvmField var collector: Any? = null

  override fun create(value: Any?, completion: Continuation): Continuation {
    val c = BitsetScanContinuation(owner, completion)
    c.collector = value
    return c
  }

  override fun invoke(p1: Any?, p2: Any?): Any? =
    (create(p1 as BitsetCollector, p2 as Continuation) as BitsetScanContinuation)
      .invokeSuspend(Unit)

  override fun invokeSuspend(result: Any?): Any? {
    val owner = this.owner
    val base = owner.upperBits
    val offset = owner.offset
    val mask = owner.lowerBits
    val stage = state
    val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
    val collector: BitsetCollector
    var values: LongArray? = null
    var count = 0
    var position = 0
    var maskBit = 0
    var baseBit = 0
    // 0: stored values, 1: start of lower mask, 2: inside lower mask,
    // 3: start of upper mask, 4: inside upper mask.
    var part: Int
    // Rebuilds the loop position for the stage reached, then falls through the part checks below;
    // a null values array skips straight to the lower mask.
    when (stage.toInt()) {
      0 -> {
        Coroutines.throwOnFailure(result)
        collector = this.collector as BitsetCollector
        values = owner.values
        if (values == null) {
          part = 1
        } else {
          count = values.size
          position = 0
          part = 0
        }
      }
      1 -> {
        count = this.length
        val last = this.index
        values = this.bits
        collector = this.collector as BitsetCollector
        Coroutines.throwOnFailure(result)
        position = last + 1
        part = 0
      }
      2 -> {
        val last = this.index
        collector = this.collector as BitsetCollector
        Coroutines.throwOnFailure(result)
        maskBit = last + 1
        part = 2
      }
      3 -> {
        val last = this.index
        collector = this.collector as BitsetCollector
        Coroutines.throwOnFailure(result)
        baseBit = last + 1
        part = 4
      }
      else -> {
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
      }
    }
    if (part == 0) {
      if (position < count) {
        val value = values!![position]
        this.collector = collector
        this.bits = values
        this.index = position
        this.length = count
        this.state = 1
        collector.emit(value, this)
        return suspended
      }
      part = 1
    }
    if (part == 1) {
      // An empty lower mask skips its 64-bit scan.
      if (mask == 0L) {
        part = 3
      } else {
        maskBit = 0
        part = 2
      }
    }
    if (part == 2) {
      // Tests bits from 0 up, so values come out in ascending bit order; for example, offset 100
      // and lowerBits 0b101 emit 100, then 102.
      while (maskBit < 64) {
        if ((mask and (1L shl maskBit)) != 0L) {
          this.collector = collector
          this.bits = null
          this.index = maskBit
          this.state = 2
          collector.emit(offset + maskBit, this)
          return suspended
        }
        maskBit++
      }
      part = 3
    }
    if (part == 3) {
      // Returns Unit when no stored values and no lower bits are left to emit and the upper mask
      // is empty, which completes the sequence.
      if (base == 0L) return Unit
      baseBit = 0
    }
    while (baseBit < 64) {
      if (((1L shl baseBit) and base) != 0L) {
        this.collector = collector
        this.bits = null
        this.index = baseBit
        this.state = 3
        // Upper bits are shifted by 64, so offset 100 with upperBits 1 emits 164.
        collector.emit(offset + baseBit + 64L, this)
        return suspended
      }
      baseBit++
    }
    return Unit
  }
}
