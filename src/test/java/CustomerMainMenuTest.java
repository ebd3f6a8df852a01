/*
 * Tests the customer menu and its basket for a signed-in customer, with the stock and account
 * files written before each test. Events are listed by ticket price and can be searched by ID or
 * filtered by language. Selected rows go to a basket that totals, removes and cancels items. A
 * PayPal or card purchase checks its inputs and looks up the customer's address, then lowers the
 * tickets left in both the stock file and the menu's table and empties the basket.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CustomerMainMenuTest extends FrameTest {

	private static final String[] STOCK = {
			"1, Music, rock, Loud Night, All, 10, 100.0, 30.0, 3",
			"2, Performance, theatre, Hamlet, Adult, 5, 50.0, 12.5, English",
			"3, Performance, comedy, La Risata, All, 8, 40.0, 20.0, Italian"};
	private CustomerMainMenu menu;

	@BeforeEach
	void open() throws Exception {
		write("Stock.txt", STOCK);
		write("UserAccounts.txt", "301, boss, Ann Admin, 1, AB1 2CD, Leeds, admin", "302, alice22, Alice Smith, 7, M14 5TG, Manchester, customer");
		CustomerMainMenu.create("alice22");
		menu = frame(CustomerMainMenu.class);
	}

	//customer menu: label 1 is its message bar; fields 2, 3 and 4 take the tickets, the ID searched and the language
	private String addToBasket(int row, String tickets) throws Exception {
		if (row >= 0) click(table(menu), row);
		type(menu, 2, tickets);
		press(menu, "ADD to basket");
		return message(menu, 1);
	}

	//basket: label 0 is its message bar; fields 0 to 3 are the card number, security code, email and total
	private basketView basket(int... rowsAndTickets) throws Exception {
		for (int i = 0; i < rowsAndTickets.length; i += 2) addToBasket(rowsAndTickets[i], String.valueOf(rowsAndTickets[i + 1]));
		press(menu, "VIEW or BUY basket");
		return frame(basketView.class);
	}

	@Test
	void showsSearchesAndFiltersEvents() throws Exception {
		JTable table = table(menu);
		// Prices 12.5, 20.0 and 30.0 order the IDs as 2, 3 and 1. Unlike the admin table, each row
		// has eight columns, without the performance fee.
		assertEquals(List.of("2", "3", "1"), column(table, 0));
		assertEquals(List.of("2", "PERFORMANCE", "theatre", "Hamlet", "ADULTS", "5", "12.5", "English"), row(table, 0));
		type(menu, 3, "3");
		press(menu, "Search by ID");
		assertEquals(List.of("3"), column(table, 0));
		type(menu, 3, "9");
		press(menu, "Search by ID");
		assertEquals("No event matches that ID.", message(menu, 1));
		assertEquals(0, table.getRowCount());
		type(menu, 3, "one");
		press(menu, "Search by ID");
		assertEquals("Ensure value entered is an integer.", message(menu, 1));
		type(menu, 4, "italian");
		press(menu, "Filter by Language");
		assertEquals(List.of("3"), column(table, 0));
		press(menu, "Show All Events");
		assertEquals(List.of("2", "3", "1"), column(table, 0));
	}

	@Test
	void addsOnlyASelectedEventWithEnoughTickets() throws Exception {
		// Row -1 clicks nothing, so no row is selected. Hamlet in row 0 has only 5 tickets, so a
		// request for 6 is refused.
		assertEquals("NO ITEM SELECTED ", addToBasket(-1, "2"));
		assertEquals("NOT ENOUGH TICKETS AVAILABLE", addToBasket(0, "6"));
		assertEquals("Ensure value entered is an integer.", addToBasket(0, "two"));
		//a filtered table: the event is found by the ID in the selected row
		type(menu, 4, "italian");
		press(menu, "Filter by Language");
		assertEquals("Item successfully added to basket.", addToBasket(0, "2"));
		assertEquals(List.of("3", "La Risata", "2", "40.0"), row(table(basket()), 0));
	}

	@Test
	void basketTotalsRemovesAndCancels() throws Exception {
		// The arguments are pairs of row and tickets: 2 tickets of ID 2 at 12.5 plus 1 of ID 1 at
		// 30.0 give the 55.0 total, and removing the first row leaves 30.0.
		basketView basket = basket(0, 2, 2, 1);
		assertEquals(List.of("2", "1"), column(table(basket), 0));
		assertEquals("55.0", find(basket, JTextField.class, 3).getText());
		click(table(basket), 0);
		press(basket, "REMOVE SELECTED ITEM");
		assertEquals(List.of("1"), column(table(basket), 0));
		assertEquals("30.0", find(basket, JTextField.class, 3).getText());
		press(basket, "CANCEL BASKET");
		assertEquals(0, table(basket).getRowCount());
		assertEquals("0.0", find(basket, JTextField.class, 3).getText());
	}

	@Test
	void payPalPurchaseLowersTheTicketsLeft() throws Exception {
		basketView basket = basket(0, 2, 2, 1);
		// The address has no @ sign, so the purchase is refused and neither the stock file nor the
		// basket changes.
		type(basket, 2, "alice.example.com");
		press(basket, "BUY BASKET VIA PAYPAL");
		assertEquals("Invalid Email Entered", message(basket, 0));
		assertEquals(List.of(STOCK), read("Stock.txt"));
		assertEquals(2, table(basket).getRowCount());

		type(basket, 2, "alice.smith@example.com");
		press(basket, "BUY BASKET VIA PAYPAL");
		String receipt = message(basket, 0);
		assertTrue(receipt.startsWith("55.0 paid via PayPal using alice.smith@example.com"), receipt);
		assertTrue(receipt.contains("Alice Smith") && receipt.contains("M14 5TG") && receipt.contains("Manchester"), receipt);
		// IDs 1 and 2 fall from 10 to 9 and from 5 to 3 tickets while ID 3 is untouched. The
		// menu's tickets column, in price order 2, 3, 1, shows 3, 8 and 9.
		assertEquals(List.of("1, Music, rock, Loud Night, All, 9, 100.0, 30.0, 3", "2, Performance, theatre, Hamlet, Adult, 3, 50.0, 12.5, English", STOCK[2]),
				read("Stock.txt"));
		assertEquals(List.of("3", "8", "9"), column(table(menu), 5));
		assertEquals(0, table(basket).getRowCount());
	}

	@Test
	void cardPurchaseNeedsSixAndThreeDigitsAndAnAddress() throws Exception {
		basketView basket = basket(1, 1);
		// A five-digit card number is refused even though the three-digit code has the right
		// length.
		type(basket, 0, "12345");
		type(basket, 1, "789");
		press(basket, "BUY BASKET VIA CARD");
		assertEquals("Ensure inputs are of correct length", message(basket, 0));
		type(basket, 0, "123456");
		List<String> accounts = read("UserAccounts.txt");
		// Rewriting the accounts with only the admin line leaves alice22 without an address, so
		// the purchase stops with an error. The full file is restored afterwards.
		write("UserAccounts.txt", accounts.get(0));
		press(basket, "BUY BASKET VIA CARD");
		assertEquals("Accounts address error", message(basket, 0));

		write("UserAccounts.txt", accounts.toArray(new String[0]));
		press(basket, "BUY BASKET VIA CARD");
		// Row 1 is ID 3 at 20.0, so one ticket costs 20.0 and its stock goes from 8 to 7.
		assertTrue(message(basket, 0).startsWith("20.0 paid via Credit Card using 123456"), message(basket, 0));
		assertEquals(List.of(STOCK[0], STOCK[1], "3, Performance, comedy, La Risata, All, 7, 40.0, 20.0, Italian"), read("Stock.txt"));
		assertEquals(List.of("5", "7", "10"), column(table(menu), 5));
		assertEquals(0, table(basket).getRowCount());
	}
}
