/*
 * Shared helpers for the Robolectric tests. start() launches MainActivity on a new database,
 * idle() and until() move the paused main looper forward, seed() fills the tables with a known
 * playlist, and Server serves files over HTTP on the loopback address. The tests call start() or
 * reset AppDatabase.INSTANCE before seeding, so that a seed goes into the current test's database.
 */
package app.galrivio.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import app.channel.Channel;
import app.channel.ChannelDaoImpl;
import app.channel.Favorite;
import app.channel.Playlist;
import app.channel.PlaylistDaoImpl;
import app.galrivio.player.db.AppDatabase;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app as the launcher does, serves playlist files on this machine, and waits. */
public final class TestSupport {
    /** Drives the lifecycle of the activity that start() launched. */
    public static ActivityController<MainActivity> controller;

    private TestSupport() {
    }

    /**
     * Launches MainActivity. The database is new for each test: Robolectric gives each test new
     * files, while the instance is static. The platform starts the process lifecycle from the
     * manifest's provider before the first activity; Robolectric installs no providers, so this does,
     * once for the JVM, as the process lives on across tests.
     */
    public static MainActivity start() {
        // Dropping the instance makes getInstance open the database in this test's new files.
        AppDatabase.INSTANCE = null;
        // A state past INITIALIZED means an earlier test already started the process lifecycle,
        // and a second provider would dispatch it twice.
        if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState() == Lifecycle.State.INITIALIZED) {
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "app.galrivio.player.lifecycle-process");
        }
        // setup() runs the activity through create, start and resume, as a launch does.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Lets the first fragment and the posted work finish before the caller looks at the
        // screen.
        idle(200);
        return activity;
    }

    /** Runs the main looper for the given time of its clock. */
    public static void idle(long millis) {
        // Moves the paused looper's clock, running every task due within that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void until(BooleanSupplier condition) {
        // The loop makes about 1000 tries, moving the looper 10 ms each time.
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives background threads, such as the database, Glide and the
                // server, time to deliver work to the looper.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails the test instead of letting it hang.
        fail("condition not met in time");
    }

    /**
     * Stores playlist 1 "Mine" (from the given URL) with its favorite 1 "Best" and channels in the
     * groups News (2, "France 24" in Best), Sports (1), Movies (1) and none (1, "Loose"); then
     * playlist 2 "Small" with one channel in News.
     */
    public static void seed(android.content.Context context, String url) {
        // Run on a new database, so autoincrement gives the first playlist and the first favorite
        // id 1, as the fixed ids below expect.
        AppDatabase db = AppDatabase.getInstance(context);
        PlaylistDaoImpl playlists = (PlaylistDaoImpl) db.playlistDao();
        Playlist mine = new Playlist();
        mine.name = "Mine";
        mine.url = url;
        // Inserts through the insertion adapter directly, which returns the new row id.
        playlists.insertionAdapter.insertAndReturnId(mine);
        Favorite best = new Favorite();
        best.name = "Best";
        best.playlistId = 1;
        db.favoriteDao().insert(best);
        Channel france = channel(1, "France 24", "News");
        france.isFavorite = true;
        // Links the channel to Best, which the seed created as favorite 1.
        france.favoriteId = 1;
        ((ChannelDaoImpl) db.channelDao()).insertAll(Arrays.asList(france, channel(1, "BBC", "News"),
                channel(1, "Sport One", "Sports"), channel(1, "Film", "Movies"), channel(1, "Loose", null)));
        Playlist small = new Playlist();
        small.name = "Small";
        // Gets id 2, which the following channel uses as its playlistId.
        playlists.insertionAdapter.insertAndReturnId(small);
        ((ChannelDaoImpl) db.channelDao()).insertAll(Arrays.asList(channel(2, "Small News", "News")));
    }

    public static void seedFavorite(android.content.Context context, String name) {
        Favorite favorite = new Favorite();
        favorite.name = name;
        favorite.playlistId = 1;
        AppDatabase.getInstance(context).favoriteDao().insert(favorite);
    }

    /**
     * Builds an unsaved channel with one stream URL made from its name.
     */
    public static Channel channel(int playlistId, String name, String group) {
        Channel channel = new Channel();
        channel.playlistId = playlistId;
        channel.name = name;
        channel.groupTitle = group;
        channel.urls = new ArrayList<>(Arrays.asList("http://stream.example/" + name.replace(' ', '_')));
        return channel;
    }

    public static Fragment current(MainActivity activity) {
        // The navigation host's primary child fragment is the destination on screen.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's subtree adds no texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** An HTTP server on the loopback address; files are set by path and can change. */
    public static final class Server implements AutoCloseable {
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        /** Answers wait until this is counted down. */
        public volatile CountDownLatch hold = new CountDownLatch(0);
        private final HttpServer server;

        public Server() throws Exception {
            // Port 0 lets the system pick a free port; url() reads the port it chose.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                try {
                    // Every answer waits until hold reaches zero; the default latch starts at
                    // zero, so no answer waits until a test swaps in a latch of its own.
                    hold.await();
                } catch (InterruptedException e) {
                    // Interrupting a waiting answer turns into an IOException from the handler.
                    throw new java.io.IOException(e);
                }
                // A path that is unknown or holds no bytes gets 404 with no body; any other gets
                // 200 with its exact length.
                byte[] bytes = files.getOrDefault(exchange.getRequestURI().getPath(), new byte[0]);
                exchange.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            });
            server.start();
        }

        public void put(String path, String text) {
            files.put(path, text.getBytes(StandardCharsets.UTF_8));
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // Stops at once, without waiting for exchanges still open.
            server.stop(0);
        }
    }
}
