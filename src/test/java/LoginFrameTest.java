/*
 * Writes an admin account, a customer account and one event, then starts the login frame through
 * main. It checks that the login table shows four columns per account. Clicking the admin row
 * opens the admin menu and clicking the customer row opens the customer menu, each listing the
 * event.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import javax.swing.JTable;

import org.junit.jupiter.api.Test;

class LoginFrameTest extends FrameTest {

	@Test
	void listsAccountsAndOpensTheMenuOfTheClickedRole() throws Exception {
		write("UserAccounts.txt", "1, boss, Ann Admin, 1, AB1 2CD, Leeds, admin", "2, carol, Carol Kay, 9, EF3 4GH, York, customer");
		write("Stock.txt", "5, Music, jazz, Late Set, All, 20, 100.0, 10.0, 2");
		LoginFrame.main(new String[0]);
		JTable accounts = table(frame(LoginFrame.class));
		assertEquals(List.of("1", "boss", "Ann Admin", "admin"), row(accounts, 0));
		assertEquals(List.of("boss", "carol"), column(accounts, 1));

		click(accounts, 0);
		assertEquals(List.of("5"), column(table(frame(AdminMainMenu.class)), 0));
		click(accounts, 1);
		assertEquals(List.of("5"), column(table(frame(CustomerMainMenu.class)), 0));
	}
}
