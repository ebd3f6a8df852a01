/*
 * Tests the admin menu against a stock file written before each test, opening a fresh menu through
 * create and finding it with frame. The table lists the events sorted by ticket price. A valid
 * form appends a line to the file and places a row in the table. A duplicate ID, a non-integer
 * ticket count, a blank box or an entry containing ", " is refused and leaves the file as it was.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Choice;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AdminMainMenuTest extends FrameTest {

	/**
	 * Each line holds ID, category, type, name, age rule, tickets, fee, ticket price and
	 * additional info, separated by ", ", and the file order differs from the price order.
	 */
	private static final String[] STOCK = {
			"7, Performance, theatre, Hamlet, Adult, 40, 100.0, 12.5, English",
			"3, Music, rock, Loud Night, All, 90, 300.0, 30.0, 4",
			"5, Music, jazz, Late Set, All, 20, 50.0, 8.0, 2"};
	private AdminMainMenu menu;

	@BeforeEach
	void open() throws Exception {
		write("Stock.txt", STOCK);
		AdminMainMenu.create();
		menu = frame(AdminMainMenu.class);
	}

	//fields in the order the form shows them: ID, type, name, tickets, fee, price, additional info
	private void fill(String... values) {
		for (int i = 0; i < values.length; i++) type(menu, i, values[i]);
	}

	@Test
	void showsEventsByAscendingTicketPrice() {
		// Prices 8.0, 12.5 and 30.0 put IDs 5, 7 and 3 in that order. Row 1 shows the category and
		// age rule in the table's own spelling, PERFORMANCE and ADULTS, not the file's.
		assertEquals(List.of("5", "7", "3"), column(table(menu), 0));
		assertEquals(List.of("7", "PERFORMANCE", "theatre", "Hamlet", "ADULTS", "40", "100.0", "12.5", "English"), row(table(menu), 1));
	}

	@Test
	void addsAGoodEventToTheFileAndTable() throws Exception {
		find(menu, Choice.class, 0).select("Performance");
		find(menu, Choice.class, 1).select("All");
		fill("9", "opera", "Carmen", "60", "400", "20", "French");
		press(menu, "Add Event");
		assertEquals("Event added successfully", message(menu, 1));
		// The new line is appended at index 3 with its numbers written as typed, 400 rather than
		// 400.0, while the table shows them as doubles. Its price of 20 sorts it between 12.5 and
		// 30.0, at row 2.
		assertEquals("9, Performance, opera, Carmen, All, 60, 400, 20, French", read("Stock.txt").get(3));
		assertEquals(List.of("5", "7", "9", "3"), column(table(menu), 0));
		assertEquals(List.of("9", "PERFORMANCE", "opera", "Carmen", "ALL", "60", "400.0", "20.0", "French"), row(table(menu), 2));
	}

	@Test
	void refusesADuplicateID() throws Exception {
		fill("3", "pop", "Encore", "10", "100", "15", "2");
		press(menu, "Add Event");
		assertEquals("An event already exists with this ID number. Please try again", message(menu, 1));
		assertEquals(List.of(STOCK), read("Stock.txt"));
	}

	@Test
	void refusesEntriesThatFailTheChecks() throws Exception {
		fill("9", "pop", "Encore", "many", "100", "15", "2");
		press(menu, "Add Event");
		assertEquals("Please ensure ticketQuantity is an integer", message(menu, 1));
		fill("9", " ", "Encore", "10", "100", "15", "2");
		press(menu, "Add Event");
		assertEquals("Please ensure all required boxes have an entry", message(menu, 1));
		fill("9", "pop", "Rock, Paper", "10", "100", "15", "2");
		press(menu, "Add Event");
		assertEquals("Please ensure no entry contains \", \"", message(menu, 1));
		assertEquals(List.of(STOCK), read("Stock.txt"));
	}

	@Test
	void addsTheFirstEventWhenThereIsNoStockFile() throws Exception {
		Files.delete(Path.of("Stock.txt"));
		fill("9", "pop", "Encore", "10", "100", "15", "2");
		press(menu, "Add Event");
		assertEquals("Event added successfully", message(menu, 1));
		// With no choice picked, the line takes Music and Adult, and the missing file is created
		// holding only this line.
		assertEquals(List.of("9, Music, pop, Encore, Adult, 10, 100, 15, 2"), read("Stock.txt"));
		assertEquals(List.of("9"), column(table(menu), 0));
	}
}
