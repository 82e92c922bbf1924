/*
 * Dispatches one two-argument function object on a byte selector fixed at construction, so a
 * single class serves many small callbacks. Most selectors take a Composer and an Integer flag
 * word, run shouldExecute on the flag's low bits, and then either emit one icon or text call or
 * tell the composer to skip to its group end, returning Unit.INSTANCE either way. A few selectors
 * work on coroutine contexts instead: joining element descriptions, adding an element, or passing
 * a boolean through. Four icon selectors build a vector image on first use and store it in a
 * static field that later calls read back. Selectors with no case of their own, including the one
 * the int constructor sets, run the default body.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * 以 kind 区分的一组双参数 lambda：多数为 Compose 的图标、文字内容，
 * 少数为协程上下文的合并与拼接。
 */
public final class ScreenLambda implements Function2 {
    /** 选择要执行的分支；未列出的取值走默认分支。 */
    public final byte kind;

    // 参数不参与，固定使用默认分支
    public ScreenLambda(int ignored) { kind = 29; }

    /**
     * Both arguments are cast to the types the selector expects, so arguments of the wrong kind
     * throw ClassCastException before any work, and a null Integer flag fails on unboxing. The
     * selector comes from a final field, so one instance takes the same branch on every call.
     */
    @Override
    public final Object invoke(Object a, Object b) {
        // Cases 1 to 23 share one shape: cast a to Composer, test the flag, draw or skip, return
        // Unit. Cases 0 and 24 to 28 instead return values computed from their arguments.
        switch (kind) {
            // 拼接上下文元素的描述文字
            case 0:
                String acc = (String) a;
                CoroutineContext.Element element = (CoroutineContext.Element) b;
                // An empty accumulator yields only the element's text, so no leading separator
                // appears. Starting from "" and feeding elements A then B gives "A" and then "A,
                // B". A null accumulator throws on length().
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            // 清空图标，带主题颜色与 16dp 尺寸
            case 1:
                // (composer, changed)
                Composer composer = (Composer) a;
                // shouldExecute receives bit 0 of the flag word and whether its two low bits
                // differ from binary 10. A flag of 2 gives (0, false) and a flag of 3 gives (1,
                // true). When it returns false, nothing is emitted and skipToGroupEnd is called
                // instead. Cases 1 to 23 all repeat this same test.
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    ImageVector clearIcon = FlowUtils.getClearIcon();
                    // The tint is looked up through composer.consume on each execution rather than
                    // fixed, so the icon uses whatever backgroundColor the current SheetTheme
                    // holds.
                    long bg = ((SheetTheme) composer.consume(ThemeTokens.localSheetTheme)).backgroundColor;
                    // Unlike the other icon cases, this one passes a size modifier and that colour
                    // explicitly, with its own pair of trailing int arguments.
                    IconComposable.Icon(clearIcon, "清空", androidx.compose.foundation.layout.c.h(Modifiers.Companion, 16.0f), bg, composer, 432, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                // Composable branches always return Unit.INSTANCE, whichever path ran.
                return Unit.INSTANCE;
            case 2:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Same guard as above. The icon gets no content description, a null modifier
                    // and a zero colour argument, as most icon cases here do.
                    IconComposable.Icon(StringResources.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // The string is the only non-default argument; the remaining arguments are
                    // zeros, nulls and false, and the trailing int constants are the same in every
                    // Text call in this switch.
                    TextComposable.Text("图鉴速查", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 收藏星标
            case 4:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    IconComposable.Icon(ComposeSetter.getStar(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // "收藏"标签
            case 5:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    TextComposable.Text("收藏", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Draws the same icon that case 13 draws, but without a content description.
                    IconComposable.Icon(NodeUtils.getIcon(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    TextComposable.Text("灰机维基", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Filled.Bookmarks 图标，首次使用时构建并缓存
            case 8:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // The vector is cached in the static SpacerComposable.filledBookmarks. A null
                    // there means it has not been built yet; once the field is set, later
                    // executions skip straight to drawing.
                    ImageVector bookmarks = SpacerComposable.filledBookmarks;
                    if (bookmarks == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Bookmarks", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = DefaultsHolder.DefaultBlendMode;
                        BorderBrush box = new BorderBrush(ElevationValue.fillColor);
                        PathBuilder pathBuilder = new PathBuilder((byte) 18);
                        // Two closed subpaths. The first, starting at (19, 18), traces a strip
                        // along the top and right edges behind the front shape. The second, from
                        // (15, 5), traces the front bookmark, whose bottom runs in two 7-unit
                        // diagonals up to a notch at (10, 20).
                        pathBuilder.moveTo(19.0f, 18.0f);
                        pathBuilder.lineToRelative(2.0f, 1.0f);
                        pathBuilder.verticalLineTo(3.0f);
                        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.horizontalLineTo(8.99f);
                        pathBuilder.curveTo(7.89f, 1.0f, 7.0f, 1.9f, 7.0f, 3.0f);
                        pathBuilder.horizontalLineToRelative(10.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f);
                        pathBuilder.verticalLineToRelative(13.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(15.0f, 5.0f);
                        pathBuilder.horizontalLineTo(5.0f);
                        pathBuilder.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                        pathBuilder.verticalLineToRelative(16.0f);
                        pathBuilder.lineToRelative(7.0f, -3.0f);
                        pathBuilder.lineToRelative(7.0f, 3.0f);
                        pathBuilder.verticalLineTo(7.0f);
                        pathBuilder.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                        pathBuilder.close();
                        // Both subpaths go into one path filled with the BorderBrush built from
                        // ElevationValue.fillColor. build() then produces the image that is
                        // written back to the static field before it is drawn.
                        ImageVectorBuilder.addPath(builder, (ArrayList) pathBuilder.nodes, box);
                        bookmarks = builder.build();
                        SpacerComposable.filledBookmarks = bookmarks;
                    }
                    IconComposable.Icon(bookmarks, null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    TextComposable.Text("离线书架", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 10:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Calls the same StateHolder.content as the default branch, but here behind
                    // the skip guard and with a fixed first argument.
                    StateHolder.content(0, composer);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 11:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Delegates the whole content to ScreenHelper.render with false and its own
                    // int argument, after the same skip guard.
                    ScreenHelper.render(false, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 返回图标
            case 12:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Shares its icon with case 19; only the content description differs.
                    IconComposable.Icon(FlowUtils.getBackIcon(), "返回", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 在线查看原页图标
            case 13:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    IconComposable.Icon(NodeUtils.getIcon(), "在线查看原页", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 搜索框占位提示
            case 14:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    TextComposable.Text("搜索离线书架中已收藏的灰机词条…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 搜索图标
            case 15:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Same search icon as case 23, drawn here without a content description.
                    IconComposable.Icon(NodeUtils.getSearch(), null, null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 清空图标
            case 16:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Same clear icon as case 1, but with the default size, colour and trailing
                    // arguments used by the other icons.
                    IconComposable.Icon(FlowUtils.getClearIcon(), "清空", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 联网更新归档按钮图标
            case 17:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Shares LayoutUtils.getRefreshIcon with case 21; only the descriptions
                    // differ.
                    IconComposable.Icon(LayoutUtils.getRefreshIcon(), "联网更新归档", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Filled.DeleteOutline 删除图标，首次使用时构建并缓存
            case 18:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Cached in StateHolder.deleteOutline with the same check-for-null, build,
                    // then store pattern as the bookmarks icon.
                    ImageVector deleteOutline = StateHolder.deleteOutline;
                    if (deleteOutline == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.DeleteOutline", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = DefaultsHolder.DefaultBlendMode;
                        BorderBrush box = new BorderBrush(ElevationValue.fillColor);
                        PathBuilder pathBuilder = new PathBuilder((byte) 18);
                        // Three closed subpaths. The first is the can body, running from the rim
                        // at y = 7 down to y = 21 with rounded bottom corners. The second is an
                        // inner rectangle from (8, 9) to (16, 19). The third is the lid from y = 3
                        // to y = 6, with a raised handle between x = 9.5 and 14.5.
                        pathBuilder.moveTo(6.0f, 19.0f);
                        pathBuilder.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(8.0f);
                        pathBuilder.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                        pathBuilder.lineTo(18.0f, 7.0f);
                        pathBuilder.lineTo(6.0f, 7.0f);
                        pathBuilder.verticalLineToRelative(12.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(8.0f, 9.0f);
                        pathBuilder.horizontalLineToRelative(8.0f);
                        pathBuilder.verticalLineToRelative(10.0f);
                        pathBuilder.lineTo(8.0f, 19.0f);
                        pathBuilder.lineTo(8.0f, 9.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(15.5f, 4.0f);
                        pathBuilder.lineToRelative(-1.0f, -1.0f);
                        pathBuilder.horizontalLineToRelative(-5.0f);
                        pathBuilder.lineToRelative(-1.0f, 1.0f);
                        pathBuilder.lineTo(5.0f, 4.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(14.0f);
                        pathBuilder.lineTo(19.0f, 4.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(builder, (ArrayList) pathBuilder.nodes, box);
                        deleteOutline = builder.build();
                        StateHolder.deleteOutline = deleteOutline;
                    }
                    IconComposable.Icon(deleteOutline, "删除", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 后退图标
            case 19:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    IconComposable.Icon(FlowUtils.getBackIcon(), "后退", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // AutoMirrored.Filled.ArrowForward 前进图标，首次使用时构建并缓存
            case 20:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Cached in AnimationSpec.arrowForward. This builder is the only one in the
                    // switch given true as its eighth argument; the others pass false.
                    ImageVector arrowForward = AnimationSpec.arrowForward;
                    if (arrowForward == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("AutoMirrored.Filled.ArrowForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                        int i = DefaultsHolder.DefaultBlendMode;
                        BorderBrush box = new BorderBrush(ElevationValue.fillColor);
                        PathBuilder pathBuilder = new PathBuilder((byte) 18);
                        // A single closed outline. The shaft runs from x = 4 to 16.17 between y =
                        // 11 and 13, and the arrowhead tip sits at (20, 12), with its back corners
                        // at (12, 4) and (12, 20).
                        pathBuilder.moveTo(12.0f, 4.0f);
                        pathBuilder.lineToRelative(-1.41f, 1.41f);
                        pathBuilder.lineTo(16.17f, 11.0f);
                        pathBuilder.horizontalLineTo(4.0f);
                        pathBuilder.verticalLineToRelative(2.0f);
                        pathBuilder.horizontalLineToRelative(12.17f);
                        pathBuilder.lineToRelative(-5.58f, 5.59f);
                        pathBuilder.lineTo(12.0f, 20.0f);
                        pathBuilder.lineToRelative(8.0f, -8.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(builder, (ArrayList) pathBuilder.nodes, box);
                        arrowForward = builder.build();
                        AnimationSpec.arrowForward = arrowForward;
                    }
                    IconComposable.Icon(arrowForward, "前进", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // 刷新图标
            case 21:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    IconComposable.Icon(LayoutUtils.getRefreshIcon(), "刷新", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            // Filled.Home 维基首页图标，首次使用时构建并缓存
            case 22:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    // Cached in AnimationSpec.home, a separate field of the same holder class as
                    // the forward arrow.
                    ImageVector home = AnimationSpec.home;
                    if (home == null) {
                        ImageVectorBuilder builder = new ImageVectorBuilder("Filled.Home", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int i = DefaultsHolder.DefaultBlendMode;
                        BorderBrush box = new BorderBrush(ElevationValue.fillColor);
                        PathBuilder pathBuilder = new PathBuilder((byte) 18);
                        // One outline traced from (10, 20). The door opening spans x = 10 to 14 up
                        // to y = 14, the walls stand at x = 5 and 19 down to y = 20, the eaves
                        // reach x = 2 and 22 at y = 12, and the roof peak is at (12, 3).
                        pathBuilder.moveTo(10.0f, 20.0f);
                        pathBuilder.verticalLineToRelative(-6.0f);
                        pathBuilder.horizontalLineToRelative(4.0f);
                        pathBuilder.verticalLineToRelative(6.0f);
                        pathBuilder.horizontalLineToRelative(5.0f);
                        pathBuilder.verticalLineToRelative(-8.0f);
                        pathBuilder.horizontalLineToRelative(3.0f);
                        pathBuilder.lineTo(12.0f, 3.0f);
                        pathBuilder.lineTo(2.0f, 12.0f);
                        pathBuilder.horizontalLineToRelative(3.0f);
                        pathBuilder.verticalLineToRelative(8.0f);
                        pathBuilder.close();
                        ImageVectorBuilder.addPath(builder, (ArrayList) pathBuilder.nodes, box);
                        home = builder.build();
                        AnimationSpec.home = home;
                    }
                    IconComposable.Icon(home, "维基首页", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            // 站内搜此词图标
            case 23:
                composer = (Composer) a;
                if (composer.shouldExecute(((Integer) b) & 1, (((Integer) b) & 3) != 2)) {
                    IconComposable.Icon(NodeUtils.getSearch(), "站内搜此词", null, 0L, composer, 48, 12);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;

            // 把元素并入上下文，拦截器元素始终放在最外层
            case 24:
                CoroutineContext lCtx = (CoroutineContext) a;
                CoroutineContext.Element outEl = (CoroutineContext.Element) b;
                CoroutineContext resultCtx = outEl;
                // Removing the element's own key first means an existing element with that key is
                // replaced, not duplicated. If nothing else remains, the element alone is
                // returned, which is why resultCtx starts as outEl.
                CoroutineContext minusKey = lCtx.minusKey(outEl.getKey());

                if (minusKey != EmptyCoroutineContext.INSTANCE) {
                    ContinuationInterceptor.Key outElKey = ContinuationInterceptor.Key;
                    // The lookup uses the key stored in ContinuationInterceptor.Key and casts the
                    // hit to ContinuationInterceptor. If nothing is found, the plain combination below
                    // is used.
                    ContinuationInterceptor interceptor = minusKey.get(outElKey);
                    // If outEl is itself an interceptor, its key removal already dropped any old
                    // interceptor, so this lookup finds none and the plain combination puts outEl
                    // last anyway.
                    if (interceptor == null) {
                        resultCtx = new CombinedContext(minusKey, outEl);
                    } else {
                        // With the interceptor taken out, whatever remains is combined with outEl,
                        // and the interceptor is wrapped around the result last. Example: lCtx
                        // holding J and interceptor I, with outEl N, gives ((J, N), I). If lCtx
                        // held only I, the remainder is empty and the result is (N, I).
                        CoroutineContext minusKeyFinal = minusKey.minusKey(outElKey);
                        if (minusKeyFinal == EmptyCoroutineContext.INSTANCE) {
                            resultCtx = new CombinedContext(resultCtx, interceptor);
                        } else {
                            resultCtx = new CombinedContext(new CombinedContext(minusKeyFinal, outEl), interceptor);
                        }
                    }
                }
                return resultCtx;

            case 25:
                CoroutineContext dCtx = (CoroutineContext) a;
                CoroutineContext.Element dElem = (CoroutineContext.Element) b;
                // Delegates to CoroutineContext.plus on the cast arguments, so the merge rules are
                // those of plus itself.
                return dCtx.plus(dElem);

            case 26:
                // Performs the same plus call as case 25, inline without locals.
                return ((CoroutineContext) a).plus((CoroutineContext.Element) b);

            // 原样返回累计的布尔值
            case 27:
                boolean hasMatch = (Boolean) a;
                CoroutineContext.Element elementFinal = (CoroutineContext.Element) b;
                // The result depends only on a. b is still cast, so a non-element b throws
                // ClassCastException, and a null a throws on unboxing.
                return hasMatch;

            case 28:
                // Passes both arguments unchanged to ComposeUtils.compose and returns its result
                // as is.
                return ComposeUtils.compose(a, b);

            default:
                Composer cs = (Composer) a;
                // Unlike cases 1 to 23, this branch has no shouldExecute test and no
                // skipToGroupEnd, so content is emitted on every call. b must still be an Integer,
                // though its value does not change what is drawn.
                int changedAgain = ((Integer) b).intValue();
                // The first argument to StateHolder.content is computed from Coroutines.indexOf(1)
                // on each call, whereas case 10 passes 0.
                int offset = Coroutines.indexOf(1);
                StateHolder.content(offset, cs);
                return Unit.INSTANCE;
        }
    }

    /**
     * Stores the selector as given. Because it is a byte, negative values and any value above 28
     * have no case of their own and run the default body, just like the 29 set by the int
     * constructor.
     */
    public ScreenLambda(byte kind) { this.kind = kind; }
}
