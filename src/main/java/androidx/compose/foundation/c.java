/*
 * Attaches an indication to a modifier, choosing the element by indication type, and keeps a
 * shared IndicationFactory in a static field.
 */
package androidx.compose.foundation;

import unnamed.ComposeFunction;
import unnamed.ComposeUtils;
import unnamed.IndicationFactory;
import unnamed.IndicationWrapper;
import unnamed.IndicationNodeFactory;
import unnamed.Indication;
import unnamed.InteractionSource;
import unnamed.Modifier;

public abstract class c {
    public static final IndicationFactory a;

    static {
        ComposeFunction composeFunction = ComposeFunction.u;
        a = new IndicationFactory(composeFunction, (byte) 1);
    }

    public static final Modifier a(Modifier modifier, InteractionSource interactionSource, Indication indication) {
        // A null indication returns the modifier unchanged. A node factory becomes an
        // IndicationModifierElement appended through d, and any other indication is wrapped
        // together with its interaction source and added through ComposeUtils.v.
        return indication == null ? modifier : indication instanceof IndicationNodeFactory ? modifier.d(new IndicationModifierElement(interactionSource, (IndicationNodeFactory) indication)) : ComposeUtils.v(modifier, new IndicationWrapper(indication, interactionSource, (byte) 3));
    }
}
