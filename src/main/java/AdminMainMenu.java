import java.awt.Choice;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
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

public class AdminMainMenu extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JTable table;
	private DefaultTableModel tableModel;
	/**
	 * Rebuilt from Stock.txt on every updateTable call and kept in ascending ticket price order.
	 */
	private ArrayList<GeneralEvent> rawStock = new ArrayList<>();	//stores the events read from file, sorted for the table
	private JTextField eventIDInput;
	private JTextField eventTypeInput;
	private JTextField eventNameInput;
	private JTextField ticketQuantityInput;
	private JTextField performanceFeeInput;
	private JTextField ticketPriceInput;
	private JTextField additionalInfoInput;
	private JLabel errorBar;
	private Choice evCategoryChoice;
	private JLabel additionalLabel;
	
	/**
	 * Launch the application.
	 */
	public static void create() {
		// Builds the frame on the event dispatch thread; any exception from construction is only
		// printed and no window appears.
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					AdminMainMenu frame = new AdminMainMenu();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();

				} 
			}
		});
	}
	
	/**
	 * Create the frame.
	 */

	public AdminMainMenu() throws FileNotFoundException {
		// Disposing closes only this window, not the whole application.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 900, 631);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		// With a null layout, every component must be placed with setBounds or it will not show.
		contentPane.setLayout(null);
		JLabel additionalLabel = new JLabel("Enter number of bands/DJs");
		additionalLabel.setBounds(530, 437, 181, 14);
		contentPane.add(additionalLabel);
		
		errorBar = new JLabel("");
		errorBar.setBounds(10, 498, 854, 71);
		contentPane.add(errorBar);
		
		JLabel lblNewLabel_1 = new JLabel("Our Current Events:");
		lblNewLabel_1.setFont(new Font("Tahoma", Font.PLAIN, 20));
		lblNewLabel_1.setBounds(10, 13, 266, 23);
		contentPane.add(lblNewLabel_1);
		 //column titles are set here
		String[] col = {"event ID", "event category", "event type", "event name", "age restrictions", "quantity of tickets",
				"performance fee", "ticket price", "additional information"
		};

		// The column order must match the order of newRow in updateTable.
		tableModel = new DefaultTableModel(col, 0);
		table = new JTable(tableModel) {
			@Override
	        public boolean isCellEditable(int row, int column) {
	                //do not allow user to edit values
	                return false;
	        }
		};
		
		//creates a table
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.setBounds(10, 47, 854, 307);
		contentPane.add(scrollPane);
		
		evCategoryChoice = new Choice();
		evCategoryChoice.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				String selected = evCategoryChoice.getSelectedItem();
				
				//updates the label that requests additional information from the manager
				if (selected.equals("Music")) {
					additionalLabel.setText("Enter number of musicians/bands");
				}
				else if (selected.equals("Performance")){
					additionalLabel.setText("Enter performance language");
				}
			}
		});
		//adds categories for event
		evCategoryChoice.add("Music");
		evCategoryChoice.add("Performance");
		evCategoryChoice.setBounds(188, 391, 162, 36);
		contentPane.add(evCategoryChoice);
		
		Choice ageRestrictionChoice = new Choice();
		
		//age restriction categories
		ageRestrictionChoice.add("Adult");
		ageRestrictionChoice.add("All");
		ageRestrictionChoice.setBounds(704, 391, 162, 20);
		contentPane.add(ageRestrictionChoice);
		
		JButton addEventButton = new JButton("Add Event");
		addEventButton.setBounds(704, 438, 167, 56);
		contentPane.add(addEventButton);
		
		//adds event to table (when button is clicked) & stores in a raw format within a text file
		addEventButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// On failure validityCheck has already set the message; nothing is written and the
				// inputs are kept.
				if (validityCheck()) {
					boolean invalid = false;
					String additionalText = additionalInfoInput.getText().trim();
					
					//creates a string the event that is being added in order to write to file
					String newFileLine = eventIDInput.getText() + ", " + evCategoryChoice.getSelectedItem() + ", " + eventTypeInput.getText() + ", " +
						    eventNameInput.getText() + ", " + ageRestrictionChoice.getSelectedItem() + ", "
						    + ticketQuantityInput.getText() + ", " + performanceFeeInput.getText() + ", " + ticketPriceInput.getText() + ", " + additionalText;

					ArrayList<String> lines = new ArrayList<>();
				    File file = new File("Stock.txt");
				    
				    // The whole file is read into memory first because opening the PrintWriter
				    // below empties it.
				    try (Scanner stockReader = file.exists() ? new Scanner(file) : new Scanner("")) { //opens the file (a missing one reads as empty), resource closed automatically
				        while (stockReader.hasNextLine()) {
				        	//for each line in the file
				            String[] line = stockReader.nextLine().split(", ");
				            
				            // IDs are compared as exact text, so "7" and "07" do not match.
				            if (line[0].equals(eventIDInput.getText())) {	//checks whether there is a duplicate event ID
				            	errorBar.setText("An event already exists with this ID number. Please try again");
				            	invalid = true;
				            }
				            // Joining with the same separator puts the line back unchanged.
				            lines.add(String.join(", ", line));
				        }
				        // Opening the writer truncates Stock.txt, so every kept line is written
				        // back; on a duplicate the file ends up as it was.
				        try (PrintWriter writer = new PrintWriter(file)) {  //resource closed automatically
				        	for (String line : lines) {
				        		//rewrites the existing items to file (in their raw form)
				        		writer.println(line);
				        	}
			        		if (!invalid) {
			        			/*if there hasn't been any duplicate event IDs then it will write the new
								event in its string form into the file, which was calculated earlier */
			        			writer.println(newFileLine);
			        		}
				        } catch (IOException ex) {	//error writing to file
				            errorBar.setText("Error writing to file: " + ex.getMessage());
				            invalid = true;
				        }	
				    } catch (IOException readException) {
				    	//file read error
				        errorBar.setText("File read error");
				        invalid = true;
				    }
				    
				    //resets text in all the input boxes in the GUI to empty
					eventIDInput.setText("");
					eventTypeInput.setText("");
					eventNameInput.setText("");
					ticketQuantityInput.setText("");
					performanceFeeInput.setText("");
					ticketPriceInput.setText("");
					additionalInfoInput.setText("");
					
					// On failure the message set above stays in the error bar.
					if (!invalid) {
						errorBar.setText("Event added successfully");
					}
					// Reloads from the file so the new row appears in price order.
					updateTable();
				}
			}
		});
		//creates text field boxes for event detail inputs
		eventIDInput = new JTextField();
		eventIDInput.setBounds(10, 391, 160, 36);
		contentPane.add(eventIDInput);
		eventIDInput.setColumns(10);
		
		JLabel lblNewLabel = new JLabel("Event ID");
		lblNewLabel.setBounds(10, 377, 46, 14);
		contentPane.add(lblNewLabel);
		
		JLabel lblEventName = new JLabel("Event Category");
		lblEventName.setBounds(190, 377, 122, 14);
		contentPane.add(lblEventName);
		
		eventTypeInput = new JTextField();
		eventTypeInput.setColumns(10);
		eventTypeInput.setBounds(360, 391, 160, 36);
		contentPane.add(eventTypeInput);
		
		JLabel lblEventType = new JLabel("Event Type");
		lblEventType.setBounds(360, 377, 97, 14);
		contentPane.add(lblEventType);
		
		eventNameInput = new JTextField();
		eventNameInput.setColumns(10);
		eventNameInput.setBounds(530, 391, 160, 36);
		contentPane.add(eventNameInput);
		
		JLabel lblEventName_1 = new JLabel("Event Name");
		lblEventName_1.setBounds(530, 377, 109, 14);
		contentPane.add(lblEventName_1);
		
		JLabel lblAgeRestrictions = new JLabel("Age Restrictions");
		lblAgeRestrictions.setBounds(704, 377, 85, 14);
		contentPane.add(lblAgeRestrictions);
		
		ticketQuantityInput = new JTextField();
		ticketQuantityInput.setColumns(10);
		ticketQuantityInput.setBounds(10, 451, 160, 36);
		contentPane.add(ticketQuantityInput);
		
		JLabel lblQuantityOfTickets = new JLabel("Quantity of Tickets");
		lblQuantityOfTickets.setBounds(10, 437, 128, 14);
		contentPane.add(lblQuantityOfTickets);
		
		performanceFeeInput = new JTextField();
		performanceFeeInput.setColumns(10);
		performanceFeeInput.setBounds(190, 451, 160, 36);
		contentPane.add(performanceFeeInput);
		
		JLabel lblPerformanceFee = new JLabel("Performance Fee");
		lblPerformanceFee.setBounds(190, 437, 122, 14);
		contentPane.add(lblPerformanceFee);
		
		ticketPriceInput = new JTextField();
		ticketPriceInput.setColumns(10);
		ticketPriceInput.setBounds(360, 451, 160, 36);
		contentPane.add(ticketPriceInput);
		
		JLabel lblTicketPrice = new JLabel("Ticket Price");
		lblTicketPrice.setBounds(360, 437, 97, 14);
		contentPane.add(lblTicketPrice);
		
		additionalInfoInput = new JTextField();
		additionalInfoInput.setColumns(10);
		additionalInfoInput.setBounds(530, 451, 160, 36);
		contentPane.add(additionalInfoInput);
		
		updateTable();
	}

	/* function searches the file to find items and then sends items to the table
	 * also organises event items in the list in ascending price order
	 */
    public void updateTable() {
        // Each line needs at least nine ", " separated fields with numeric ID, quantity, fee and
        // price; a missing file only prints a stack trace and leaves the table empty.
        DefaultTableModel model = (DefaultTableModel) table.getModel();  //gets model for current table
        model.setRowCount(0);  //clears existing rows
        rawStock.clear();
        
        File stock = new File("Stock.txt");
        
        try (Scanner stockReader = new Scanner(stock)) {
            while (stockReader.hasNextLine()) {
                //while there are still lines to read in the document, the code creates a geneal event object to store this event for rendering in the table
            	String line = stockReader.nextLine();
                String[] data = line.split(", ");
                
                /*set the age restrictions using a ternary operator
                 * it checks whether the age restriction in data array is age restr. for all, assigns this to restriction if true
                 * else the age restriction is just assigned adult*/
                AgeRestrictionCategory restriction = data[4].equals("All") ? AgeRestrictionCategory.ALL : AgeRestrictionCategory.ADULTS;
                
                //set the live event category using ternary operator
                LiveEventCategory LECategory = data[1].equals("Music") ? LiveEventCategory.MUSIC : LiveEventCategory.PERFORMANCE;
                // The constructor order differs from the file order: ID, name, restriction,
                // quantity, fee, price, category, additional info, type.
                GeneralEvent eventLine = new GeneralEvent(
                    Integer.valueOf(data[0]), data[3], restriction, Integer.valueOf(data[5]),
                    Double.valueOf(data[6]), Double.valueOf(data[7]), LECategory, data[8], data[2]
                );
                rawStock.add(eventLine);
            }
            // try-with-resources closes it again; a second close has no effect.
            stockReader.close();
            //bubble sort for ascending event price
            boolean swapMade = true;
            while (swapMade) {
            	swapMade = false;
            	for (int i = 1; i < rawStock.size(); i++) {
            		if (rawStock.get(i-1).getTicketPrice() > rawStock.get(i).getTicketPrice()) {
            			GeneralEvent temp = rawStock.get(i-1);
            			rawStock.set(i-1, rawStock.get(i));	//swaps item with next item if next item is smaller
            			rawStock.set(i, temp);
            			swapMade = true;
            		}
            	}
            }
            for (int i = 0; i < rawStock.size(); i++) {
            	//sends the strings to the table (using the model) to be shown
                String[] newRow = {String.valueOf(rawStock.get(i).getEventID()), rawStock.get(i).getEventCategory().name(), 
                		rawStock.get(i).getEventActivity(), rawStock.get(i).getEventName(), 
                		rawStock.get(i).getAgeRestriction().name(), String.valueOf(rawStock.get(i).getQuantityInStock()),
                		String.valueOf(rawStock.get(i).getPerformanceFee()), String.valueOf(rawStock.get(i).getTicketPrice()),
                		String.valueOf(rawStock.get(i).getMoreInfo())};
                tableModel.addRow(newRow);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Checks run in order and the first failure sets the error bar and returns false. An empty
	 * numeric field fails its parse first, so the blank message only covers type, name and
	 * additional info. Integer.parseInt rejects surrounding spaces, while Double.parseDouble
	 * ignores them.
	 */
	private boolean validityCheck() {
		/*Integer and Double parse to ensure that these inputs 
		 * are numeric, printing an error if not */
		try {
			Integer.parseInt(ticketQuantityInput.getText());
		}
		catch (NumberFormatException e) {
			errorBar.setText("Please ensure ticketQuantity is an integer");
			return false;
		}
		
		try {
			Double.parseDouble(performanceFeeInput.getText());
		} catch (NumberFormatException e) {
			errorBar.setText("Please ensure performanceFee is a number");
			return false;
		}
		
		try {
			Integer.parseInt(eventIDInput.getText());
		}
		catch (NumberFormatException e) {
			errorBar.setText("Please ensure eventID is an integer");
			return false;
		}
		
		try {
			Double.parseDouble(ticketPriceInput.getText());
		} catch (NumberFormatException e) {
			errorBar.setText("Please ensure ticketPrice is a number");
			return false;
		}
		/*once the code has determined that these inputs are the correct type of data
		by catching error if not, it then checks that they are positive numbers */
		if (Integer.parseInt(ticketQuantityInput.getText()) < 0) {
			errorBar.setText("Please ensure ticketQuantity is positive");
			return false;
		}
		else if (Integer.parseInt(eventIDInput.getText()) < 0) {
			errorBar.setText("Please ensure eventID is positive");
			return false;
		}
		else if (Double.parseDouble(performanceFeeInput.getText()) < 0) {
			errorBar.setText("Please ensure performanceFee is positive");
			return false;
		}
		else if (Double.parseDouble(ticketPriceInput.getText()) < 0) {
			errorBar.setText("Please ensure ticketPrice is positive");
			return false;
		}
		// Only Music needs a numeric additional value; Performance takes free text such as a
		// language.
		if (evCategoryChoice.getSelectedItem().equals("Music")) {
			try {
				Integer.parseInt(additionalInfoInput.getText());
			}
			catch (NumberFormatException e) {
				errorBar.setText("Ensure additional info is a number.");
				return false;
			}
		}
		//checks for any empty text boxes
		if (eventIDInput.getText().trim().equals("") || eventTypeInput.getText().trim().equals("") 
			 || eventNameInput.getText().trim().equals("") || ticketPriceInput.getText().trim().equals("")
			 || ticketQuantityInput.getText().trim().equals("") || performanceFeeInput.getText().trim().equals("")
			 || additionalInfoInput.getText().trim().equals("")) {
			errorBar.setText("Please ensure all required boxes have an entry");
			return false;
		}
		//the file separates fields with ", " so no entry may hold it
		if (eventTypeInput.getText().contains(", ") || eventNameInput.getText().contains(", ") || additionalInfoInput.getText().contains(", ")) {
			errorBar.setText("Please ensure no entry contains \", \"");
			return false;
		}
		return true;
	}

	public static void main(String[] args) {
		
	}
}
