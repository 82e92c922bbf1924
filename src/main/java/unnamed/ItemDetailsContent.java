/*
 * Builds an item detail card as a composable body. An outer column holds a tinted header, a
 * bordered card with an optional pickup quote, and a series of labelled rows. The header places
 * the item's Chinese name, an optional English name and the caller's content lambda side by side.
 * The rows show ID and category, then quality and version, charge text, unlock text and a flow of
 * related items, each optional row preceded by a divider tinted with the primary color. Every
 * layout node goes through the same start, create-or-reuse and set-properties sequence, and every
 * conditional branch sits in its own replace group.
 */
package unnamed;

import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.LayoutWeightElement;

import com.mivivan.wiki.data.model.IsaacItem;
import com.mivivan.wiki.data.model.ItemType;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ItemDetailsContent implements Function3 {
   /**
    * These are captured by the constructor and read on each invocation. primaryColor tints the
    * card border and every divider, relatedItems decides whether the last row exists, and content
    * is rendered in the header after the title column.
    */
   public final long $primaryColor;
   public final IsaacItem $item;
   public final List $relatedItems;
   public final Function0 $content;

   public ItemDetailsContent(long primaryColor, IsaacItem item, List relatedItems, Function0 content) {
      this.$primaryColor = primaryColor;
      this.$item = item;
      this.$relatedItems = relatedItems;
      this.$content = content;
   }

   @Override
   public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
      ComposeScope scope = (ComposeScope)scopeArg;
      Composer composer = (Composer)composerArg;
      int changed = (Integer)changedArg;
      scope.getClass();
      // The change flags come from the caller through the third argument. When shouldExecute
      // declines, the else branch calls skipCurrentGroup so the previously composed output stays
      // in place.
      if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
         FillElement fillWidth = androidx.compose.foundation.layout.c.a;
         VerticalAlignment top = StateEqualityPolicy.Top;
         // The outer column's measure policy, key, scope and modifier are gathered before
         // startNode, because the setters below apply them to the node that call opens.
         MeasurePolicy outerPolicy = ColumnBlocks.createColumnBlock(top, composer, 0);
         int outerKey = composer.compoundHashKey;
         ComposeLayoutInfo outerScope = composer.getCompositionScope();
         Modifier outerModifier = ComposeUtils.applyModifier(composer, fillWidth);
         ComposeSingletons singletons = ComposeSingletons.instance;
         singletons.getClass();
         Function0 createNode = ComposeNodes.CreateNode;
         // Only a new composition creates the node; on recomposition the existing node is reused
         // and the setters below update it.
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(createNode);
         } else {
            composer.skipToGroupEnd();
         }

         Function2 setMeasurePolicy = ComposeNodes.SetMeasurePolicy;
         ComposeSetter.set(composer, setMeasurePolicy, outerPolicy);
         Function2 setLayoutInfo = ComposeNodes.SetLayoutInfo;
         ComposeSetter.set(composer, setLayoutInfo, outerScope);
         Function2 setCompoundKey = ComposeNodes.SetCompoundKey;
         // The compound key is rewritten only when inserting or when the stored key differs, so an
         // unchanged node is left alone.
         if (composer.inserting || !ComposeUtils.isSameKey(composer.currentGroup(), outerKey)) {
            ComposeGroups.reconcileKey(outerKey, composer, outerKey, setCompoundKey);
         }

         Function2 setModifier = ComposeNodes.SetModifier;
         ComposeSetter.set(composer, setModifier, outerModifier);
         // The header background is the theme header color at 55% alpha, combined with the header
         // shape and the values 14 and 10 into one modifier.
         long headerColor = RememberState.currentTheme(composer).headerBackground;
         headerColor = ColorUtils.withAlpha(0.55F, headerColor);
         Modifier headerModifier = androidx.compose.foundation.layout.b.e(androidx.compose.foundation.a.a(fillWidth, headerColor, TextCardDefaults.headerShape), 14.0F, 10.0F);
         HorizontalAlignment centerHorizontal = StateEqualityPolicy.CenterHorizontal;
         RowArrangement arrangement = TextCardDefaults.contentAlignmentKey;
         MeasurePolicy headerPolicy = RowColumnPolicy.createPolicy(arrangement, centerHorizontal, composer, 48);
         int headerKey = composer.compoundHashKey;
         ComposeLayoutInfo headerScope = composer.getCompositionScope();
         Modifier headerNodeModifier = ComposeUtils.applyModifier(composer, headerModifier);
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(createNode);
         } else {
            composer.skipToGroupEnd();
         }

         ComposeSetter.set(composer, setMeasurePolicy, headerPolicy);
         ComposeSetter.set(composer, setLayoutInfo, headerScope);
         if (composer.inserting || !ComposeUtils.isSameKey(composer.currentGroup(), headerKey)) {
            ComposeGroups.reconcileKey(headerKey, composer, headerKey, setCompoundKey);
         }

         ComposeSetter.set(composer, setModifier, headerNodeModifier);
         if (!(1.0F > 0.0)) {
            PreconditionUtils.require("invalid weight; must be greater than zero");
         }

         // The title column gets weight 1, so in the header it takes the space its unweighted
         // siblings leave; the content lambda is placed after it.
         LayoutWeightElement titleWeight = new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F);
         MeasurePolicy titlePolicy = ColumnBlocks.createColumnBlock(top, composer, 0);
         int titleKey = composer.compoundHashKey;
         ComposeLayoutInfo titleScope = composer.getCompositionScope();
         Modifier titleModifier = ComposeUtils.applyModifier(composer, titleWeight);
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(createNode);
         } else {
            composer.skipToGroupEnd();
         }

         ComposeSetter.set(composer, setMeasurePolicy, titlePolicy);
         ComposeSetter.set(composer, setLayoutInfo, titleScope);
         if (composer.inserting || !ComposeUtils.isSameKey(composer.currentGroup(), titleKey)) {
            ComposeGroups.reconcileKey(titleKey, composer, titleKey, setCompoundKey);
         }

         ComposeSetter.set(composer, setModifier, titleModifier);
         IsaacItem item = this.$item;
         // The Chinese name is always drawn with the title style, the title weight and the primary
         // text color. The English name under it is drawn only when non-empty, with the primary
         // text color at 80% alpha.
         String nameZh = item.getNameZh();
         IndicationFactory typographyKey = ThemeLocals.typography;
         TextStyleSpec titleStyle = ((ThemeColors)composer.consume(typographyKey)).titleStyle;
         TextFontWeight titleFontWeight = TextFontWeight.TITLE;
         TextComposable.drawText(nameZh, null, RememberState.currentTheme(composer).textPrimary, 0L, null, titleFontWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 196608, 0, 65498);
         if (StringUtils.isEmptyOrNull(item.getNameEn())) {
            // The empty and non-empty branches use different group keys so the composer can tell
            // which branch was composed last time.
            composer.startReplaceGroup(697695885);
         } else {
            composer.startReplaceGroup(711428017);
            String nameEn = item.getNameEn();
            TextStyleSpec subtitleStyle = ((ThemeColors)composer.consume(typographyKey)).subtitleStyle;
            TextComposable.drawText(nameEn, null, ColorUtils.withAlpha(0.8F, RememberState.currentTheme(composer).textPrimary), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 65530);
         }

         // Closes the English-name replace group, then the title column node opened above.
         composer.endReplaceGroup(false);
         composer.endReplaceGroup(true);
         ComposableLambda iconContent = ComposeFunction.rememberLambda(935574734, new ComposableLambdaArgs(item, (byte)2), composer);
         // The caller's content lambda is rendered after the title column with a remembered icon
         // lambda built from the item, and then the header node is closed.
         ComposeFunction.createChildren(this.$content, null, false, null, iconContent, composer, 196608, 30);
         composer.endReplaceGroup(true);
         Modifier bodyModifier = androidx.compose.foundation.layout.b.e(fillWidth, 14.0F, 12.0F);
         MeasurePolicy bodyPolicy = ColumnBlocks.createColumnBlock(StateEqualityPolicy.CenterVertical, composer, 48);
         int bodyKey = composer.compoundHashKey;
         ComposeLayoutInfo bodyScope = composer.getCompositionScope();
         Modifier bodyNodeModifier = ComposeUtils.applyModifier(composer, bodyModifier);
         composer.startNode();
         if (composer.inserting) {
            composer.createNode(createNode);
         } else {
            composer.skipToGroupEnd();
         }

         ComposeSetter.set(composer, setMeasurePolicy, bodyPolicy);
         ComposeSetter.set(composer, setLayoutInfo, bodyScope);
         if (composer.inserting || !ComposeUtils.isSameKey(composer.currentGroup(), bodyKey)) {
            ComposeGroups.reconcileKey(bodyKey, composer, bodyKey, setCompoundKey);
         }

         ComposeSetter.set(composer, setModifier, bodyNodeModifier);
         // The card has 12-unit rounded corners, the theme card color at 70% alpha and a 1-unit
         // border in the primary color at 60% alpha. Its contents come from a remembered lambda
         // over the item.
         Shape cardShape = CornerShapes.rounded(12.0F);
         long cardColor = ColorUtils.withAlpha(0.7F, RememberState.currentTheme(composer).cardContainer);
         long primaryColor = this.$primaryColor;
         BottomSheetHandle.draw(null, cardShape, cardColor, 0L, 0.0F, 0.0F, ModifierNodes.strokeOf(1.0F, ColorUtils.withAlpha(0.6F, primaryColor)), ComposeFunction.rememberLambda(1072649918, new ComposableLambdaArgs(item, (byte)3), composer), composer, 12582912, 57);
         // When a pickup quote is present, it is wrapped in curly quotation marks, placed 8 units
         // below the card and drawn in the secondary text color with the quote style.
         if (StringUtils.isEmptyOrNull(item.getPickupQuoteZh())) {
            composer.startReplaceGroup(-1825282839);
         } else {
            composer.startReplaceGroup(-1809745422);
            OutlineResult.spacer(composer, androidx.compose.foundation.layout.c.d(Modifiers.companion, 8.0F));
            String quote = "“" + item.getPickupQuoteZh() + "”";
            TextStyleSpec quoteStyle = ((ThemeColors)composer.consume(typographyKey)).quoteStyle;
            TextComposable.drawText(quote, null, RememberState.currentTheme(composer).textSecondary, 0L, new FontStyleValue(1), null, 0L, new TextAlignValue(3), 0L, 0, false, 0, 0, quoteStyle, composer, 0, 0, 65002);
         }

         composer.endReplaceGroup(false);
         // Closes the body column, so the divider and rows below are children of the outer column.
         composer.endReplaceGroup(true);
         SpacerComposable.drawDivider(null, 0.0F, ColorUtils.withAlpha(0.6F, primaryColor), composer, 0, 3);
         String wikiTitle = item.getWikiTitle();
         // The wiki title is prefixed to the ID only when it is one of C, T, K or P followed by
         // digits. A title C12 with game ID 5 gives "C12 (ID #5)"; any other title gives "ID #5".
         // A null wiki title throws NullPointerException at the getClass call.
         Pattern pattern = Pattern.compile("^[CTKP]\\d+$");
         pattern.getClass();
         wikiTitle.getClass();
         String idText;
         if (pattern.matcher(wikiTitle).matches()) {
            idText = item.getWikiTitle() + " (ID #" + item.getGameId() + ")";
         } else {
            idText = "ID #" + item.getGameId();
         }

         // An empty or null DLC source falls back to the version tag, upper-cased with Locale.ROOT
         // so the result does not depend on the device locale.
         String dlcSource = item.getDlcSource();
         if (StringUtils.isEmptyOrNull(dlcSource)) {
            dlcSource = item.getVersionTag().toUpperCase(Locale.ROOT);
            dlcSource.getClass();
         }

         // The first detail row always pairs the ID text with the item type's Chinese label.
         TextCardDefaults.DetailRowWithValue("编号", idText, "分类", item.getType().getLabelZh(), 0L, composer, 390, 16);
         int quality = item.getQuality();
         // The quality and version row is skipped only when the quality is outside 0 to 4 and
         // there is no version text. Either one alone is enough to show it.
         if ((quality < 0 || quality >= 5) && StringUtils.isEmptyOrNull(dlcSource)) {
            composer.startReplaceGroup(-2079404909);
         } else {
            composer.startReplaceGroup(-2062728955);
            SpacerComposable.drawDivider(null, 0.0F, ColorUtils.withAlpha(0.4F, primaryColor), composer, 0, 3);
            int qualityValue = item.getQuality();
            String qualityText;
            // Quality 0 shows a single hollow star. Qualities 1 to 4 show one filled star per
            // level followed by the number, so 3 gives "★★★ 3级". Any value outside 0 to 4 shows a
            // dash.
            if (qualityValue >= 0 && qualityValue < 5) {
               int stars = item.getQuality();
               if (stars >= 0 && stars < 5) {
                  String starText;
                  if (stars == 0) {
                     starText = "☆";
                  } else {
                     starText = StringUtils.repeatString("★", stars);
                  }

                  qualityText = starText + " " + stars + "级";
               } else {
                  qualityText = "";
               }
            } else {
               qualityText = "—";
            }

            int qualityLevel = item.getQuality();
            long qualityColor;
            // In range, each of qualities 1 to 4 maps to its own fixed color and 0 falls to the
            // default color. Out of range, the theme's secondary text color is used. Both branches
            // open and close a replace group so the group layout matches whichever branch runs.
            if (qualityLevel >= 0 && qualityLevel < 5) {
               composer.startReplaceGroup(764753577);
               composer.endReplaceGroup(false);
               switch(item.getQuality()) {
               case 1:
                  qualityColor = ComposeUtils.colorOf(4286695300L);
                  break;
               case 2:
                  qualityColor = ComposeUtils.colorOf(4284790262L);
                  break;
               case 3:
                  qualityColor = ComposeUtils.colorOf(4291728344L);
                  break;
               case 4:
                  qualityColor = ComposeUtils.colorOf(4294947584L);
                  break;
               default:
                  qualityColor = ComposeUtils.colorOf(4290624957L);
                  break;
               }
            } else {
               composer.startReplaceGroup(764755423);
               qualityColor = RememberState.currentTheme(composer).textSecondary;
               composer.endReplaceGroup(false);
            }

            TextCardDefaults.DetailRowWithValue("品质", qualityText, "版本", dlcSource, qualityColor, composer, 390, 0);
         }

         composer.endReplaceGroup(false);
         // Charge and unlock rows appear only for non-empty text, and each is preceded by a
         // divider at 40% alpha.
         if (StringUtils.isEmptyOrNull(item.getChargeText())) {
            composer.startReplaceGroup(-2079404909);
         } else {
            composer.startReplaceGroup(-2062201676);
            SpacerComposable.drawDivider(null, 0.0F, ColorUtils.withAlpha(0.4F, primaryColor), composer, 0, 3);
            TextCardDefaults.DetailRow("充能", item.getChargeText(), composer, 6);
         }

         composer.endReplaceGroup(false);
         if (StringUtils.isEmptyOrNull(item.getUnlockZh())) {
            composer.startReplaceGroup(-2079404909);
         } else {
            composer.startReplaceGroup(-2061998378);
            SpacerComposable.drawDivider(null, 0.0F, ColorUtils.withAlpha(0.4F, primaryColor), composer, 0, 3);
            TextCardDefaults.DetailRow("解锁", item.getUnlockZh(), composer, 6);
         }

         composer.endReplaceGroup(false);
         Collection relatedItems = this.$relatedItems;
         // The related-items row exists only when the list is non-empty; it places a caption
         // beside a weighted flow of the items.
         if (!relatedItems.isEmpty()) {
            composer.startReplaceGroup(-2061750285);
            SpacerComposable.drawDivider(null, 0.0F, ColorUtils.withAlpha(0.4F, primaryColor), composer, 0, 3);
            Modifier relatedModifier = androidx.compose.foundation.layout.b.e(fillWidth, 12.0F, 8.0F);
            MeasurePolicy relatedPolicy = RowColumnPolicy.createPolicy(arrangement, StateEqualityPolicy.RowTop, composer, 48);
            int relatedKey = composer.compoundHashKey;
            ComposeLayoutInfo relatedScope = composer.getCompositionScope();
            Modifier relatedNodeModifier = ComposeUtils.applyModifier(composer, relatedModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(createNode);
            } else {
               composer.skipToGroupEnd();
            }

            ComposeSetter.set(composer, setMeasurePolicy, relatedPolicy);
            ComposeSetter.set(composer, setLayoutInfo, relatedScope);
            if (composer.inserting || !ComposeUtils.isSameKey(composer.currentGroup(), relatedKey)) {
               ComposeGroups.reconcileKey(relatedKey, composer, relatedKey, setCompoundKey);
            }

            ComposeSetter.set(composer, setModifier, relatedNodeModifier);
            String label;
            // The caption depends only on whether the item type is PILL.
            if (item.getType() == ItemType.PILL) {
               label = "属性";
            } else {
               label = "道具池";
            }

            TextStyleSpec labelStyle = ((ThemeColors)composer.consume(typographyKey)).labelStyle;
            TextFontWeight labelWeight = TextFontWeight.LABEL;
            long labelColor = RememberState.currentTheme(composer).textSecondary;
            TextComposable.drawText(label, androidx.compose.foundation.layout.b.g(androidx.compose.foundation.layout.c.k(56.0F), 0.0F, 3.0F, 0.0F, 0.0F, 13), labelColor, 0L, null, labelWeight, 0L, null, 0L, 0, false, 0, 0, labelStyle, composer, 196656, 0, 65496);
            if (!(1.0F > 0.0)) {
               PreconditionUtils.require("invalid weight; must be greater than zero");
            }

            // The flow row takes weight 1, so it fills the width left beside the caption. It
            // spaces items 6 units apart in both directions and renders them through a remembered
            // lambda over the related list.
            ComposeUtils.flowRow(new LayoutWeightElement(1.0F > Float.MAX_VALUE ? Float.MAX_VALUE : 1.0F), new SpacedArrangement(6.0F), new SpacedArrangement(6.0F), null, 0, 0, ComposeFunction.rememberLambda(-136199694, new ComposableLambdaArgs2(relatedItems, (byte)1), composer), composer, 1573296);
            composer.endReplaceGroup(true);
         } else {
            composer.startReplaceGroup(-2079404909);
         }

         // Closes the related-items replace group, then the outer column node.
         composer.endReplaceGroup(false);
         composer.endReplaceGroup(true);
      } else {
         composer.skipCurrentGroup();
      }

      return Unit.INSTANCE;
   }
}
