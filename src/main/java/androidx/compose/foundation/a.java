/*
 * Builds modifier chains for backgrounds, clicks, focus, hover and scrolling, mostly by appending
 * an element to the given modifier through d. The click builder b picks one of three paths from
 * the kind of indication it receives. c narrows its arguments and forwards to b, and b's general
 * path relies on c.a for the indication part and on class b when no interaction source is
 * supplied. d goes through ComposeUtils.v instead of d, and h is a standalone key test used apart
 * from the builders.
 */
package androidx.compose.foundation;

import android.view.KeyEvent;

import unnamed.ColorLerp;
import unnamed.ComposeUtils;
import unnamed.IndicationNodeFactory;
import unnamed.Indication;
import unnamed.KeyEventTypes;
import unnamed.Modifier;
import unnamed.Modifiers;
import unnamed.ModifierLocalKey;
import unnamed.Orientation;
import unnamed.FillAxis;
import unnamed.FlingBehavior;
import unnamed.MutableInteractionSource;
import unnamed.OverscrollEffect;
import kotlin.jvm.functions.Function0;
import unnamed.ScrollState;
import unnamed.SemanticsElement;
import unnamed.Shape;
import unnamed.StateEqualityPolicy;
import unnamed.StateHolder;

public abstract class a {
    public static final Modifier a(Modifier modifier, long color, Shape shape) {
        return modifier.d(new BackgroundElement(color, shape));
    }
    /**
     * Chooses the clickable element by indication type. A node factory goes straight into
     * ClickableElement, and null yields a ClickableElement with no indication. Any other
     * indication needs a separate indication modifier alongside the ClickableElement.
     */
    public static final Modifier b(Modifier modifier, MutableInteractionSource interactionSource, final Indication indication, boolean enabled, String label, final ModifierLocalKey modifierLocalKey, final Function0 clickLambda) {
        Modifier clickableElement;
        if (indication instanceof IndicationNodeFactory) {
            clickableElement = new ClickableElement(interactionSource, (IndicationNodeFactory) indication, enabled, label, modifierLocalKey, clickLambda);
        } else if (indication == null) {
            clickableElement = new ClickableElement(interactionSource, null, enabled, label, modifierLocalKey, clickLambda);
        } else {
            // In this branch the indication modifier from c.a comes first in the chain, followed
            // by a ClickableElement that shares the same interaction source and gets a null
            // indication, because c.a already supplies it.
            Modifiers modifiers = Modifiers.companion;
            // Without an interaction source, one is remembered inside a composed modifier
            clickableElement = interactionSource != null
                    ? c.a(modifiers, interactionSource, indication).d(new ClickableElement(interactionSource, null, enabled, label, modifierLocalKey, clickLambda))
                    : ComposeUtils.v(modifiers, new b(indication, enabled, label, modifierLocalKey, clickLambda));
        }
        return modifier.d(clickableElement);
    }
    public static Modifier c(Modifier modifier, MutableInteractionSource interactionSource, Indication indication, boolean enabled, ModifierLocalKey modifierLocalKey, Function0 clickLambda, int mask) {
        // The label passed on is always null. When bit 0x10 is set in mask, modifierLocalKey is
        // replaced by null: mask 0x10 drops it while mask 0 keeps it.
        return b(modifier, interactionSource, indication, enabled, null, (mask & 0x10) != 0 ? null : modifierLocalKey, clickLambda);
    }
    public static Modifier d(Modifier modifier, String label, Function0 clickLambda, int mask) {
        // Bit 2 of mask discards the given label, so mask 2 builds the semantics element with a
        // null label and mask 0 keeps the caller's label.
        if ((mask & 2) != 0) {
            label = null;
        }
        return ComposeUtils.v(modifier, new SemanticsElement((byte) 0, label, clickLambda, true));
    }
    public static Modifier e(Modifier modifier, MutableInteractionSource mutableInteractionSource, Function0 clickLambda) {
        return modifier.d(new CombinedClickableElement(clickLambda, mutableInteractionSource));
    }
    public static final Modifier f(Modifier modifier, boolean enabled, MutableInteractionSource mutableInteractionSource) {
        // When disabled, the empty companion modifier is appended, so the chain gains no focus
        // element and the interaction source goes unused.
        return modifier.d(enabled ? new FocusableElement(mutableInteractionSource) : Modifiers.companion);
    }
    public static Modifier g(Modifier modifier, MutableInteractionSource mutableInteractionSource) {
        return modifier.d(new HoverableElement(mutableInteractionSource));
    }
    // True when the pressed key should trigger a click
    public static final boolean h(KeyEvent keyEvent) {
        long key = ColorLerp.keyEventType(keyEvent);
        int i = KeyEventTypes.n;
        // Returns true when the event type matches any of KeyEventTypes.f, i, m or h, and false
        // otherwise. A match on f, i or m makes the inner test false, so the outer expression
        // yields true; any other value falls through to the final comparison against h.
        return ((KeyEventTypes.a(key, KeyEventTypes.f) || KeyEventTypes.a(key, KeyEventTypes.i)) ? false : !KeyEventTypes.a(key, KeyEventTypes.m)) ? KeyEventTypes.a(key, KeyEventTypes.h) : true;
    }
    public static Modifier i(Modifier modifier, ScrollState scrollState, Orientation orientation, boolean enabled, FlingBehavior flingBehavior, MutableInteractionSource mutableInteractionSource, boolean reverseScrolling, OverscrollEffect overscrollEffect) {
        Orientation vertical = Orientation.Vertical;
        Modifiers modifiers = Modifiers.companion;
        // Vertical orientation appends the StateHolder.n modifier built from FillAxis.i, and any
        // other orientation appends the one built from StateEqualityPolicy.G. The
        // ScrollingContainerElement always comes after it and receives the scroll state,
        // orientation and flags unchanged.
        return modifier.d(orientation == vertical ? StateHolder.n(modifiers, FillAxis.i) : StateHolder.n(modifiers, StateEqualityPolicy.G)).d(new ScrollingContainerElement(overscrollEffect, flingBehavior, mutableInteractionSource, orientation, scrollState, enabled, reverseScrolling));
    }
}
