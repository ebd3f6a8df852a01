/*
 * Builds the customer's window: it reads events from Stock.txt into rawStock, sorts them by ticket
 * price and shows them in a read-only table. The customer can narrow the table by ID or language,
 * pick a row, and add it with a ticket count to a basket. updateTable refills rawStock, and the
 * search, filter and add handlers all read it, so the table shown may be a subset while rawStock
 * holds every event read. The basket lives in two parallel lists local to the constructor. The
 * handlers capture those lists and pass them on, with the username, when the basket view opens.
 */
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Scanner;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class CustomerMainMenu extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTable table;
    private DefaultTableModel tableModel;
    private JTextField evName;
    private JTextField evPrice;
    private JTextField tickNo;
	/**
	 * Full event list from the last updateTable run, in ascending ticket-price order; searches
	 * rebuild the table from it rather than from the visible rows.
	 */
	private ArrayList<GeneralEvent> rawStock = new ArrayList<GeneralEvent>();

	/**
	 * Builds and shows the window on the Swing event thread; if the constructor fails, the error
	 * is only printed and no window appears.
	 */
	public static void create(String username) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					CustomerMainMenu frame = new CustomerMainMenu(username);
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public CustomerMainMenu(String username) throws FileNotFoundException {
// basket and ticketCount are parallel: the event at index i is bought with the ticket count at
// index i, so the two lists must stay in step.
ArrayList<GeneralEvent> basket = new ArrayList<GeneralEvent>();
ArrayList<Integer> ticketCount = new ArrayList<Integer>();
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 900, 628);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, every component below is placed by its own setBounds pixel
		// rectangle.
		contentPane.setLayout(null);

		JLabel lblNewLabel_1 = new JLabel("Our Current Events:");
		lblNewLabel_1.setFont(new Font("Tahoma", Font.PLAIN, 20));
		lblNewLabel_1.setBounds(10, 13, 266, 23);
		contentPane.add(lblNewLabel_1);

		// Column order matters: handlers read the ID at index 0, the name at 3, tickets at 5 and
		// price at 6.
		String[] col = { "Event ID", "Category", "Type", "Name", "Age Restriction", "Tickets", "Price", "Additional Information" };
        tableModel = new DefaultTableModel(col, 0);
        table = new JTable(tableModel){
			private static final long serialVersionUID = 1L;
//to make table uneditable
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };

        JScrollPane scrollPane = new JScrollPane(table);
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Copies the clicked row's name and price into the read-only fields for display;
                // the add handler reads the selection itself.
                int row = table.getSelectedRow();
                evName.setText(table.getValueAt(row, 3).toString());
                evPrice.setText(table.getValueAt(row, 6).toString());
            }
        });
        scrollPane.setBounds(10, 47, 854, 270);
        contentPane.add(scrollPane);
        
        // Single status line shared by every handler for errors and success messages; each handler
        // overwrites it.
        JLabel errorBar = new JLabel("");
		errorBar.setBounds(63, 489, 746, 61);
		contentPane.add(errorBar);
		
		evName = new JTextField();
		evName.setBounds(10, 358, 217, 27);
		evName.setEditable(false);
		contentPane.add(evName);
		evName.setColumns(10);
		
		JLabel lblNewLabel = new JLabel("Selected Event:");
		lblNewLabel.setBounds(10, 328, 217, 27);
		contentPane.add(lblNewLabel);
		
		evPrice = new JTextField();
		evPrice.setColumns(10);
		evPrice.setBounds(289, 358, 217, 27);
		contentPane.add(evPrice);
		evPrice.setEditable(false);

		JLabel lblPricePerTicket = new JLabel("Price per ticket:");
		lblPricePerTicket.setBounds(289, 328, 217, 27);
		contentPane.add(lblPricePerTicket);
		
		tickNo = new JTextField();
		tickNo.setColumns(10);
		tickNo.setBounds(562, 358, 217, 27);
		contentPane.add(tickNo);
		JLabel lblNumberOfTickets = new JLabel("Number of tickets you want to purchase:");
		lblNumberOfTickets.setBounds(562, 328, 217, 27);
		contentPane.add(lblNumberOfTickets);
		
		JTextField searchEventIDField = new JTextField();
		searchEventIDField.setBounds(10, 480, 150, 25);
		contentPane.add(searchEventIDField);

		JButton searchByIDButton = new JButton("Search by ID");
		searchByIDButton.setBounds(170, 480, 120, 25);
		contentPane.add(searchByIDButton);

		JTextField filterLanguageField = new JTextField();
		filterLanguageField.setBounds(310, 480, 150, 25);
		contentPane.add(filterLanguageField);

		JButton filterLanguageButton = new JButton("Filter by Language");
		filterLanguageButton.setBounds(470, 480, 160, 25);
		contentPane.add(filterLanguageButton);

		searchByIDButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		try {
            		String input = searchEventIDField.getText().trim();
            		// Parsed only to reject non-integers, since the search itself compares text; a
            		// non-integer throws here, before the table is cleared, so the current rows
            		// stay shown.
            		Integer.parseInt(input);
            		boolean found = false;
            		
    				DefaultTableModel model = (DefaultTableModel)table.getModel();
    				model.setRowCount(0);
    				
            		for (int i = 0; i < rawStock.size(); i++) {
            			// Substring match on the ID text: input 1 matches IDs 1, 10 and 21.
            			if (String.valueOf(rawStock.get(i).getEventID()).contains(input)) {
            				String[] myRow = {String.valueOf(rawStock.get(i).getEventID()), rawStock.get(i).getEventCategory().name(), rawStock.get(i).getEventActivity(), rawStock.get(i).getEventName(), rawStock.get(i).getAgeRestriction().name(), String.valueOf(rawStock.get(i).getQuantityInStock()), String.valueOf(rawStock.get(i).getTicketPrice()), String.valueOf(rawStock.get(i).getMoreInfo())};
        	                found = true;
        	                tableModel.addRow(myRow);
            			}
            		}
            		// Cleared first so an old error does not outlive a successful search.
            		errorBar.setText("");
            		if (!found) {
        				errorBar.setText("No event matches that ID.");
        			}
        		} catch (NumberFormatException f) {
        			errorBar.setText("Ensure value entered is an integer.");
        		}
        	}
        });
		
		filterLanguageButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		// Lower-cased on both sides so the match ignores case; an empty input is contained
        		// in every string and so lists every event.
        		String input = filterLanguageField.getText().trim().toLowerCase();
        		boolean found = false;
        		
				DefaultTableModel model = (DefaultTableModel)table.getModel();
				model.setRowCount(0);
				
        		for (int i = 0; i < rawStock.size(); i++) {
        			// The language is looked for anywhere in the additional information text, so
        			// eng matches English.
        			if (rawStock.get(i).getMoreInfo().toLowerCase().contains(input)) {
        				String[] myRow = {String.valueOf(rawStock.get(i).getEventID()), rawStock.get(i).getEventCategory().name(), rawStock.get(i).getEventActivity(), rawStock.get(i).getEventName(), rawStock.get(i).getAgeRestriction().name(), String.valueOf(rawStock.get(i).getQuantityInStock()), String.valueOf(rawStock.get(i).getTicketPrice()), String.valueOf(rawStock.get(i).getMoreInfo())};
        	                found = true;
        	                tableModel.addRow(myRow);
        			}
        		}
        		errorBar.setText("");
        		if (!found) {
    				errorBar.setText("No events of that language.");
    			}
        	}
        });
		
		JButton showAllButton = new JButton("Show All Events");
		showAllButton.setBounds(650, 480, 160, 25);
		contentPane.add(showAllButton);
		showAllButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		// Rereads Stock.txt, so this also picks up stock changes made since the window
        		// opened.
        		updateTable();
        		errorBar.setText("");
        	}
        });
		
		JButton addButton = new JButton("ADD to basket");
		addButton.setBounds(200, 409, 183, 54);
		addButton.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		try {
        		// Throws NumberFormatException for any non-integer, including an empty field, so
        		// the else branch below is reached only for zero or negative counts.
        		Integer.valueOf(tickNo.getText());
        		if (!tickNo.getText().equals("") && Integer.valueOf(tickNo.getText()) > 0) {
	        		// Checks run in order: a row must be selected, then the count must not exceed
	        		// that row's Tickets column, so asking for 5 with 3 left is refused.
	        		if (table.getSelectedRow() == -1) {
	        			errorBar.setText("NO ITEM SELECTED ");
	        		} else if (Integer.valueOf(tickNo.getText()) > Integer.valueOf(table.getValueAt(table.getSelectedRow(),  5).toString())) {
	        			errorBar.setText("NOT ENOUGH TICKETS AVAILABLE");
	        		} else {
	        			// the table may be filtered, so find the event by the ID shown in the selected row
	        			String selectedID = table.getValueAt(table.getSelectedRow(), 0).toString();
		        		GeneralEvent basketEntry = null;
		        		for (GeneralEvent event : rawStock) {
		        			if (String.valueOf(event.getEventID()).equals(selectedID)) {
		        				basketEntry = event;
		        				break;
		        			}
		        		}
		        		// Stock counts are not reduced here; adding only records the event and the
		        		// requested count at the same index of the two lists.
		        		basket.add(basketEntry);
		        		ticketCount.add(Integer.parseInt(tickNo.getText()));
	        			// Clearing the fields means the next add needs a fresh selection display
	        			// and ticket count.
	        			evName.setText("");
	        			tickNo.setText("");
	        			evPrice.setText("");
		        		errorBar.setText("Item successfully added to basket.");
	        		}
        		} else {
        			errorBar.setText("Enter the number of tickets you want to buy.");
        		}
        		} catch (NumberFormatException f) {
        			errorBar.setText("Ensure value entered is an integer.");
        		}
        	}
        });
		contentPane.add(addButton);
		
		JButton btnViewBasket = new JButton("VIEW or BUY basket");
		btnViewBasket.setBounds(429, 409, 162, 54);
		btnViewBasket.addActionListener(new ActionListener() {
        	@Override
        	public void actionPerformed(ActionEvent e) {
        		// Opens a new basket window on each click, passing these basket lists, the
        		// username and this frame.
        		new basketView(basket, ticketCount, username, CustomerMainMenu.this).setVisible(true);
        	}
        });
		contentPane.add(btnViewBasket);
		
		// Must run last: it fills rawStock and the table, which the handlers above read only when
		// clicked.
		updateTable();
	}
	
    public void updateTable() {
		DefaultTableModel model = (DefaultTableModel)table.getModel();
		// Both the table and rawStock are emptied before reading, so repeated calls do not
		// duplicate events.
		model.setRowCount(0);
		
		rawStock.clear();
		File stock = new File("Stock.txt");
		try (Scanner stockReader = new Scanner(stock)) {
			while (stockReader.hasNextLine()) {
				String line = stockReader.nextLine();
				// Each line splits on comma-space into nine fields: ID, category, activity, name,
				// age restriction, stock count, performance fee, ticket price and additional info,
				// matching the GeneralEvent constructor order.
				String[] data = line.split(", ");
				AgeRestrictionCategory restriction;
				LiveEventCategory LECategory;
				// Only the exact text All gives ALL and only Music gives MUSIC; any other value
				// falls to ADULTS or PERFORMANCE.
				if (data[4].equals("All")) restriction = AgeRestrictionCategory.ALL;
				else restriction = AgeRestrictionCategory.ADULTS;
				if (data[1].equals("Music")) LECategory = LiveEventCategory.MUSIC;
				else LECategory = LiveEventCategory.PERFORMANCE;
				// A non-numeric ID, count, fee or price, or a line with fewer than nine fields,
				// throws an exception the catch below does not handle.
				GeneralEvent eventLine = new GeneralEvent(Integer.valueOf(data[0]), data[3], restriction, Integer.valueOf(data[5]), Double.valueOf(data[6]), Double.valueOf(data[7]), LECategory, data[8], data[2]);
		        rawStock.add(eventLine);
			}
			stockReader.close();
			
			// Bubble sort by ticket price, ascending, repeating passes until one makes no swap;
			// prices 30, 10, 20 become 10, 30, 20 then 10, 20, 30 in the first pass, and a second
			// pass confirms. Only strictly higher prices swap, so equal prices keep file order.
			boolean swapMade = true;
			while (swapMade == true) {
				swapMade = false;
				for (int i = 1; i < rawStock.size(); i++) {
					if (rawStock.get(i -1).getTicketPrice() > rawStock.get(i).getTicketPrice()) {
		                GeneralEvent temp = rawStock.get(i-1);
		                rawStock.set(i-1, rawStock.get(i));
		                rawStock.set(i, temp);
						swapMade = true;
					}
				}
			}
            
            // Rows follow the header's column order, so the handlers' index-based reads stay
            // valid.
            for (int i = 0; i < rawStock.size(); i++) {
            	String[] newRow = {String.valueOf(rawStock.get(i).getEventID()), rawStock.get(i).getEventCategory().name(), rawStock.get(i).getEventActivity(), rawStock.get(i).getEventName(), rawStock.get(i).getAgeRestriction().name(), String.valueOf(rawStock.get(i).getQuantityInStock()), String.valueOf(rawStock.get(i).getTicketPrice()), String.valueOf(rawStock.get(i).getMoreInfo())};
                tableModel.addRow(newRow);
            }
		} catch (FileNotFoundException e) {
			// A missing file only prints a trace, leaving the table and rawStock empty.
			e.printStackTrace();
		}
	}

	/**
	 * Empty; the window is opened through create with a username.
	 */
	public static void main(String[] args) {
	}
}
