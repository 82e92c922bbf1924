/*
 * A shadow value made of a color, an offset and a blur radius, with value equality and a readable
 * text form. NONE is a shadow with zero blur, zero offset and one fixed color.
 */
package unnamed;

public final class Shadow {
   public static final Shadow NONE;
   public final float blurRadius;
   public final long color;
   public final long offset;

   static {
      NONE = new Shadow(0.0F, ComposeUtils.colorOf(4278190080L), 0L);
   }

   public Shadow(float blurRadius, long color, long offset) {
      this.color = color;
      this.offset = offset;
      this.blurRadius = blurRadius;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Shadow)) {
         return false;
      } else {
         Shadow that = (Shadow)other;
         int stable = ColorUtils.stable;
         if (!ColorEquality.areEqual(this.color, that.color)) {
            return false;
         } else if (!DelayConfig.areEqual(this.offset, that.offset)) {
            return false;
         } else {
            return this.blurRadius == that.blurRadius;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Mixes the color, offset and blur radius, the same three fields that equals compares.
      int stable = ColorUtils.stable;
      int combined = ComposeGroups.combineHash(Long.hashCode(this.color) * 31, 31, this.offset);
      return Float.hashCode(this.blurRadius) + combined;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Shadow(color=");
      ComposeGroups.appendColor(this.color, builder, ", offset=");
      String offsetText = DelayConfig.formatBlur(this.offset);
      builder = builder.append((Object)offsetText).append(", blurRadius=");
      return ComposeGroups.appendFloat(builder, this.blurRadius, ')');
   }
}
