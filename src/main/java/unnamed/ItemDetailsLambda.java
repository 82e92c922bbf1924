/*
 * Holds every argument of one ItemDetailsComposable.render call and replays that call on invoke
 * with the supplied composer.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemDetailsLambda extends Lambda implements Function2 {
   public final Modifier $modifier;
   public final ComposableLambda $header;
   public final TextStyleSpec $body;
   public final ComposableLambda $accessories;
   public final ComposableLambda $footer;
   public final float $imageWidth;
   public final TextColorSpec $textColor;
   public final ShapeSet $gifUrl;
   public final int $$changed;

   public ItemDetailsLambda(Modifier modifier, ComposableLambda header, TextStyleSpec body, ComposableLambda accessories, ComposableLambda footer, float imageWidth, TextColorSpec textColor, ShapeSet gifUrl, int changed) {
      super(2);
      this.$modifier = modifier;
      this.$header = header;
      this.$body = body;
      this.$accessories = accessories;
      this.$footer = footer;
      this.$imageWidth = imageWidth;
      this.$textColor = textColor;
      this.$gifUrl = gifUrl;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Number)changedArg).intValue();
      // Render receives the stored change flags with bit 1 set, passed through updateChangedFlags,
      // rather than the second argument. Each replay therefore starts from the flags of the
      // original call.
      int changed = Coroutines.updateChangedFlags(this.$$changed | 1);
      ItemDetailsComposable.render(this.$modifier, this.$header, this.$body, this.$accessories, this.$footer, this.$imageWidth, this.$textColor, this.$gifUrl, composer, changed);
      return Unit.INSTANCE;
   }
}
