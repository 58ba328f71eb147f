/*
 * Shows a project's settings, a summary of each channel, a reduced graph preview and a row of file
 * and help buttons, and keeps them in step with the project. The constructor lays out the widgets
 * with no project; setProject must be called before any overview refresh, because
 * updateChannelOverview and updateGraphOverview read currentProject directly. setProject registers
 * this panel as a change listener on the project, so each later project change reaches
 * stateChanged, which rebuilds the channel list and the preview. Title and author edits go to a
 * ProjectDataChangedHandler that setProject gives the same project.
 */
package sylaVik;

import components.JTextFieldFocusAction;
import components.TitleBorderPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.AbstractAction;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import model.AuditoryChannel;
import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.ContextModel;
import model.GraphFactory;

import translator.ExportWizard;

import userInterface.AbstractSandboxGraphicalUI;

import visualGraph.GraphLineSettingsHandler;
import visualGraph.GraphPanel;

/**
 * This is the project panel.  It contains an overview of the project,
 * a preview of the visual graph, and options for creating, opening,
 * saving, exporting, etc. the project.
 *
 */
public class ProjectPanel extends JPanel implements ChangeListener{

	private static final long serialVersionUID = -9107070337766342329L;

	private JTextFieldFocusAction projectName;
	private JTextFieldFocusAction author;
	/**
	 * Shared by both rows in initializeProjectParameters, where gridx and gridy are reset and
	 * stepped, so each widget's cell depends on the order of the add calls.
	 */
	GridBagConstraints constraints=new GridBagConstraints();
	/**
	 * Receives action events from both text fields, which it can tell apart by their action
	 * commands.
	 */
	ProjectDataChangedHandler handler = new ProjectDataChangedHandler();
	private TitleBorderPanel channelDetailsPanel;
	private TitleBorderPanel visualGraphPanel;
	private GraphPanel graphPanel;
	private GraphLineSettingsHandler graphLineSettingsHandler;
	private TitleBorderPanel optionsPanel;
	private AuditoryGraphProject currentProject;
	/**
	 * Loaded on the first Help request by ContentsAction and then reused, together with
	 * helpBroker, for every later request.
	 */
	HelpSet helpSet = null;
	HelpBroker helpBroker = null;
	
	public ProjectPanel () {
		buildUI();
	}
	private void buildUI() {
		initializeProjectParameters();
		// Must run after initializeProjectParameters, which gives this panel the BorderLayout that
		// the WEST, CENTER and SOUTH regions used here rely on.
		initializeChannelDetails();
	}
	
	private void initializeProjectParameters() {
		TitleBorderPanel panel = new TitleBorderPanel("Project Settings");
		
		projectName = new JTextFieldFocusAction();
		projectName.setColumns(20);
		projectName.setActionCommand("Title changed");
		
		author = new JTextFieldFocusAction("abc");
		author.setColumns(20);
		author.setActionCommand("Author changed");
		
		JLabel projectNameLabel = new JLabel("Project Name");
		JLabel authorLabel = new JLabel("Author");
		
		panel.setLayout(new GridBagLayout());
		
		constraints.gridx=0;
		constraints.gridy=0;
		constraints.ipadx=3;
		constraints.anchor=GridBagConstraints.EAST;
		
		// First row
		panel.add(projectNameLabel, constraints);
		constraints.gridx++;
		constraints.anchor=GridBagConstraints.WEST;
		panel.add(projectName, constraints);
		constraints.gridx=0;
		constraints.gridy++;
		
		// Second row
		constraints.anchor=GridBagConstraints.EAST;
		panel.add(authorLabel, constraints);
		constraints.gridx++;
		constraints.anchor=GridBagConstraints.WEST;
		panel.add(author, constraints);
		constraints.gridx=0;
		constraints.gridy++;
		
		projectName.addActionListener(this.handler);
		author.addActionListener(this.handler);
		
		this.setLayout(new BorderLayout());
		this.add(panel, BorderLayout.NORTH);
		
	}
	private void initializeChannelDetails() {
		channelDetailsPanel = new TitleBorderPanel("Channel Details");
		channelDetailsPanel.setLayout(new BoxLayout(channelDetailsPanel, BoxLayout.PAGE_AXIS));
		
		visualGraphPanel = new TitleBorderPanel("Visual Graph");
		graphPanel = new GraphPanel();
		visualGraphPanel.setLayout(new BorderLayout());
		visualGraphPanel.add(graphPanel, BorderLayout.CENTER);
		// Built on the preview's plot renderer so that updateGraphOverview can apply a graph's
		// line settings to this preview.
		graphLineSettingsHandler = new GraphLineSettingsHandler(graphPanel.getPlotRenderer());
		
		optionsPanel = new TitleBorderPanel("Options");
		// With no project the buttons are still built, because their listeners read currentProject
		// only when clicked.
		setOptions(null);
		
		add (channelDetailsPanel, BorderLayout.WEST);
		add (visualGraphPanel, BorderLayout.CENTER);
		add (optionsPanel, BorderLayout.SOUTH);
		
		
		
	}
	
