/*
 * Builds the main screen once at creation: it inflates the layout, looks up the navigation host's
 * controller, and ties that controller to both the action bar and the drawer menu. The same
 * controller and appBarConfiguration also serve the Up button.
 */
package app.galrivio.player;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

/**
 * The app's start: the action bar, the navigation host with the playlists screen first, and the
 * drawer that reaches the other screens.
 */
public class MainActivity extends AppCompatActivity {
    public AppBarConfiguration appBarConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // These five destinations are top level, so the action bar shows the drawer toggle on them
        // instead of an Up arrow, and the drawer layout is what that toggle opens.
        appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_home, R.id.nav_favorite, R.id.nav_all,
                R.id.nav_gallery, R.id.nav_slideshow).setOpenableLayout((DrawerLayout) findViewById(R.id.drawer_layout)).build();
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        // Drawer items navigate by matching their menu ids to destination ids.
        NavigationUI.setupWithNavController((NavigationView) findViewById(R.id.nav_view), navController);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Falls back to the default Up handling when the controller has nowhere to go back to.
        return NavigationUI.navigateUp(Navigation.findNavController(this, R.id.nav_host_fragment), appBarConfiguration)
                || super.onSupportNavigateUp();
    }
}
