/*
 * Iterates an int progression from first to end, inclusive, by step, handing out each value once.
 */
package unnamed;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class StepIntIterator implements Iterator, KMappedMarker {
   public final int end;
   public boolean hasMore;
   public int nextValue;
   public final int step;

   public StepIntIterator(int first, int end, int step) {
      this.step = step;
      this.end = end;
      // The range is non-empty when the start lies on the step's side of the end.
      boolean hasElements = false;
      if (step > 0 ? first <= end : first >= end) {
         hasElements = true;
      }

      this.hasMore = hasElements;
      // An empty range parks nextValue on end with hasMore false, so the first nextInt throws.
      this.nextValue = !hasElements ? end : first;
   }

   @Override
   public final boolean hasNext() {
      return this.hasMore;
   }

   @Override
   public final Object next() {
      return this.nextInt();
   }

   /**
    * Returns the current value and advances by step. When the value equals end, it is returned
    * once and hasMore turns false; a further call throws. For 1, 7 and step 3 this yields 1, 4, 7.
    * The end check relies on end being first plus a whole number of steps.
    */
   public final int nextInt() {
      int value = this.nextValue;
      if (value == this.end) {
         if (this.hasMore) {
            this.hasMore = false;
            return value;
         }

         IteratorUtils.throwNoNext();
         return 0;
      } else {
         this.nextValue = this.step + value;
         return value;
      }
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
