/*
 * Holds one byte, emptyKind, that only policyEquals and toString read; every other override
 * returns a fixed value, clears its input or does nothing, whatever the byte. The class also
 * carries three composable renderers: a bordered indicator whose border width and color follow
 * selection and an interaction state, a text-field decoration that forwards to TextFieldImplKt.a,
 * and a drag handle drawn as a Surface. Each renderer packs per-argument change bits into dirty
 * masks and ends by storing an object built from the resolved arguments on the scope from
 * composer.s(). The companion keeps shared instances per byte, alignment constants and a color set
 * cached on the theme object. resolveLink sorts a URL into an error, an external link, a saved
 * page or an online title.
 */
package unnamed

import androidx.compose.foundation.BorderModifierNodeElement
import com.mivivan.wiki.data.model.SavedWikiPage
import java.net.URI

/**
 * emptyKind is fixed at construction and is the only per-instance state, so instances with the
 * same byte behave the same.
 */
class StateEqualityPolicy(@JvmField val emptyKind: Byte) : bp, fe0, se, Shape, v60, jc1 {

    /**
     * Example: with kind 24, policyEquals(x, x) is true, but two distinct lists with equal
     * contents give false. Kind 18 returns false even for the same object passed twice.
     */
    fun policyEquals(first: Any?, second: Any?): Boolean {
        return when (emptyKind) {
            // Only kinds 18 and 24 change the comparison. Every other kind, 29 included, is
            // compared through CoreFunctions.p.
            18.toByte() -> false
            24.toByte() -> first === second
            else -> CoreFunctions.p(first, second)
        }
    }

    /**
     * Only 18, 24 and 29 get names. Any other byte falls back to Any.toString. Kind 29 differs
     * from the unnamed kinds only in this name, since policyEquals treats it like them.
     */
    override fun toString(): String {
        return when (emptyKind) {
            18.toByte() -> "NeverEqualPolicy"
            24.toByte() -> "ReferentialEqualityPolicy"
            29.toByte() -> "StructuralEqualityPolicy"
            else -> super.toString()
        }
    }

    // 两个 NaN 浮点数打包成的尺寸值
    override fun c(): Long = 9205357640488583168L

    /**
     * a() and cancel() have empty bodies for every kind.
     */
    override fun a() { }

    override fun cancel() { }

