/*
 * Composed-modifier body used when a clickable has a plain indication but no interaction source.
 * On each invocation it takes a MutableInteractionSource stored in the composer, creating one only
 * on the first pass. It then builds the indication modifier and a ClickableElement that share that
 * source. The five fields hold the arguments captured by the click builder.
 */
package androidx.compose.foundation;

import unnamed.Modifier;
import unnamed.ModifierLocalKey;
import unnamed.Modifiers;
import unnamed.SlotEmpty;
import unnamed.Indication;
import unnamed.Composer;
import unnamed.MutableInteractionSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class b extends Lambda implements Function3 {
    public final Indication e;
    public final boolean f;
    public final String g;
    public final ModifierLocalKey h;
    public final Function0 i;

    public b(Indication indication, boolean enabled, String label, ModifierLocalKey modifierLocalKey, Function0 clickLambda) {
        super(3);
        this.e = indication;
        this.f = enabled;
        this.g = label;
        this.h = modifierLocalKey;
        this.i = clickLambda;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object flags) {
        Modifier modifier = (Modifier) receiver;
        Composer composer = (Composer) composerObj;
        ((Number) flags).intValue();
        // The W call here and o(false) before the return bracket the body; the code keeps them
        // one-to-one on its single exit path.
        composer.W(-1525724089);
        // Remembers one interaction source per composition
        Object cached = composer.L();
        final Function0 clickLambda = this.i;
        // A new source is made and passed to g0 only when the value read back is SlotEmpty.empty.
        // Otherwise the stored source is reused, so later invocations share one instance.
        if (cached == SlotEmpty.empty) {
            cached = new MutableInteractionSource();
            composer.g0(cached);
        }
        final MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) cached;
        Modifier modifierIndication = c.a(Modifiers.companion, mutableInteractionSource, this.e);
        final boolean enabled = this.f;
        final String label = this.g;
        final ModifierLocalKey modifierLocalKey = this.h;
        // The chain starts from Modifiers.companion rather than the receiver. The ClickableElement
        // gets a null indication because c.a has already added it.
        Modifier result = modifierIndication.d(new ClickableElement(mutableInteractionSource, null, enabled, label, modifierLocalKey, clickLambda));
        composer.o(false);
        return result;
    }
}
