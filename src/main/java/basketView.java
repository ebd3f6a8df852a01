/*
 * Shows a customer's basket of events in a read-only table with a running total. The customer can
 * remove one row, empty the basket, or pay for everything by PayPal email or by card. The basket
 * list and the ticketQuantities list come from the caller and are edited in place, so whoever
 * shares them sees each removal and clear. Both pay buttons look up the user's address in
 * UserAccounts.txt, send the total to a payment object and show its receipt. completePurchase then
 * lowers stock in memory and in Stock.txt, empties the basket and asks the parent menu to refresh.
 */
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class basketView extends JFrame {

	
	private CustomerMainMenu parent;
	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	/**
	 * Parallel to ticketQuantities: index i of each list describes the same basket entry, and
	 * table row i shows it, so every removal or clear here touches both lists together.
	 */
	private ArrayList<GeneralEvent> basket;
	private JTable table;
	private DefaultTableModel tableModel;
	private final JLabel lblNewLabel = new JLabel("Your Basket:");
	private JTextField sixDigInput;
	private JTextField threeDigInput;
	private JTextField emailBox;
	/**
	 * Read-only; it holds the total as text from calculateTotal, and both payment handlers parse
	 * it back with Double.parseDouble, so it must stay a plain number.
	 */
	private JTextField totalPrice;
	private ArrayList<Integer> ticketQuantities;

	public static void main(String[] args) {
	}

	/**
	 * Create the frame.
	 */
	public basketView(ArrayList<GeneralEvent> basket, ArrayList<Integer> ticketQuantities, String username,CustomerMainMenu parent) 
	{
		this.basket = basket;
		this.parent = parent;
		this.ticketQuantities = ticketQuantities;
		// Disposing rather than exiting closes only this window, leaving the parent menu running.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 655, 829);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With no layout manager, each component below is placed only by its own setBounds call.
		contentPane.setLayout(null);
		
		table = new JTable();
		table.setBounds(28, 223, 0, 0);
		contentPane.add(table);
		
		JLabel errorBar = new JLabel("");
		errorBar.setFont(new Font("Tahoma", Font.PLAIN, 9));
		errorBar.setBounds(10, 684, 619, 95);
		contentPane.add(errorBar);
		
		String[] col = {"Event ID", "Event Name", "Number of Tickets", "Price"};
		tableModel = new DefaultTableModel(col,0);

		
		lblNewLabel.setFont(new Font("Tahoma", Font.PLAIN, 18));
		lblNewLabel.setBounds(28, 0, 145, 26);
		contentPane.add(lblNewLabel);
		tableModel = new DefaultTableModel(col, 0);
		// Cells are made read-only so the table only displays entries; the two lists stay the
		// source of what is bought.
		table = new JTable(tableModel)
		{
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setBounds(28, 28, 452, 354);
		contentPane.add(scrollPane);
		

		
		JButton btnRemoveSelectedItem = new JButton("REMOVE SELECTED ITEM\r\n");
		btnRemoveSelectedItem.setBounds(228, 393, 199, 63);
		contentPane.add(btnRemoveSelectedItem);
		
		btnRemoveSelectedItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// getSelectedRow gives -1 when nothing is selected; one index serves both lists
				// and the model because updateBasket builds rows in list order.
				if(table.getSelectedRow()>=0)
				{
						basket.remove(table.getSelectedRow());
						ticketQuantities.remove(table.getSelectedRow());
						// The model row is removed after both lists, while getSelectedRow still
						// reports the row that was chosen.
						tableModel.removeRow(table.getSelectedRow());
						calculateTotal();
				}
				else 
				{
					errorBar.setText("NO ITEM SELECTED");
				}
			}
		});
		
		
		JButton btnPPBuy = new JButton("BUY BASKET VIA PAYPAL");
		btnPPBuy.setBounds(228, 467, 199, 63);
		contentPane.add(btnPPBuy);

		btnPPBuy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean emailValid = false;
				String email = emailBox.getText();
				String emailRegex = "[A-Za-z0-9+._-]+@[A-Za-z0-9.-]+\\.[A-Za-z]+";
				if (email.matches(emailRegex))
					emailValid = true;

				if (emailValid) {
					PaymentByPayPal payment = new PaymentByPayPal(emailBox.getText());
					// Payment is attempted only when the account has an address; with no matching
					// account line the handler stops at the error message.
					Address addy = findAddress(username);
					if (addy != null) {
						Receipt proof = payment.processPayment(Double.parseDouble(totalPrice.getText()), addy);
						errorBar.setText(proof.toString());
						// The receipt text shown above may be replaced by a file error from
						// completePurchase.
						completePurchase(errorBar);
					} else {
						errorBar.setText("Accounts address error");
					}
				} else {
					errorBar.setText("Invalid Email Entered");
				}
			}
		});
		
		
		JButton btnCardBuy = new JButton("BUY BASKET VIA CARD");
		btnCardBuy.setBounds(228, 576, 199, 63);
		contentPane.add(btnCardBuy);
		
		btnCardBuy.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{
				try {
					// Only lengths are checked here, after trimming; parseInt below checks the
					// digits, and its NumberFormatException is caught to show the integer message.
					if(sixDigInput.getText().trim().length() == 6 && threeDigInput.getText().trim().length() == 3)
					{
						Address addy = findAddress(username);
						if (addy == null) {
							errorBar.setText("Accounts address error");
							return;
						}
						PaymentByCard cardPayment = new PaymentByCard(Integer.parseInt(sixDigInput.getText()),Integer.parseInt(threeDigInput.getText()));
						Receipt proof = cardPayment.processPayment(Double.parseDouble(totalPrice.getText()), addy);
						errorBar.setText(proof.toString());
						completePurchase(errorBar);
					}
					else 
					{
						errorBar.setText("Ensure inputs are of correct length");
					}
				}
				catch(NumberFormatException h)
				{
					errorBar.setText("Ensure values entered are integers");
				}
			}
		});
		
		// The handlers above read these fields only when clicked, after the constructor has
		// assigned them.
		sixDigInput = new JTextField();
		sixDigInput.setBounds(28, 568, 190, 28);
		contentPane.add(sixDigInput);
		sixDigInput.setColumns(10);
		
		threeDigInput = new JTextField();
		threeDigInput.setColumns(10);
		threeDigInput.setBounds(28, 624, 107, 24);
		contentPane.add(threeDigInput);
		
		emailBox = new JTextField();
		emailBox.setColumns(10);
		emailBox.setBounds(28, 488, 190, 28);
		contentPane.add(emailBox);
		
		JLabel lblNewLabel_1 = new JLabel("ENTER EMAIL ADDRESS");
		lblNewLabel_1.setBounds(28, 467, 176, 14);
		contentPane.add(lblNewLabel_1);
		
		JLabel lblNewLabel_1_1 = new JLabel("ENTER 6 DIGIT CARD NUMBER");
		lblNewLabel_1_1.setBounds(28, 554, 176, 14);
		contentPane.add(lblNewLabel_1_1);
		
		JLabel lblNewLabel_1_1_1 = new JLabel("ENTER 3 DIGIT SECURITY CODE");
		lblNewLabel_1_1_1.setBounds(28, 604, 176, 14);
		contentPane.add(lblNewLabel_1_1_1);
		
		JEditorPane editorPane = new JEditorPane();
		editorPane.setBounds(10, 463, 429, 80);
		editorPane.setEditable(false);
		contentPane.add(editorPane);
		
		JEditorPane editorPane_1 = new JEditorPane();
		editorPane_1.setBounds(10, 554, 429, 102);
		editorPane_1.setEditable(false);
		contentPane.add(editorPane_1);
		
		JLabel lblNewLabel_2 = new JLabel("TOTAL PRICE:");
		lblNewLabel_2.setFont(new Font("Tahoma", Font.PLAIN, 13));
		lblNewLabel_2.setBounds(490, 151, 96, 39);
		contentPane.add(lblNewLabel_2);
		
		totalPrice = new JTextField();
		totalPrice.setFont(new Font("Tahoma", Font.PLAIN, 13));
		totalPrice.setBounds(490, 183, 84, 40);
		contentPane.add(totalPrice);
		totalPrice.setEditable(false);
		// Fills the total from the lists passed in, e.g. one event at 12.5 with 2 tickets plus one
		// at 10.0 with 1 gives "35.0".
		calculateTotal();
		totalPrice.setColumns(10);
		
		JButton btnCancelBasket = new JButton("CANCEL BASKET");
		btnCancelBasket.setBounds(19, 393, 199, 63);
		contentPane.add(btnCancelBasket);
		
		btnCancelBasket.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) 
			{
				basket.clear();
				ticketQuantities.clear();
				// The total is recomputed from the now empty lists, giving "0.0", and updateBasket
				// then empties the table.
				calculateTotal();
				errorBar.setText("Basket cancelled successfully.");
				updateBasket();

			}
		});
		
		
		
		// Fills the table from the lists passed in so the window opens showing the current basket.
		updateBasket();

	}
	/**
	 * Sums ticket price times quantity over every entry and writes it into totalPrice; an empty
	 * basket gives "0.0".
	 */
	private void calculateTotal()
	{
		double priceSum = 0;
		for(int i = 0; i < basket.size(); i++)
		{
			priceSum += basket.get(i).getTicketPrice() * ticketQuantities.get(i);
		}
		totalPrice.setText(String.valueOf(priceSum));
	}
	
	
	private void updateBasket()
	{
		// The cast holds because table was built on tableModel, so model and tableModel are the
		// same object and rows may be added through either.
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.setRowCount(0);
		
		for(int i = 0 ; i < basket.size(); i++)
		{
			// The last column is the line total, price times quantity, not the unit price.
			String []data = {String.valueOf(basket.get(i).getEventID()),basket.get(i).getEventName() ,String.valueOf(ticketQuantities.get(i)),String.valueOf(basket.get(i).getTicketPrice()*ticketQuantities.get(i))};
			tableModel.addRow(data);
		}
	}
	//after either payment: lowers the ticket counts, keeps them in Stock.txt and empties the basket
	private void completePurchase(JLabel errorBar)
	{
		// Stock is lowered by the bought quantity on the same event objects the basket holds.
		for (int i = 0; i < basket.size(); i++) {
			GeneralEvent currentItem = basket.get(i);
			currentItem.setQuantityInStock(
					currentItem.getQuantityInStock() - ticketQuantities.get(i));
		}
		//writes the lowered ticket counts to file, as the table below is read again from it
		ArrayList<String> lines = new ArrayList<>();
		File file = new File("Stock.txt");
		try (Scanner stockReader = new Scanner(file)) {
			while (stockReader.hasNextLine()) {
				// Each line is split on comma-space; field 0 is matched against the event ID and
				// field 5 gets the new stock, while other lines are rejoined unchanged.
				String[] line = stockReader.nextLine().split(", ");
				for (GeneralEvent item : basket) {
					if (line[0].equals(String.valueOf(item.getEventID()))) line[5] = String.valueOf(item.getQuantityInStock());
				}
				lines.add(String.join(", ", line));
			}
			// The writer opens only after every line is read, since opening a PrintWriter on the
			// file empties it.
			try (PrintWriter writer = new PrintWriter(file)) {
				for (String line : lines) writer.println(line);
			}
		} catch (FileNotFoundException ex) {
			errorBar.setText("Error writing to file: " + ex.getMessage());
		}

		// The basket is emptied even when the file step failed, once payment has returned a
		// receipt.
		basket.clear();
		ticketQuantities.clear();
		// With no parent, the lists are emptied but the table and total here are not redrawn.
		if (parent != null) {
			parent.updateTable();
			updateBasket();
			calculateTotal();
		}
	}
	/**
	 * Returns the address of the first account line whose trimmed field 1 equals username; it
	 * gives null when no line matches, a line has fewer than six fields, or the file is missing.
	 */
	private Address findAddress(String username)
	{
		File accountsFile = new File("UserAccounts.txt");
		
		try {
			Scanner fileReader = new Scanner(accountsFile);
			while(fileReader.hasNextLine())
			{
				String line = fileReader.nextLine();
				String[] arrayLine = line.split(",");
				// field 1 holds the username, fields 2-5 the address parts
				if(arrayLine.length > 5 && arrayLine[1].trim().equals(username))
				{
					fileReader.close();
					// Fields go to Address in the order 2, 3, 5, 4.
					return new Address(arrayLine[2],arrayLine[3], arrayLine[5],arrayLine[4]);
				}
			}
			fileReader.close();
			return null;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return null;
		}
	}
}