    /**
     * Each argument is recorded in dirty as a bit pair, and the body either skips or resolves
     * defaults. It then derives border color and width from selected and the interaction state,
     * animating only when selected, and draws the border on the given shape.
     */
    fun renderIndicator(
        selected: Boolean,
        stateSource: InteractionSource,
        modifier2: Modifier,
        sheetColors: af1,
        shape: Shape,
        iconSize1: Float,
        iconSize2: Float,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        composer.X(1035477640)
        // Each argument gives the higher of its two bits when the composer check returns true.
        // Example: selected gives 4 or 2 and stateSource gives 256 or 128. The whole changed value
        // is ORed in as well.
        var dirty = (if (composer.g(selected)) 4 else 2) or changed or (if (composer.g(false)) 32 else 16) or
                (if (composer.f(stateSource)) 256 else 128)
        // When bit 8 of defaults is set, the modifier counts as defaulted: dirty gets both 0xc00
        // bits and composer.f is not asked about modifier2.
        val modifierDefaulted = defaults and 8
        var resolvedModifier: Modifier = modifier2
        if (modifierDefaulted != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.f(modifier2)) 2048 else 1024)
        }
        dirty = dirty or (if (composer.f(sheetColors)) 16384 else 8192) or (if (composer.f(shape)) 131072 else 65536)
        var currentIconSize1 = iconSize1
        var currentIconSize2 = iconSize2
        // A size that is defaulted through defaults bit 0x40 or 0x80 always takes the lower bit
        // (524288 or 4194304) without calling composer.c. A size whose bits are already present in
        // changed is not checked at all.
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x40) == 0 && composer.c(iconSize1)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if ((defaults and 0x80) == 0 && composer.c(iconSize2)) 8388608 else 4194304)
        }
        // When the masked dirty bits equal this pattern and composer.A() returns true, the whole
        // body is skipped and only composer.R() runs. The scope object below is then built from
        // the arguments as passed.
        if ((0x2492493 and dirty) == 38347922 && composer.A()) {
            composer.R()
        } else {
            composer.T()
            // When bit 1 of changed is set and composer.y() is false, the passed modifier and
            // sizes are kept. The dirty bits of the defaulted sizes are still cleared, just as in
            // the other branch.
            if ((changed and 1) != 0 && !composer.y()) {
                composer.R()
                if ((defaults and 0x40) != 0) {
                    // 0x380000.inv() clears bits 19–21, the first size's group. The 0xfe3fffff
                    // mask below clears bits 22–24, the second size's group.
                    dirty = dirty and 0x380000.inv()
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0xfe3fffff.toInt()
                }
            } else {
                // Defaults are Modifiers.companion for the modifier, 2.0f for the first size and 1.0f for the
                // second.
                if (modifierDefaulted != 0) {
                    resolvedModifier = Modifiers.companion
                }
                if ((defaults and 0x40) != 0) {
                    dirty = dirty and 0x380000.inv()
                    currentIconSize1 = 2.0f
                }
                if ((defaults and 0x80) != 0) {
                    dirty = dirty and 0xfe3fffff.toInt()
                    currentIconSize2 = 1.0f
                }
            }
            composer.p()
            // (dirty shr 6) and 0xe moves stateSource's 128/256 bit down to 2/4, in the form xj1.p
            // receives. The cast throws if the state holds anything other than a Boolean.
            val isDragging = xj1.p(stateSource, composer, (dirty shr 6) and 0xe).value as Boolean

            // An unselected indicator always uses n, whatever isDragging is. Only a selected one
            // switches between l and m.
            val targetColor: Long = when {
                !selected -> sheetColors.n
                isDragging -> sheetColors.l
                else -> sheetColors.m
            }

            val animatedColor: MutableValue
            // Selected colors animate over 150 through tween. Unselected colors go through
            // rememberUpdatedState without that spec.
            if (selected) {
                composer.W(1023053998)
                animatedColor = animateColorAsState(targetColor, tween(150, 6, null), composer)
                composer.o(false)
            } else {
                composer.W(1023165505)
                animatedColor = rememberUpdatedState(Color(targetColor), composer)
                composer.o(false)
            }

            // With the default sizes, a selected indicator animates toward 2.0f while isDragging
            // and toward 1.0f otherwise. An unselected one jumps straight to the second size.
            val animatedSize: MutableValue
            if (selected) {
                composer.W(1023269417)
                val targetSize = if (isDragging) currentIconSize1 else currentIconSize2
                val animSpec: TweenSpec = tween(150, 6, null)
                animatedSize = animateValueAsState(Dp(targetSize), Dp.VectorConverter, animSpec, null, "DpAnimation", composer, 384, 8)
                composer.o(false)
            } else {
                composer.W(1023478388)
                animatedSize = rememberUpdatedState(Dp(currentIconSize2), composer)
                composer.o(false)
            }

            // The stroke is rebuilt from whatever the two animated states hold in this
            // composition, so it moves frame by frame with them.
            val animatedBorder = rememberUpdatedState(BorderStroke((animatedSize.value as Dp).value, (animatedColor.value as Color).value), composer)

            // The content color follows the same choice as the border color but uses g, e and f.
            // Unlike the border color, it is animated in both selected and unselected states.
            val contentColor = if (!selected) sheetColors.g else {
                if (isDragging) sheetColors.e else sheetColors.f
            }
            val animatedContentColor = animateColorAsState(contentColor, tween(150, 6, null), composer)

            val style = animatedBorder.value as BorderStroke
            // The border element takes width and brush from the resolved stroke and the same shape
            // that is passed on to rx0 below.
            val modifier = resolvedModifier.d(BorderModifierNodeElement(style.width, style.brush, shape))

            // The state object itself is passed, not its current color, together with the name and
            // getter signature of MutableValue's value.
            val drawChildCallback = l00(
                animatedContentColor,
                MutableValue::class.java,
                "value",
                "getValue()Ljava/lang/Object;",
                0,
                3.toByte()
            )

            // The modifier that now carries the border is wrapped once more with the shape and the
            // bf1-wrapped callback through rx0 with tag 9, then handed to nd.a.
            nd.a(androidx.compose.ui.draw.a.b(modifier, rx0(shape, bf1(drawChildCallback), 9.toByte())), composer, 0)
        }
        // bt0 receives the resolved modifier and sizes. After the default branch it therefore
        // carries Modifiers.companion, 2.0f and 1.0f rather than the values first passed.
        val scope = composer.s()
        if (scope != null) {
            scope.d = bt0(
                this, selected, stateSource, resolvedModifier, sheetColors, shape,
                currentIconSize1, currentIconSize2, changed, defaults
            )
        }
    }

    /**
     * Width and height are unpacked from the high and low 32 bits of size as float bits. The
     * rectangle is stretched by radius above and below. Example: a 100 by 40 size with density.M
     * giving 30 yields (0, -30) to (100, 70).
     */
    override fun f(size: Long, layoutDirection: LayoutDirection, density: Density): ec0 {
        val radius = density.M(30.0f)
        return xs0(c01(0.0f, -radius, Float.fromBits((size shr 32).toInt()), Float.fromBits((size and 0xFFFFFFFFL).toInt()) + radius))
    }

    /**
     * The passed set is emptied in place, whatever it held and whatever the kind.
     */
    override fun e(outline: MutableSet<Any?>) {
        outline.clear()
    }

    /**
     * Records change bits for the text-field arguments across two masks, resolves the padding,
     * then remaps the bits into the argument order of TextFieldImplKt.a and calls it.
     */
    fun renderFieldDecoration(
        text: String,
        innerContent: a30,
        selected: Boolean,
        lineMode: Boolean,
        transformation: kg1,
        stateSource: InteractionSource,
        firstSlot: ComposableLambda,
        secondSlot: ComposableLambda,
        thirdSlot: ComposableLambda,
        sheetColors: af1,
        padding: PaddingValues,
        backgroundSlot: ComposableLambda,
        composer: Composer,
        changed: Int
    ) {
        composer.X(-350442135)
        // When the caller already supplied either of bits 6 in changed, changed is used unchanged
        // and composer.f(text) is not called.
        var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.h(innerContent)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(selected)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.g(lineMode)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.f(transformation)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.f(stateSource)) 131072 else 65536)
        }
        // The constant false and null arguments still get a bit pair each, so these slots of the
        // mask are filled like the rest.
        if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.g(false)) 1048576 else 524288)
        }
        if ((changed and 0xc00000) == 0) {
            dirty = dirty or (if (composer.h(null)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            dirty = dirty or (if (composer.h(firstSlot)) 67108864 else 33554432)
        }
        if ((changed and 0x30000000) == 0) {
            dirty = dirty or (if (composer.h(secondSlot)) 536870912 else 268435456)
        }
        // The second mask always contains the fixed bits 0xd80000 and 0x10000, whatever the
        // composer checks return.
        val dirty1 = 0xd80000 or (if (composer.h(thirdSlot)) 4 else 2) or (if (composer.h(null)) 32 else 16) or
                (if (composer.h(null)) 256 else 128) or (if (composer.h(null)) 2048 else 1024) or
                (if (composer.f(sheetColors)) 16384 else 8192) or 0x10000
        val resolvedPadding: PaddingValues
        // Skipping needs both masks to match their patterns and composer.A() to be true. The
        // caller's padding is then kept as is.
        if ((0x12492493 and dirty) == 306783378 && (dirty1 and 0x492493) == 4793490 && composer.A()) {
            composer.R()
            resolvedPadding = padding
        } else {
            composer.T()
            val dirty2: Int
            // Both branches clear bits 16–18 of dirty1, which held the fixed 0x10000. In the
            // default branch the passed padding is not read at all.
            if ((changed and 1) != 0 && !composer.y()) {
                composer.R()
                dirty2 = dirty1 and 0x70000.inv()
                resolvedPadding = padding
            } else {
                // The default padding is TextFieldImplKt.b applied equally to all four sides.
                val inset = TextFieldImplKt.b
                resolvedPadding = PaddingValues(inset, inset, inset, inset)
                dirty2 = dirty1 and 0x70000.inv()
            }
            composer.p()
            // 将参数变更标志重排为被调函数的参数顺序
            val shiftedLeft3 = dirty shl 3
            val shiftedRight3 = dirty shr 3
            val shiftedRight9 = dirty shr 9
            val shiftedLeft21 = dirty2 shl 21
            TextFieldImplKt.a(
                text, innerContent, transformation, firstSlot, secondSlot, thirdSlot, lineMode, selected, stateSource,
                resolvedPadding, sheetColors, backgroundSlot, composer,
                (shiftedLeft3 and 0x70) or 6 or (shiftedLeft3 and 0x380) or (shiftedRight3 and 0x1c00) or
                        (shiftedRight9 and 0xe000) or (shiftedRight9 and 0x70000) or (shiftedRight9 and 0x380000) or
                        (shiftedLeft21 and 0x1c00000) or (shiftedLeft21 and 0xe000000) or (shiftedLeft21 and 0x70000000),
                ((dirty2 shr 9) and 0xe) or ((dirty shr 6) and 0x70) or (dirty and 0x380) or (shiftedRight9 and 0x1c00) or
                        (shiftedRight3 and 0xe000) or ((dirty2 shl 6) and 0x380000) or 0xc00000
            )
        }
        // ct0 receives resolvedPadding, so after the default branch it holds the four-sided
        // TextFieldImplKt.b padding, not the original argument.
        val scope = composer.s()
        if (scope != null) {
            scope.d = ct0(
                this, text, innerContent, selected, lineMode, transformation, stateSource,
                firstSlot, secondSlot, thirdSlot, sheetColors, resolvedPadding, backgroundSlot, changed
            )
        }
    }

    /**
     * The draw call is forwarded unchanged to drawScope.a(), whatever the kind.
     */
    override fun d(drawScope: yc0) {
        drawScope.a()
    }

    /**
     * Every instance returns the same shared ds(1.0f, 1.0f), and getLayoutDirection likewise
     * always returns left-to-right.
     */
    override fun b(): Density = defaultSize

    override fun getLayoutDirection(): LayoutDirection = defaultLayoutDirection

    /**
     * Unlike policyEquals, h returns false for any pair and any kind, even the same object twice.
     */
    override fun h(first: Any?, second: Any?): Boolean = false

    /**
     * Draws a Surface whose content comes from kd(width, height). A description string is attached
     * through a stored callback, and the usual skip and default steps come first.
     */
    fun renderDragHandle(
        kl: Modifier,
        handleWidth: Float,
        handleHeight: Float,
        handleShape: RoundedCornerShape,
        color: Long,
        composer: Composer,
        changed: Int
    ) {
        composer.X(-1364277227)
        var currentWidth = handleWidth
        var currentHeight = handleHeight
        var currentColor = color
        val resolvedModifier: Modifier
        val resolvedShape: RoundedCornerShape
        // ORing with 0x25b6 already sets every bit of 0x2492 inside the 0x2493 mask. The test
        // therefore only needs bit 1 of changed to be clear and composer.A() to be true.
        if (((changed or 0x25b6) and 0x2493) == 9362 && composer.A()) {
            composer.R()
            resolvedModifier = kl
            resolvedShape = handleShape
        } else {
            composer.T()
            // In the default branch every argument is replaced, including width, height, color,
            // shape and modifier. Values passed by the caller are used only in the branch above.
            if ((changed and 1) != 0 && !composer.y()) {
                composer.R()
                resolvedModifier = kl
                resolvedShape = handleShape
            } else {
                // Defaults are a 32.0f by 4.0f handle, the shape from LocalShapes, color slot 19, and
                // modifier Modifiers.companion.
                resolvedShape = (composer.j(LocalShapes) as m81).e
                // The shape comes from the m81 provided through LocalShapes; the cast throws if
                // something else is provided.
                currentColor = ColorSchemeKt.getValue(19, composer)
                resolvedModifier = Modifiers.companion
                currentWidth = 32.0f
                currentHeight = 4.0f
            }
            composer.p()
            val description = getString(com.mivivan.wiki.R.string.m3c_bottom_sheet_drag_handle_description, composer)
            val paddedModifier = androidx.compose.foundation.layout.b.f(resolvedModifier, 0.0f, 22.0f, 1)
            val descriptionChanged = composer.f(description)
            // The stored callback is rebuilt only when the description changes or the slot is
            // still empty, that is, SlotEmpty.a.
            var clickableCallback = composer.L()
            if (descriptionChanged || clickableCallback === SlotEmpty.a) {
                clickableCallback = jd(description, 0.toByte())
                composer.g0(clickableCallback)
            }

            // The stored callback is cast to w20, so anything else held in that slot throws here.
            // Background color is the resolved color and the next three values are passed as 0L,
            // 0.0f and 0.0f.
            Surface(
                e71.a(paddedModifier, false, clickableCallback as w20),
                resolvedShape,
                currentColor,
                0L,
                0.0f,
                0.0f,
                null,
                rememberComposableLambda(-1039573072, kd(currentWidth, currentHeight), composer),
                composer,
                12582912,
                120
            )
        }
        // ld receives the resolved values, so after the default branch it holds 32.0f, 4.0f, the
        // LocalShapes shape and color slot 19.
        val scope = composer.s()
        if (scope != null) {
            scope.d = ld(this, resolvedModifier, currentWidth, currentHeight, resolvedShape, currentColor, changed)
        }
    }

    companion object {
        @JvmField
        val defaultSize: ds = ds(1.0f, 1.0f)

        @JvmStatic
        fun createSheetColors(composer: Composer): af1 {
            val colorScheme = composer.j(ColorSchemeKt.LocalColorScheme) as SheetTheme
            var colors = colorScheme.T
            composer.W(1540400102)
            if (colors == null) {
                val transparent = Color.Transparent
                val created = af1(
                    ColorSchemeKt.fromToken(colorScheme, 18),
                    ColorSchemeKt.fromToken(colorScheme, 18),
                    Color.copy(0.38f, ColorSchemeKt.fromToken(colorScheme, 18)),
                    ColorSchemeKt.fromToken(colorScheme, 18),
                    transparent,
                    transparent,
                    transparent,
                    transparent,
                    ColorSchemeKt.fromToken(colorScheme, 26),
                    ColorSchemeKt.fromToken(colorScheme, 2),
                    composer.j(kh1.a) as jh1,
                    ColorSchemeKt.fromToken(colorScheme, 26),
                    ColorSchemeKt.fromToken(colorScheme, 24),
                    Color.copy(0.12f, ColorSchemeKt.fromToken(colorScheme, 18)),
                    ColorSchemeKt.fromToken(colorScheme, 2),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    Color.copy(0.38f, ColorSchemeKt.fromToken(colorScheme, 18)),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    Color.copy(0.38f, ColorSchemeKt.fromToken(colorScheme, 18)),
                    ColorSchemeKt.fromToken(colorScheme, 2),
                    ColorSchemeKt.fromToken(colorScheme, 26),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    Color.copy(0.38f, ColorSchemeKt.fromToken(colorScheme, 18)),
                    ColorSchemeKt.fromToken(colorScheme, 2),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    Color.copy(0.38f, ColorSchemeKt.fromToken(colorScheme, 18)),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    Color.copy(0.38f, ColorSchemeKt.fromToken(colorScheme, 18)),
                    ColorSchemeKt.fromToken(colorScheme, 2),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    Color.copy(0.38f, ColorSchemeKt.fromToken(colorScheme, 19)),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    ColorSchemeKt.fromToken(colorScheme, 19),
                    Color.copy(0.38f, ColorSchemeKt.fromToken(colorScheme, 19)),
                    ColorSchemeKt.fromToken(colorScheme, 19)
                )
                colorScheme.T = created
                colors = created
            }
            composer.o(false)
            return colors
        }

        /**
         * Shared instances keyed by byte; among them, typeTwentyFour compares by identity,
         * typeEighteen is never equal and typeTwentyNine is named structural. The za instances
         * share the bytes 24–27 with the neighboring fields.
         */
        @JvmField
        val typeTwentyNine: StateEqualityPolicy = StateEqualityPolicy(29.toByte())
        @JvmField
        val typeTwentySeven: StateEqualityPolicy = StateEqualityPolicy(27.toByte())
        @JvmField
        val tagTwentySeven: za = za(27.toByte())
        @JvmField
        val typeTwentySix: StateEqualityPolicy = StateEqualityPolicy(26.toByte())
        @JvmField
        val tagTwentySix: za = za(26.toByte())
        @JvmField
        val typeTwentyFive: StateEqualityPolicy = StateEqualityPolicy(25.toByte())
        @JvmField
        val tagTwentyFive: za = za(25.toByte())
        @JvmField
        val typeTwentyFour: StateEqualityPolicy = StateEqualityPolicy(24.toByte())
        @JvmField
        val tagTwentyFour: za = za(24.toByte())
        @JvmField
        val typeTwentyThree: StateEqualityPolicy = StateEqualityPolicy(23.toByte())
        @JvmField
        val typeTwentyTwo: StateEqualityPolicy = StateEqualityPolicy(22.toByte())
        @JvmField
        val typeTwentyOne: StateEqualityPolicy = StateEqualityPolicy(21.toByte())
        @JvmField
        val typeTwenty: StateEqualityPolicy = StateEqualityPolicy(20.toByte())
        @JvmField
        val typeNineteen: StateEqualityPolicy = StateEqualityPolicy(19.toByte())
        @JvmField
        val typeEighteen: StateEqualityPolicy = StateEqualityPolicy(18.toByte())
        @JvmField
        val typeSeventeen: StateEqualityPolicy = StateEqualityPolicy(17.toByte())
        @JvmField
        val typeSixteen: StateEqualityPolicy = StateEqualityPolicy(16.toByte())
        @JvmField
        val typeFifteen: StateEqualityPolicy = StateEqualityPolicy(15.toByte())
        @JvmField
        val typeFourteen: StateEqualityPolicy = StateEqualityPolicy(14.toByte())
        @JvmField
        val typeThirteen: StateEqualityPolicy = StateEqualityPolicy(13.toByte())
        @JvmField
        val typeTwelve: StateEqualityPolicy = StateEqualityPolicy(12.toByte())
        @JvmField
        val typeEleven: StateEqualityPolicy = StateEqualityPolicy(11.toByte())
        @JvmField
        val typeTen: StateEqualityPolicy = StateEqualityPolicy(10.toByte())
        @JvmField
        val typeNine: StateEqualityPolicy = StateEqualityPolicy(9.toByte())

        @JvmField
        val defaultLayoutDirection: LayoutDirection = LayoutDirection.Ltr
        @JvmField
        val typeEight: StateEqualityPolicy = StateEqualityPolicy(8.toByte())
        @JvmField
        val typeSeven: StateEqualityPolicy = StateEqualityPolicy(7.toByte())
        @JvmField
        val typeSix: StateEqualityPolicy = StateEqualityPolicy(6.toByte())
        @JvmField
        val typeFive: StateEqualityPolicy = StateEqualityPolicy(5.toByte())
        @JvmField
        val typeFour: StateEqualityPolicy = StateEqualityPolicy(4.toByte())
        @JvmField
        val emptyModifier: j5 = j5()
        @JvmField
        val typeThree: StateEqualityPolicy = StateEqualityPolicy(3.toByte())
        @JvmField
        val typeOne: StateEqualityPolicy = StateEqualityPolicy(1.toByte())
        /**
         * Bias -1 is start or top, 0 is center and 1 is end or bottom. The first value is
         * horizontal and the second vertical.
         */
        @JvmField
        val TopStart: BiasAlignment = BiasAlignment(-1.0f, -1.0f)
        @JvmField
        val TopCenter: BiasAlignment = BiasAlignment(0.0f, -1.0f)
        @JvmField
        val TopEnd: BiasAlignment = BiasAlignment(1.0f, -1.0f)
        @JvmField
        val CenterStart: BiasAlignment = BiasAlignment(-1.0f, 0.0f)
        @JvmField
        val Center: BiasAlignment = BiasAlignment(0.0f, 0.0f)
        @JvmField
        val CenterEnd: BiasAlignment = BiasAlignment(1.0f, 0.0f)
        @JvmField
        val BottomStart: BiasAlignment = BiasAlignment(-1.0f, 1.0f)
        @JvmField
        val BottomCenter: BiasAlignment = BiasAlignment(0.0f, 1.0f)
        @JvmField
        val BottomEnd: BiasAlignment = BiasAlignment(1.0f, 1.0f)
        @JvmField
        val Start: HorizontalAlignment = HorizontalAlignment(-1.0f)
        @JvmField
        val CenterHorizontal: HorizontalAlignment = HorizontalAlignment(0.0f)
        @JvmField
        val End: HorizontalAlignment = HorizontalAlignment(1.0f)
        @JvmField
        val Top: VerticalAlignment = VerticalAlignment(-1.0f)
        @JvmField
        val CenterVertical: VerticalAlignment = VerticalAlignment(0.0f)
        @JvmField
        val Bottom: VerticalAlignment = VerticalAlignment(1.0f)
        /**
         * RowTop is a HorizontalAlignment with bias -1.0f, the same value as Start.
         */
        @JvmField
        val RowTop: HorizontalAlignment = HorizontalAlignment(-1.0f)
        @JvmField
        val G: StateEqualityPolicy = StateEqualityPolicy(2.toByte())
    }

    /**
     * Checks run in a fixed order: anchors, then non-wiki links, then saved pages, then online or
     * offline. A saved page therefore takes priority over opening the title online.
     */
    suspend fun resolveLink(
        url: String,
        isNetworkAvailable: Boolean,
        pageRepository: PageRepository
    ): Any {
        val trimmedUrl: String = url.trim()
        // A URL that is only whitespace is blank after trimming and gets the same anchor error as
        // one starting with '#'.
        if (trimmedUrl.isBlank() || trimmedUrl.startsWith("#")) {
            return ErrorResult("页内锚点跳转")
        }

        var processedUrl = trimmedUrl.trim()
        if (processedUrl.startsWith("file:///wiki/")) {
            processedUrl = processedUrl.removePrefix("file://")
        } else if (processedUrl.startsWith("file:///index.php")) {
            processedUrl = processedUrl.removePrefix("file://")
        }

        // A non-relative URL counts as a wiki link only if its normalized form parses as a URI
        // whose host equals the single fixed host, ignoring case. Spaces become %20 before
        // parsing, and any parse exception yields false.
        val isWikiUrl = processedUrl.startsWith("/wiki/") || processedUrl.startsWith("/index.php") ||
                WikiLinkParser.normalizeUrl(processedUrl).let { absoluteUrl ->
                    kotlin.runCatching {
                        val uri = URI(absoluteUrl.replace(" ", "%20"))
                        val cleanHost = uri.host
                        cleanHost != null && cleanHost.equals("isaac.huijiwiki.com", ignoreCase = true)
                    }.getOrDefault(false)
                }

        if (!isWikiUrl) {
            val lowerUrl = trimmedUrl.lowercase()
            return if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                if (isNetworkAvailable) {
                    OfflineResult(trimmedUrl)
                } else {
                    ErrorResult("当前处于离线状态，外部链接无法打开")
                }
            } else {
                ErrorResult("暂不支持打开此类链接")
            }
        }

        val absoluteUrl = WikiLinkParser.normalizeUrl(trimmedUrl)
        val title = WikiLinkParser.extractTitle(absoluteUrl)
        val sectionName = WikiLinkParser.extractSection(absoluteUrl)

        // 无论是否联网，优先查表判断是否离线收藏了该页面或章节
        val savedPage: SavedWikiPage? = pageRepository.findSavedPage(title, sectionName)
        // A saved copy is returned even when the network is available.
        if (savedPage != null) {
            return PageResult(savedPage)
        }

        // 未收藏的情况下，联网时按词条名在线打开，否则提示尚未离线收藏
        return if (isNetworkAvailable) {
            // Online wiki links return only the extracted title, whereas external links return the
            // full trimmed URL.
            OfflineResult(title)
        } else {
            ErrorResult("该词条尚未收藏离线")
        }
    }
}
