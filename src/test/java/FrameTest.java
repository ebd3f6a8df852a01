/*
 * Gives the tests shared helpers that write and read the data files, find the visible frame of a
 * type, pick components by type and order, type into fields, press buttons and click table rows.
 * Presses and clicks run on the Swing event thread through invokeAndWait, so their listeners have
 * finished before the helper returns. Every frame is disposed after each test.
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;

//drives the frames as a person would, in the working directory that Surefire gives the tests
abstract class FrameTest {

	@AfterEach
	void closeFrames() throws Exception {
		// Disposing hides the frames, and frame only takes visible ones, so the next test cannot
		// pick up a frame from an earlier test.
		SwingUtilities.invokeAndWait(() -> Arrays.stream(Frame.getFrames()).forEach(Frame::dispose));
	}

	static void write(String fileName, String... lines) throws Exception {
		// Creates the file or overwrites it, relative to the working directory, so each test
		// starts from exactly the lines it gives.
		Files.write(Path.of(fileName), List.of(lines));
	}

	static List<String> read(String fileName) throws Exception {
		return Files.readAllLines(Path.of(fileName));
	}

	//runs what EventQueue.invokeLater has queued, then returns the open frame of that type
	static <T extends JFrame> T frame(Class<T> type) throws Exception {
		SwingUtilities.invokeAndWait(() -> {});
		return Arrays.stream(Frame.getFrames()).filter(f -> type.isInstance(f) && f.isVisible()).map(type::cast).findFirst().orElseThrow();
	}

	//the index-th component of that type among those the frame adds to its content pane
	static <T extends Component> T find(JFrame frame, Class<T> type, int index) {
		// Only direct children of the content pane are searched, counted in the order they were
		// added. An index past the last match throws NoSuchElementException.
		return components(frame, type).skip(index).findFirst().orElseThrow();
	}

	static <T extends Component> Stream<T> components(JFrame frame, Class<T> type) {
		return Arrays.stream(frame.getContentPane().getComponents()).filter(type::isInstance).map(type::cast);
	}

	static JTable table(JFrame frame) {
		// The table is the view of the first scroll pane on the content pane.
		return (JTable) find(frame, JScrollPane.class, 0).getViewport().getView();
	}

	static String message(JFrame frame, int labelIndex) {
		return find(frame, JLabel.class, labelIndex).getText();
	}

	static void type(JFrame frame, int fieldIndex, String text) {
		find(frame, JTextField.class, fieldIndex).setText(text);
	}

	static void press(JFrame frame, String buttonText) throws Exception {
		// Buttons are matched by the start of their text, so a caller can leave out a trailing
		// part. The first match in add order wins.
		JButton button = components(frame, JButton.class).filter(b -> b.getText().startsWith(buttonText)).findFirst().orElseThrow();
		SwingUtilities.invokeAndWait(button::doClick);
	}

	//a left click on a row: the table selects it on the press, then its listeners get the click
	static void click(JTable table, int row) throws Exception {
		Rectangle cell = table.getCellRect(row, 0, true);
		SwingUtilities.invokeAndWait(() -> {
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
				// The point is 5 pixels inside the cell in column 0. Only the press carries the
				// left-button-down modifier, since the button is up again by the release and
				// click.
				table.dispatchEvent(new MouseEvent(table, id, System.currentTimeMillis(), id == MouseEvent.MOUSE_PRESSED ? InputEvent.BUTTON1_DOWN_MASK : 0,
						cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	static List<String> row(JTable table, int row) {
		List<String> values = new ArrayList<>();
		for (int column = 0; column < table.getColumnCount(); column++) {
			// Reads in view order, turning each value into a string with toString.
			values.add(table.getValueAt(row, column).toString());
		}
		return values;
	}

	static List<String> column(JTable table, int column) {
		List<String> values = new ArrayList<>();
		for (int row = 0; row < table.getRowCount(); row++) {
			values.add(table.getValueAt(row, column).toString());
		}
		return values;
	}
}