	private void setProjectName(String name) { 
		projectName.setText(name);
	}
	private void setProjectAuthor(String name) {
		author.setText(name);
	}
	private void updateChannelOverview() {
		
		// Old rows are removed first so that repeated refreshes do not stack duplicate
		// descriptions.
		channelDetailsPanel.removeAll();
		
		AuditoryGraphProject p = this.currentProject;
		
		String count = "0";
		
		// Only the first graph is summarised; a project with no graphs shows a count of 0 and no
		// channel rows.
		if (p.getGraphCount() > 0) {
			count = Integer.toString(p.getGraphAt(0).getChannelCount());
		}
		
		String HTML = "<html>";
		HTML += "There are " + count + " channels.";
		HTML += "</html>";
		
		JLabel channelOverview = new JLabel(HTML);
		channelDetailsPanel.add(channelOverview);
		
		if (p.getGraphCount() > 0) {
			AuditoryGraph g = p.getGraphAt(0);

			for (int index=0; index < g.getChannelCount(); index++) {
				AuditoryChannel c = g.getChannelAt(index);
				// Rows are numbered from 1, so the channel at index 0 is listed as 1.
				this.addChannelDescription(c, index+1);
			}
		}
		
		// The rows were replaced, so the list is laid out and painted again.
		channelDetailsPanel.revalidate();
		channelDetailsPanel.repaint();
	}
	
	private void addChannelDescription(AuditoryChannel c, int index) {
		
		String name = c.getSettingsModel().getChannelName();
		String type = c.getSettingsModel().getChannelType();
		String mainHTML = "<html>";
		mainHTML += "<b>" + Integer.toString(index) + ": " + name + "</b> (" + type + ")" ;
		mainHTML += "</html>";
		
		String tipHTML = "<html>";
		
		// A time channel's tip gives the playing length: the mapping's end minus start is divided
		// by 1000, so a start of 0 and an end of 15000 read as 15.0 seconds.
		if ("Time (x-axis)".equals(type)) {
			String timeAmount = Double.toString((c.getMappingModel().getTimeEnd() - c.getMappingModel().getTimeStart())/ 1000.0);
			tipHTML += "The graph is set to play for " + timeAmount + " seconds.";
		}
		else {
			// Any other channel's tip shows the range from the channel's minimum and maximum
			// statistics and the selected timbre.
			String minimum = Double.toString(c.statistic(ContextModel.Statistics.minimum));
			String maximum = Double.toString(c.statistic(ContextModel.Statistics.maximum));
			String instrument = c.getMappingModel().getTimbreSelection();
			tipHTML += "Value range is " + minimum + " to " + maximum + ".<br>";
			tipHTML += "Instrument is " + instrument + ".";
		}
					
		tipHTML += "</html>";	
		
		JLabel description = new JLabel(mainHTML);
		description.setToolTipText(tipHTML);
		
		channelDetailsPanel.add(description);
	}
	
	public void setProject(AuditoryGraphProject p) {
		this.currentProject = p;
		// Registering here is what makes stateChanged refresh the overview whenever this project
		// announces a change.
		this.currentProject.addChangeListener(this);
		
		this.handler.setProject(p);
		
		setProjectAuthor(p.getAuthor());
		setProjectName(p.getProjectName());
		updateOverview();
		setOptions(p);
		
	}
	
	public void updateOverview() {
		updateChannelOverview();
		updateGraphOverview();
	}
	
