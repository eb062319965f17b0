/*
 * Lets a person drive the app by typed commands under Robolectric. run reads standard input line
 * by line, and command turns each line into taps, text, system changes or intents. settle then
 * drains the main looper and mirrors what the app did: started and finished activities onto the
 * controller stack, started and stopped services into the service map, and new toasts and top
 * changes onto standard output. The last controller on the stack is the top activity, and dialog,
 * screen and the view searches resolve against it. Input errors print their message with HELP, and
 * the loop goes on.
 */
package com.api.sarathi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.api.sarathi.activity.SplashActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The app to use by hand (README): the backend stand-in on Constant.DOMAIN's port (BackendTest), then the app
 * under Robolectric from SplashActivity, driven by the commands of HELP read from standard input; pictures go to
 * target/console. Not part of the test suite: main runs it, as mvn exec:exec@console does (surefire's forked JVM
 * keeps standard input for itself).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceGeocoder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console extends BackendTest {

    /**
     * Printed at start, for an unknown command and after any input error. The first word of each
     * entry is the key that command switches on.
     */
    private static final String HELP = "commands: show | type [<row N>] <id> <text> | click <id or text> | row <N> [<id>]"
            + " | back | wait [seconds] | grant | location <lat> <lon> | network on|off | pull | pick <file>..."
            + " | push <key>=<value>... | notification | start <ActivityName> | quit";

    /**
     * Activity controllers in start order; the last is the top. settle pushes and pops them, and
     * run stops once the list is empty.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Holds one controller per service class, keyed by class name. service creates it on the first
     * start, and settle destroys and drops it once it has stopped.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The latest toast already printed; settle compares by identity so each toast prints once.
     */
    private Object lastToast;
    /**
     * The top activity last announced, so "on X" prints only when the top changes.
     */
    private Activity lastTop;
    /**
     * Picture counter, raised before use, so the first show writes screen-1.png.
     */
    private int shots;

    /**
     * Runs the class through JUnitCore inside this JVM so standard input stays the terminal. The
     * exit code is 0 only when the run succeeded, and failure traces go to standard error.
     */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Console.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println(HELP);
        // setup takes SplashActivity through create, start and resume, and settle then follows
        // whatever it starts.
        stack.add(Robolectric.buildActivity(SplashActivity.class).setup());
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Stops at end of input, at "quit", or once settle has left the stack empty because the
        // app closed. Blank lines are skipped without settling.
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.trim());
            try {
                // words keeps at most three items so the last can hold spaces, while rest keeps
                // the whole remainder for click, pick and push. "type edit_title New trip" gives
                // words [type, edit_title, New trip] and rest [type, edit_title New trip].
                command(line.trim().split("\\s+", 3), line.trim().split("\\s+", 2));
                settle();
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                System.out.println(e.getMessage() + "\n" + HELP);
            } catch (Throwable e) {
                e.printStackTrace(System.out);
            }
        }
    }

    private void command(String[] words, String[] rest) throws Exception {
        switch (words[0]) {
            case "show" -> show();
            case "type" -> {
                // A first argument made only of digits is a row number, and the remainder splits
                // into N, id and text. "type 2 edit_qty 5" gives [2, edit_qty, 5].
                String[] inRow = words[1].matches("\\d+") ? rest[1].split("\\s+", 3) : null;
                View field = inRow != null ? row(Integer.parseInt(inRow[0]), inRow[1]) : target(byId(words[1]), words[1]);
                // Without a text, the field is set to an empty string, which clears it.
                String text = inRow != null ? inRow.length > 2 ? inRow[2] : "" : words.length > 2 ? words[2] : "";
                if (field instanceof DatePicker picker) {
                    String[] date = text.split("-");
                    // Text is read as day-month-year, and DatePicker months count from 0.
                    // "01-05-2024" calls updateDate(2024, 4, 1).
                    picker.updateDate(Integer.parseInt(date[2]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[0]));
                } else {
                    // Focus goes first, as a tap on the field would give it, before the text is
                    // set.
                    field.requestFocus();
                    ((TextView) field).setText(text);
                }
            }
            case "click" -> click(rest[1]);
            // Clicks the whole row, or the named view inside it; click(View) climbs to a clickable
            // parent if needed.
            case "row" -> click(row(Integer.parseInt(words[1]), words.length > 2 ? words[2] : null));
            case "back" -> {
                // A dialog shown over the top activity gets the down and up key pair that a
                // hardware back key sends. Otherwise the activity handles back itself.
                if (dialog() != null) {
                    Dialog dialog = dialog();
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                } else {
                    top().onBackPressed();
                }
            }
            case "wait" -> {
                // Runs four steps per second, five seconds by default. Each step moves the looper
                // clock 250 ms and sleeps 100 ms of real time so background work such as network
                // replies can arrive. "wait 2" is 8 steps: 2 s of looper time and about 0.8 s of
                // real time.
                for (int step = 0; step < 4 * (words.length > 1 ? Integer.parseInt(words[1]) : 5); step++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                    Thread.sleep(100);
                }
                // Then, for at most 15 real seconds, keeps idling while a shown view with id
                // progress remains.
                for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                        && shown(screen(), byId("progress")) != null; Thread.sleep(50)) {
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            case "grant" -> {
                // Grants every permission the manifest requests plus the battery-optimisation
                // exemption, then answers the top activity's last request. A new int array is all
                // zeros, which is PERMISSION_GRANTED for each permission.
                shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                        PackageManager.GET_PERMISSIONS).requestedPermissions);
                shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
                ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
                if (request != null) {
                    top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                            new int[request.requestedPermissions.length]);
                }
            }
            case "location" -> {
                ShadowLocationManager locations = shadowOf(app.getSystemService(LocationManager.class));
                // Both providers are switched on before the fix is sent. The fix carries 5 m
                // accuracy and the current wall and elapsed times, so it reads as fresh.
                locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
                locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(Double.parseDouble(words[1]));
                location.setLongitude(Double.parseDouble(words[2]));
                location.setAccuracy(5);
                location.setTime(System.currentTimeMillis());
                location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
                locations.simulateLocation(location);
            }
            case "network" -> {
                ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
                // "on" installs a connected Wi-Fi network as active. Any other word removes the
                // active network and notifies no callback.
                shadowOf(connectivity).setActiveNetworkInfo(words[1].equals("on") ? ShadowNetworkInfo.newInstance(
                        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
                if (words[1].equals("on")) {
                    // The callbacks are copied first, since a callback may register or unregister
                    // while the list is being walked.
                    new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())
                            .forEach(callback -> callback.onAvailable(ShadowNetwork.newInstance(1)));
                }
            }
            // Pulls the first shown SwipeRefreshLayout on the screen.
            case "pull" -> pull((SwipeRefreshLayout) find(screen(), view -> view instanceof SwipeRefreshLayout, "list to pull"));
            case "pick" -> pick(rest[1].split("\\s+"));
            case "push" -> {
                Bundle data = new Bundle();
                for (String pair : rest[1].split("\\s+")) {
                    // Each pair splits at its first '=': "a=b=c" stores key a with value b=c. A
                    // pair without '=' throws StringIndexOutOfBoundsException, which prints HELP.
                    data.putString(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                // Takes the first app service that handles MESSAGING_EVENT; if there is none,
                // IndexOutOfBoundsException is thrown. The service is started through service, and
                // the message goes straight to onMessageReceived.
                ResolveInfo handler = app.getPackageManager().queryIntentServices(
                        new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).get(0);
                Class<?> type = Class.forName(handler.serviceInfo.name);
                ((FirebaseMessagingService) service(type, new Intent().setClass(app, type)))
                        .onMessageReceived(new RemoteMessage(data));
            }
            // Fires the content intent of the notification with the latest when. settle then picks
            // up whatever activity it starts.
            case "notification" -> shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().stream()
                    .max(Comparator.comparingLong(notification -> notification.when))
                    .orElseThrow(() -> new IllegalArgumentException("no notification")).contentIntent.send();
            case "start" -> {
                // Names resolve under the package's activity subpackage: "start MainActivity"
                // means <package>.activity.MainActivity. NEW_TASK is needed to start from the
                // application context, and settle builds the started screen.
                Intent intent = new Intent().setClassName(app, app.getPackageName() + ".activity." + words[1]);
                if (app.getPackageManager().resolveActivity(intent, 0) == null) {
                    throw new IllegalArgumentException("no screen " + words[1]);
                }
                app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            default -> System.out.println(HELP);
        }
    }

    /** Runs the main looper and follows the app: the activities it starts and finishes, its services, toasts. */
    @SuppressWarnings("unchecked")
    private void settle() throws Exception {
        // Idles first so work posted by the command has run before the started intents are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            // An intent with no component names no app class, so it is reported and not built.
            if (intent.getComponent() == null) {
                System.out.println("(started outside the app: " + intent + ")");
                continue;
            }
            // CLEAR_TASK tears down the whole stack before the new screen opens. Otherwise the old
            // top is paused and stopped, as when it is covered.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                stack.forEach(controller -> controller.pause().stop().destroy());
                stack.clear();
            } else if (!stack.isEmpty()) {
                stack.get(stack.size() - 1).pause().stop();
            }
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            // Idling after each build lets the new activity's own starts join this same loop,
            // which runs until no intent is left.
            stack.add(Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup());
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Walks from the top down so indices stay valid while removing. A finishing top is paused
        // and stopped before destroy, and the one below is restarted and resumed. Lower entries
        // were already stopped and are only destroyed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                boolean wasTop = i == stack.size() - 1;
                (wasTop ? stack.remove(i).pause().stop() : stack.remove(i)).destroy();
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            // A start for a running service delivers a new start command to the same instance.
            service(Class.forName(intent.getComponent().getClassName()), intent);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            // A stopService intent destroys the matching controller; names never started are
            // ignored.
            ServiceController<? extends Service> stopped = services.remove(intent.getComponent().getClassName());
            if (stopped != null) stopped.destroy();
        }
        // The iterator lets entries be removed during the walk, for services that stopped
        // themselves.
        for (Iterator<ServiceController<? extends Service>> running = services.values().iterator(); running.hasNext(); ) {
            ServiceController<? extends Service> service = running.next();
            if (shadowOf(service.get()).isStoppedBySelf()) {
                running.remove();
                service.destroy();
            }
        }
        // Idles again so teardown and resume work have run before the toast and top checks.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
        } else if (top() != lastTop) {
            lastTop = top();
            System.out.println("on " + lastTop.getClass().getSimpleName());
        }
        // A frame is drawn after every command even when no picture is saved, so drawers and
        // scrollers move on.
        frame();
    }

    /** The running service of that type, given the start command; created first if it isn't running. */
    @SuppressWarnings("unchecked")
    private Service service(Class<?> type, Intent intent) {
        // computeIfAbsent builds and creates the service only once per class. Every call then
        // delivers the intent as a start command with flags 0 and start id 1.
        return services.computeIfAbsent(type.getName(), name -> Robolectric.buildService((Class<? extends Service>) type, intent)
                .create()).withIntent(intent).startCommand(0, 1).get();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** The shown dialog of the activity on top, or null. */
    private Dialog dialog() {
        // Only a showing latest dialog counts, and only if its context, unwrapped through
        // ContextWrappers, is the top activity. A dialog of a covered activity gives null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        Context owner = dialog != null && dialog.isShowing() ? dialog.getContext() : null;
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return owner == top() ? dialog : null;
    }

    private PopupWindow popupWindow() {
        // The app-wide latest popup window, or null once it is dismissed.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static PopupMenu popup() {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        return popup != null && shadowOf(popup).isShowing() ? popup : null;
    }

    /** What the driver sees on top: a shown dialog, or the activity's content. */
    private View screen() {
        // Returns the dialog's decor view or the activity's content view, the root every search
        // starts from.
        return dialog() != null ? dialog().getWindow().getDecorView() : top().findViewById(android.R.id.content);
    }

    /** Draws the screen, as a frame of the device would (which also moves drawers and scrollers on). */
    private Bitmap frame() {
        if (stack.isEmpty()) return null;
        View window = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        if (dialog() != null) {
            View front = screen();
            // 0x99000000 dims what lies behind at alpha 0x99, which is 153 of 255, about 60%. The
            // dialog is then centred: a 600 px wide dialog on a 720 px window is shifted 60 px.
            canvas.drawColor(0x99000000);
            canvas.translate((window.getWidth() - front.getWidth()) / 2f, (window.getHeight() - front.getHeight()) / 2f);
            front.draw(canvas);
        }
        if (popupWindow() != null) {
            View popup = popupWindow().getContentView().getRootView();
            WindowManager.LayoutParams at = (WindowManager.LayoutParams) popup.getLayoutParams();
            // Clearing the matrix drops the dialog's centring shift, so the popup lands at its own
            // window position x, y.
            canvas.setMatrix(null);
            canvas.translate(at.x, at.y);
            popup.draw(canvas);
        }
        return bitmap;
    }

    /** Lists the shown views (id, text, state) and writes the screen as a PNG. */
    private void show() throws Exception {
        System.out.println(top().getClass().getName() + (dialog() != null ? " + dialog" : ""));
        list(screen(), "  ");
        if (popupWindow() != null) {
            System.out.println("  popup:");
            list(popupWindow().getContentView(), "    ");
        }
        PopupMenu popup = popup();
        for (int i = 0; popup != null && i < popup.getMenu().size(); i++) {
            System.out.println("  menu item  \"" + popup.getMenu().getItem(i).getTitle() + "\"");
        }
        // Pictures go under the console.out property, target by default:
        // target/console/screen-1.png, screen-2.png and so on.
        File file = new File(System.getProperty("console.out", "target"), "console/screen-" + ++shots + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            frame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    /** Prints each shown view that has a text, or an id and is no mere layout; rows of lists by their number. */
    private void list(View view, String indent) {
        // A hidden view hides its whole subtree from the listing.
        if (!view.isShown()) return;
        String name = idName(view);
        String text = text(view);
        CharSequence hint = view instanceof TextView ? ((TextView) view).getHint() : null;
        // A view with text always prints. A view with only an id prints unless it is a plain
        // layout, so clickable groups and lists still show; children are listed either way.
        if (!text.isEmpty() || name != null && (!(view instanceof ViewGroup) || view.isClickable() || view instanceof RecyclerView)) {
            // Prints one line per view: the id name or -, the class, then text or hint, the
            // checked state of compound buttons, and (disabled).
            System.out.println(indent + (name != null ? name : "-") + "  " + view.getClass().getSimpleName()
                    + (!text.isEmpty() ? "  \"" + text + "\"" : hint != null ? "  hint \"" + hint + "\"" : "")
                    + (view instanceof CompoundButton ? ((CompoundButton) view).isChecked() ? "  checked" : "  unchecked" : "")
                    + (view.isEnabled() ? "" : "  (disabled)"));
        }
        if (!(view instanceof ViewGroup group)) return;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Each shown child of a list gets a "row N" header with its adapter position, the N
            // that the row and type commands take. Its views are indented further.
            if (group instanceof RecyclerView list && child.isShown()) {
                System.out.println(indent + "row " + list.getChildAdapterPosition(child) + ":");
            }
            list(child, group instanceof RecyclerView ? indent + "    " : indent);
        }
    }

    /** The name of a view's id in the app's resources (0x7f...), or null. */
    private static String idName(View view) {
        // Ids of the app's own resources have 0x7f as their top byte: 0x7f0a0123 >>> 24 is 0x7f.
        // Framework and other ids give null, list as - and cannot be matched by id.
        return view.getId() >>> 24 != 0x7f ? null
                : view.getResources().getResourceEntryName(view.getId());
    }

    private static Predicate<View> byId(String name) {
        return view -> name.equals(idName(view));
    }

    /** A view's text, or for other views its content description; "" when it has none. */
    private static String text(View view) {
        // Buttons and edit fields are TextViews, so their own text is used; other views fall back
        // to the content description.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        return text == null ? "" : text.toString();
    }

    private static View find(View root, Predicate<View> match, String what) {
        View view = shown(root, match);
        if (view != null) return view;
        // The IllegalArgumentException makes run print the message with HELP.
        throw new IllegalArgumentException("no shown view: " + what);
    }

    /** The first shown view under root (breadth first) that matches, or null. */
    private static View shown(View root, Predicate<View> match) {
        // A queue from the root makes the search breadth first, so the shallowest match wins.
        // Children are queued only after their parent passes isShown, so hidden subtrees are never
        // searched.
        List<View> views = new ArrayList<>(List.of(root));
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (!view.isShown()) continue;
            if (match.test(view)) return view;
            for (int i = 0; view instanceof ViewGroup group && i < group.getChildCount(); i++) {
                views.add(group.getChildAt(i));
            }
        }
        return null;
    }

    /** Row N of the first shown list (scrolled to), or the view of the given id in it. */
    private View row(int n, String id) throws Exception {
        RecyclerView list = (RecyclerView) find(screen(), view -> view instanceof RecyclerView, "list");
        // Scrolling and settling lays the row out and binds it. An out-of-range or unbound
        // position gives no holder and an error.
        list.scrollToPosition(n);
        settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(n);
        if (row == null) throw new IllegalArgumentException("no row " + n);
        return id == null ? row.itemView : find(row.itemView, byId(id), id);
    }

    /** Clicks the shown menu's item of that title, or the view of that id or text. */
    private void click(String what) {
        PopupMenu popup = popup();
        for (int i = 0; popup != null && i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            // Titles match ignoring case. The popup's listener is called directly and the menu is
            // dismissed, since a tap on the item does both.
            if (item.getTitle().toString().equalsIgnoreCase(what)) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                popup.dismiss();
                return;
            }
        }
        // Otherwise clicks the first shown view whose id name equals the word, or whose trimmed
        // text equals it ignoring case.
        click(target(byId(what).or(view -> text(view).trim().equalsIgnoreCase(what)), what));
    }

    /** The first shown view that matches in a shown popup window, else on the screen. */
    private View target(Predicate<View> match, String what) {
        // A shown popup window is searched first; when it has no match, the screen is searched
        // instead.
        View view = popupWindow() != null ? shown(popupWindow().getContentView(), match) : null;
        return view != null ? view : find(screen(), match, what);
    }

    /**
     * Drags the list down from its top as a finger would; a drag that starts the refresh calls the list's listener,
     * as the end of the spinner's animation does on a device (Robolectric draws no frames to end it).
     */
    private static void pull(SwipeRefreshLayout list) {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Eleven events share one down time: DOWN at step 0, MOVE for steps 1 to 9 and UP at step
        // 10. x stays at the centre, and y starts at 10 px and grows by height/20 per step, so a
        // 1000 px list gives y 10, 60, … 510.
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, 10 + step * list.getHeight() / 20f, 0));
        }
        // The listener is read from the private mListener field by reflection.
        if (list.isRefreshing()) {
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list, "mListener")).onRefresh();
        }
    }

    /**
     * Answers the latest outside screen that the app started for a result: the camera writes the first file to the
     * address that the app handed it; a picker hands back the files as content (all of them where it takes several).
     */
    private void pick(String[] files) throws Exception {
        // Consumes the top activity's latest startActivityForResult request; without one, the
        // command fails with HELP.
        ShadowActivity.IntentForResult request = shadowOf(top()).getNextStartedActivityForResult();
        if (request == null) throw new IllegalArgumentException("no outside screen is waiting");
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent data = new Intent();
        // A request with EXTRA_OUTPUT is answered as a camera: the first file's bytes go to that
        // uri, and the result carries no data.
        if (output != null) {
            try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
                out.write(Files.readAllBytes(Path.of(files[0])));
            }
        } else {
            // Picked files are served under the request's data uri, or else a documents content
            // uri, each at the base plus its file name.
            Uri base = request.intent.getData() != null ? request.intent.getData()
                    : Uri.parse("content://com.android.externalstorage.documents/document");
            // Only the first file is handed back unless the request allows multiple.
            int count = request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false) ? files.length : 1;
            for (int i = 0; i < count; i++) {
                Path file = Path.of(files[i]);
                Uri uri = Uri.withAppendedPath(base, file.getFileName().toString());
                // The supplier opens the file anew each time the app reads the uri.
                shadowOf(app.getContentResolver()).registerInputStreamSupplier(uri, () -> {
                    try {
                        return Files.newInputStream(file);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
                // The first uri becomes the result's data. From a second file on, clip data starts
                // with the first uri and each further uri is added: two files give data uri1 and
                // clip [uri1, uri2].
                if (i == 0) data.setData(uri);
                else if (i == 1) data.setClipData(ClipData.newRawUri(null, data.getData()));
                if (i > 0) data.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        // Delivered as RESULT_OK for the request's intent, as the outside screen would return it.
        shadowOf(top()).receiveResult(request.intent, Activity.RESULT_OK, data);
    }

    /** Clicks the view, or its nearest clickable parent (a text inside a row). */
    private static void click(View view) {
        // Climbs until a view is clickable or has a listener. At the root, whose parent is not a
        // View, it clicks the root anyway.
        while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
