package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;
import javax.swing.AbstractButton;
import javax.swing.JFormattedTextField;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

/** Finds and drives the program's components as a user would reach them. */
public class Gui {

	/** Every component of the given type under root, menus' items included, in tree order. */
	public static <T extends Component> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, found);
		return found;
	}

	private static <T extends Component> void collect(Component c, Class<T> type, List<T> found) {
		if (type.isInstance(c)) {
			found.add(type.cast(c));
		}
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children) {
			collect(child, type, found);
		}
	}

	public static <T extends Component> T find(Component root, Class<T> type, Predicate<T> test) {
		for (T c : all(root, type)) {
			if (test.test(c)) {
				return c;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " found");
	}

	/** The button or menu item with the given text. */
	public static AbstractButton button(Component root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()));
	}

	/** The showing frame of the given type, or with the given title. */
	public static <T extends Frame> T frame(Class<T> type, String title) {
		waitUntil(() -> findFrame(type, title) != null);
		return findFrame(type, title);
	}

	private static <T extends Frame> T findFrame(Class<T> type, String title) {
		for (Frame f : Frame.getFrames()) {
			if (type.isInstance(f) && f.isShowing() && (title == null || title.equals(f.getTitle()))) {
				return type.cast(f);
			}
		}
		return null;
	}

	/** Types into a field and leaves it: its focus listeners hear of the focus loss, as from Tab. */
	public static void leave(JFormattedTextField field, String text) {
		onEdt(() -> {
			field.setText(text);
			for (FocusListener listener : field.getFocusListeners()) {
				listener.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
			}
		});
	}

	/** Runs on the event thread and waits for it. */
	public static void onEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Waits for a condition that the program's own threads bring about. It is checked on the event
	 * thread, where the program changes what it reads; a throw counts as not yet.
	 */
	public static void waitUntil(BooleanSupplier condition) {
		// Generous, for a loaded machine.
		long end = System.currentTimeMillis() + 120000;
		boolean[] met = new boolean[1];
		while (true) {
			onEdt(() -> met[0] = holds(condition));
			if (met[0]) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	private static boolean holds(BooleanSupplier condition) {
		try {
			return condition.getAsBoolean();
		} catch (RuntimeException notYet) {
			return false;
		}
	}

	/** The mode, FileDialog.LOAD or SAVE, of the file dialog answered last. */
	public static volatile int lastDialogMode = -1;

	/** Answers the next file dialog that opens with the given file, as a user picking it would. */
	public static void answerFileDialog(File file) {
		Thread answer = new Thread(() -> {
			FileDialog[] dialog = new FileDialog[1];
			waitUntil(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof FileDialog && w.isShowing()) {
						dialog[0] = (FileDialog) w;
					}
				}
				return dialog[0] != null;
			});
			dialog[0].setDirectory(file.getParent() + File.separator);
			dialog[0].setFile(file.getName());
			lastDialogMode = dialog[0].getMode();
			dialog[0].setVisible(false);
		});
		answer.setDaemon(true);
		answer.start();
	}

	/** The note-on keys of each track of a MIDI file. */
	public static List<List<Integer>> notes(File midi) throws Exception {
		Sequence sequence = MidiSystem.getSequence(midi);
		List<List<Integer>> tracks = new ArrayList<>();
		for (Track track : sequence.getTracks()) {
			List<Integer> keys = new ArrayList<>();
			for (int i = 0; i < track.size(); i++) {
				MidiEvent event = track.get(i);
				if (event.getMessage() instanceof ShortMessage
						&& ((ShortMessage) event.getMessage()).getCommand() == ShortMessage.NOTE_ON) {
					keys.add(((ShortMessage) event.getMessage()).getData1());
				}
			}
			tracks.add(keys);
		}
		return tracks;
	}
}