	private void updateGraphOverview() {
		graphPanel.setDataset(currentProject); 
		
		// Only when a first graph exists is an event, with that graph as its source, sent to the
		// line settings handler, so the preview takes the graph's line settings.
		AuditoryGraph g = currentProject.getGraphAt(0);
		if (g != null) {
			ActionEvent event = new ActionEvent(g,0,"graph settings change");
			graphLineSettingsHandler.actionPerformed(event);
		}
		
		graphPanel.stripExtras();
	}
	
	
	private void setOptions (AuditoryGraphProject p) {
		
		// The buttons are rebuilt on each call, so the previous ones and their listeners are
		// removed first.
		optionsPanel.removeAll();
		
		JButton newProject = new JButton ("New");
		JButton open = new JButton ("Open");
		JButton save = new JButton("Save");
		JButton export = new JButton ("Export");
		JButton help = new JButton (new ContentsAction("Help"));
		
		newProject.addActionListener( new ActionListener() {
			public void actionPerformed (ActionEvent e) {
				// A new action is made on each click, so it uses whatever project is current at
				// click time rather than when the button was built.
				NewAction action = new NewAction("New Action", currentProject);
				action.actionPerformed(e);
			}
		});
		
		// The click event forwarded to NewAction carries this command.
		newProject.setActionCommand(GraphFactory.GraphTypes.NewGraph.name());
		
		open.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent e) {
				// Open needs the project's UI to be an AbstractSandboxGraphicalUI, and Save needs
				// a SylaVik. Otherwise the cast throws.
				OpenAction action = new OpenAction("Open Action", (AbstractSandboxGraphicalUI) currentProject.getUI());
				action.actionPerformed(e);
			}
		});
		
		save.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent e) {
				SaveAction action = new SaveAction("Save Action", (SylaVik) currentProject.getUI());
				action.actionPerformed(e);
			}
		});
		
		export.addActionListener(new ActionListener() {
			public void actionPerformed (ActionEvent e) {
				// Each Export click opens a fresh wizard on the current project.
				ExportWizard exWizard = new ExportWizard(currentProject);
				exWizard.setVisible(true);
			}
		});
		
		JPanel leftPanel = new JPanel();
		JPanel rightPanel = new JPanel();
		
		leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.LINE_AXIS));
		leftPanel.add(newProject);
		leftPanel.add(open);
		leftPanel.add(save);
		leftPanel.add(export);
		
		rightPanel.setLayout(new BorderLayout());
		rightPanel.add(help, BorderLayout.EAST);
		
		optionsPanel.setLayout(new BorderLayout());
		optionsPanel.add(leftPanel, BorderLayout.WEST);
		optionsPanel.add(rightPanel, BorderLayout.EAST);
		
	}
	
	/**
	 * Displays a Java help page in a new, separate window.
	 *
	 */
	class ContentsAction extends AbstractAction implements Runnable {

		private static final long serialVersionUID = -8029536516307970240L;
		
		public ContentsAction(String label) {
			super(label);
		}
		public void actionPerformed(ActionEvent e) {
			// JavaHelp stuff is done in a thread
			new Thread(this).start();
		}
		
		private void createHelpSet() {
			ClassLoader loader = this.getClass().getClassLoader();
	        
	        try {
	        	
	        	// The help set is looked up through this class's loader; if the lookup or the load
	        	// throws, the error is printed and helpSet stays null.
	        	URL url = HelpSet.findHelpSet(loader, "Sonification Sandbox resources/helpset/helpset.hs");
	        	helpSet = new HelpSet(loader,url);
	        } 
	        catch (Exception e) {
	            e.printStackTrace();
	        }
		}
		
		// called by thread
		public void run() {
			if (helpSet == null) {
				createHelpSet();
				// A help set that could not be loaded opens no window; the error is printed.
				if (helpSet == null) {
					return;
				}
				// The broker is created only together with the help set and is reused by later
				// clicks.
				helpBroker = helpSet.createHelpBroker();
			}
		
			// Each request sets the help window to 640 by 480 before showing it.
			helpBroker.setSize(new Dimension(640,480));
			helpBroker.setDisplayed(true);	
		}
	}

	public void stateChanged(ChangeEvent e) {
		// Every change the project announces rebuilds both the channel list and the preview.
		this.updateOverview();
		
	}
	
	

	
}
