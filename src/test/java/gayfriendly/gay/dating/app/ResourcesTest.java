/*
 * Checks under Robolectric that the launcher layout activity_app inflates with AppTheme. Its root
 * must be a DrawerLayout that holds the bottom navigation, the navigation drawer and the Compose
 * host under their ids. It also checks that a string resource resolves with format arguments.
 */
package gayfriendly.gay.dating.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void launcherLayoutInflatesWithAppThemeAndStringsResolve() {
        Application app = RuntimeEnvironment.getApplication();
        // Material views such as BottomNavigationView need a Material theme to inflate, so the
        // application context is first wrapped in AppTheme.
        ContextThemeWrapper themed = new ContextThemeWrapper(app, R.style.AppTheme);
        // A null parent inflates the root on its own without attaching it to any view.
        View root = LayoutInflater.from(themed).inflate(R.layout.activity_app, null);
        assertTrue(root instanceof DrawerLayout);
        assertTrue(root.findViewById(R.id.bottom_navigation_view) instanceof BottomNavigationView);
        assertTrue(root.findViewById(R.id.navigation_view) instanceof NavigationView);
        assertTrue(root.findViewById(R.id.compose_view) instanceof ComposeView);
        // module R classes share the app's ids
        assertEquals(R.string.app_name, belrevia.core.utils.R.string.app_name);
        // The format string joins its two arguments with a space and puts round brackets around
        // the second.
        assertEquals("a (b)",
                app.getString(R.string.join_str_space_str_round_brackets, "a", "b"));
    }
}
