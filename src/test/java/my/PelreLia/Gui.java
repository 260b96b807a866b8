/*
 * Test harness shared by the window tests. The constructor starts the Python device script on a
 * fresh /tmp path, collects its output lines on a background thread and waits for the first line.
 * Only then does it build the main window with that path in jPort. Tests reach components by
 * reflecting on field names, run all Swing work through onEdt or click, and poll with waitFor
 * until an expected line, window or dialog appears. close disposes every window and ends the
 * process.
 */
package my.PelreLia;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the program as a user does: the device stand-in from stubs/ on a fresh path, the main
 * window with that path in its port field, clicks and entries on the Swing event thread, and the
 * stand-in's output to read what arrived.
 */
class Gui {

    static final ResourceBundle BUNDLE = ResourceBundle.getBundle("my/PelreLia/Bundle");

    final PelreLia main;
    private final Process device;
    /**
     * The reader thread fills this list while tests read it, so every access locks the list
     * itself.
     */
    private final List<String> lines = new ArrayList<String>();

    Gui() throws Exception {
        // nanoTime gives each test its own port path.
        String path = "/tmp/ttyP50X-" + System.nanoTime();
        // stderr is merged, so script errors show up among the lines as well.
        device = new ProcessBuilder("python3", "stubs/p50x_device.py", path).redirectErrorStream(true).start();
        Thread reader = new Thread(new Runnable() {
            public void run() {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(device.getInputStream(), "UTF-8"))) {
                    for (String l = r.readLine(); l != null; l = r.readLine()) {
                        synchronized (lines) {
                            // Runs of whitespace collapse to one space, so tests can compare with
                            // exact strings such as "XPD 9999 7 62 -> Ok".
                            lines.add(l.replaceAll("\\s+", " ").trim());
                        }
                    }
                } catch (Exception e) {
                    // the stand-in has ended
                }
            }
        });
        // As a daemon, a reader still blocked on the stream does not keep the JVM alive.
        reader.setDaemon(true);
        reader.start();
        // The first line shows the script is running before the main window is built.
        waitFor(() -> lines().isEmpty() ? null : true, 10000);
        main = onEdt(() -> {
            PelreLia p = new PelreLia();
            p.setVisible(true);
            ((JTextField) field(p, "jPort")).setText(path);
            return p;
        });
    }

    void close() throws Exception {
        onEdt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
        device.destroy();
        device.waitFor();
    }

    List<String> lines() {
        synchronized (lines) {
            // The copy is made under the lock, so callers can iterate it while the reader keeps
            // adding.
            return new ArrayList<String>(lines);
        }
    }

    /**
     * The stand-in's lines that start with prefix, in order.
     */
    List<String> lines(String prefix) {
        List<String> l = new ArrayList<String>();
        for (String s : lines()) {
            if (s.startsWith(prefix)) {
                l.add(s);
            }
        }
        return l;
    }

    void waitForLine(String line, long ms) {
        waitFor(() -> lines().contains(line) ? true : null, ms);
    }

    static <T> T onEdt(Callable<T> c) {
        FutureTask<T> task = new FutureTask<T>(c);
        // The task is queued and its result awaited for up to 60 seconds; any failure or timeout
        // becomes a RuntimeException. Called on the event thread itself, it would wait behind its
        // own queued task until the timeout.
        SwingUtilities.invokeLater(task);
        try {
            return task.get(60, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Clicks without waiting, as the click may open a modal dialog.
     */
    static void click(Object button) {
        SwingUtilities.invokeLater(() -> ((AbstractButton) button).doClick());
    }

    static void setText(Object field, String text) {
        onEdt(() -> {
            ((JTextField) field).setText(text);
            return null;
        });
    }

    /**
     * Polls c until it returns something other than null.
     */
    static <T> T waitFor(Callable<T> c, long ms) {
        // Each poll runs c on the event thread and then sleeps 50 ms, so ms = 5000 allows about
        // 100 polls. An interrupt or the deadline fails the test, which throws, so the final null
        // is never returned to a caller.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            T t = onEdt(c);
            if (t != null) {
                return t;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        fail("nothing came within " + ms + " ms");
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses, so name
            // must be declared there.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The showing window of the given class.
     */
    static <T extends Window> T window(Class<T> type) {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            return null;
        }, 10000);
    }

    /**
     * The message or question that is showing now.
     */
    static JOptionPane message(long ms) {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // find runs twice on a match: the first call only tests for a pane and the second
                // returns it.
                if (w.isShowing() && (find(w) != null)) {
                    return find(w);
                }
            }
            return null;
        }, ms);
    }

    private static JOptionPane find(Component c) {
        if (c instanceof JOptionPane) {
            return (JOptionPane) c;
        }
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JOptionPane p = find(child);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Answers the message with value, e.g. JOptionPane.YES_OPTION; returns its text.
     */
    static String answer(JOptionPane pane, int value) {
        return onEdt(() -> {
            // The text is read before setValue, because setting a value on a showing option pane
            // closes its dialog.
            String text = "" + pane.getMessage();
            pane.setValue(value);
            return text;
        });
    }
}
