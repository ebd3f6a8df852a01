/*
 * Shows the accounts from UserAccounts.txt in a read-only table and opens a menu for whichever row
 * is clicked. The admin menu opens when the row's priority is admin, otherwise the customer menu
 * for that row's username. The file is read once in the constructor, so later changes show only in
 * a newly built LoginFrame.
 */
import java.awt.EventQueue;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

public class LoginFrame extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	private JLabel ResultLabel;
	private JTable table;
    private DefaultTableModel tableModel;

	/**
	 * Program entry point; builds the login window on the Swing event thread.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					LoginFrame frame = new LoginFrame();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	public LoginFrame() {
		getContentPane().setLayout(null);
		
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 561, 394);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		
		JLabel lblNewLabel = new JLabel("CLICK YOUR ACCOUNT TO LOG IN");
		lblNewLabel.setBounds(164, 11, 232, 40);
		contentPane.add(lblNewLabel);

		ResultLabel = new JLabel("");
		ResultLabel.setBounds(64, 210, 300, 40);
		contentPane.add(ResultLabel);

        String[] col = { "User ID", "Username", "User's name", "Account Priorities" };
        tableModel = new DefaultTableModel(col, 0);
        table = new JTable(tableModel){
			private static final long serialVersionUID = 1L;
//to make table uneditable
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
		File accountsFile = new File("UserAccounts.txt");
		try (Scanner accountsReader = new Scanner(accountsFile)) {
			while (accountsReader.hasNextLine()) {
				String line = accountsReader.nextLine();
				String[] unfilteredData = line.split(", ");
				// Keeps fields 0, 1, 2 and 6 of each comma-space separated line; a line with fewer
				// than seven fields throws an exception the catch does not handle.
				String[] filteredData = {unfilteredData[0], unfilteredData[1], unfilteredData[2], unfilteredData[6]};
				tableModel.addRow(filteredData);
			}
		} catch (FileNotFoundException e) {
			// A missing file leaves the table empty, but the window still opens.
			e.printStackTrace();
		}
        JScrollPane scrollPane = new JScrollPane(table);
//action listener for table
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int row = table.getSelectedRow();
                // Column 3 must equal admin exactly, so Admin opens the customer menu; this frame
                // stays open, so each click opens another window.
                if (table.getValueAt(row, 3).toString().equals("admin")) AdminMainMenu.create();
                else CustomerMainMenu.create(table.getValueAt(row, 1).toString());
            }
        });
        scrollPane.setBounds(64, 51, 403, 173);
        contentPane.add(scrollPane);
	}
}
