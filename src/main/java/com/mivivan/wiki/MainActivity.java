/*
 * Sets up the activity's screen. After the base onCreate it applies edge-to-edge system bar
 * styling through an implementation picked by API level, then installs the Compose content. If the
 * content frame already holds an AbstractComposeView, that view is reused. Otherwise a new one is
 * created, the decor view is tagged with this activity as owner wherever no owner is set yet, and
 * the new view becomes the content view.
 */
package com.mivivan.wiki;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import unnamed.NodeUtils;
import unnamed.SpacerComposable;
import unnamed.OutlineResult;
import unnamed.TextCardDefaults;
import unnamed.StringResources;
import unnamed.ViewModelStoreOwners;
import unnamed.SystemBarStyle;
import unnamed.EdgeToEdgeApi21;
import unnamed.ComposableLambda;
import unnamed.AbstractComposeView;
import unnamed.ComposeActivity;
import unnamed.EdgeToEdgeApi26;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.NightModeCheck;

public final class MainActivity extends ComposeActivity {
    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NightModeCheck nightModeCheck = NightModeCheck.w;
        SystemBarStyle systemBarStyleInstance = new SystemBarStyle(0, 0, nightModeCheck);
        SystemBarStyle systemBarStyleInstance2 = new SystemBarStyle(-419430401, -2145707237, nightModeCheck);
        final View decorView = getWindow().getDecorView();
        // These getClass() calls only force a NullPointerException when the value is null; their
        // result is discarded.
        decorView.getClass();
        // Both flags come from the same night mode check on the decor view's resources and are
        // passed to apply after the two bar styles.
        boolean booleanValue = ((Boolean) nightModeCheck.isNightMode(decorView.getResources())).booleanValue();
        decorView.getClass();
        boolean booleanValue2 = ((Boolean) nightModeCheck.isNightMode(decorView.getResources())).booleanValue();
        // Picks the newest implementation the device supports: API 29 fails the >= 30 test and
        // gets EdgeToEdgeApi29, while anything below 26 gets EdgeToEdgeApi21.
        final SpacerComposable edgeToEdgeApi21 = Build.VERSION.SDK_INT >= 30 ? new EdgeToEdgeApi30() : Build.VERSION.SDK_INT >= 29 ? new EdgeToEdgeApi29() : Build.VERSION.SDK_INT >= 28 ? new EdgeToEdgeApi28() : Build.VERSION.SDK_INT >= 26 ? new EdgeToEdgeApi26() : new EdgeToEdgeApi21();
        Window window = getWindow();
        window.getClass();
        edgeToEdgeApi21.apply(systemBarStyleInstance, systemBarStyleInstance2, window, decorView, booleanValue, booleanValue2);
        Window window2 = getWindow();
        window2.getClass();
        // configureWindow runs after apply, on the same implementation instance.
        edgeToEdgeApi21.configureWindow(window2);
        final ComposableLambda content = TextCardDefaults.content;
        final ViewGroup.LayoutParams layoutParams = StringResources.a;
        final ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        final View childAt = viewGroup.getChildAt(0);
        final AbstractComposeView abstractComposeView = childAt instanceof AbstractComposeView ? (AbstractComposeView) childAt : null;
        // Reusing an existing AbstractComposeView replaces its content instead of adding a second
        // view to the frame.
        if (abstractComposeView != null) {
            abstractComposeView.setParentCompositionContext(null);
            abstractComposeView.setContent(content);
        } else {
            final AbstractComposeView abstractComposeView2 = new AbstractComposeView(this);
            abstractComposeView2.setParentCompositionContext(null);
            abstractComposeView2.setContent(content);
            View decorView2 = getWindow().getDecorView();
            // Each owner tag is written only when the lookup finds none, so owners set elsewhere
            // are kept. All three tags are in place before setContentView attaches the new view.
            if (NodeUtils.o(decorView2) == null) {
                decorView2.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewModelStoreOwners.r(decorView2) == null) {
                decorView2.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (OutlineResult.y(decorView2) == null) {
                decorView2.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            setContentView(abstractComposeView2, layoutParams);
        }
    }
}
