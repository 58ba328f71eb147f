package sylaVik;

import context.ContextScrollPaneContainer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;

import mappings.MappingsScrollPane;

import model.AuditoryGraph;
import model.AuditoryGraphProject;
import model.GraphFactory;

import player.AudioStateHandler;
import player.SoundPlayer;

import userInterface.AbstractSandboxGraphicalUI;

import utilities.Definitions;
import utilities.ResourceLoader;

import belviTor.FormulaPanel;
import belviTor.GraphDataPanel;

import visualGraph.GraphPanel;

/**
 * Sandbox's version of the human interface for this program.
 */
public class SylaVik extends AbstractSandboxGraphicalUI {

	private static final long serialVersionUID = -9167393269458582406L;
	
	Thread projectThread;

	// GUI components
	private SandboxMenuBar menuBar;
	private PlayToolBar playBar;
	private MainTabPane tabPane;
	private JLabel statusBar;
	
	private GraphDataPanel dataTab;
	private FormulaPanel formulaTab;
	private GraphPanel graphTab;
	private MappingsScrollPane mappingsTab;
	private ContextScrollPaneContainer contextTab;
	private ProjectPanel projectTab;
	private SoundPlayer player;

	AudioStateHandler audioHandler;

	
	
	/**
	 * Is called whenever a project is opened or closed.
	 */
	@Override
	public void announceProjectStatus(boolean opened, AuditoryGraphProject p) {
		// Stored before anything else, because everything below reads project.
		project = p;
		
		// Change menu.
		menuBar.fileIsOpen(opened);
		
		// Disable tabs if no file is open
		tabPane.setEnabled(opened);
	
		// Disable play toolbar if no file is open
		for (int i = 0; i < playBar.getComponentCount(); i++) {
			// Every component on the play toolbar follows the open state.
			playBar.getComponent(i).setEnabled(opened);
		}
		
		if (opened) {
			// Only graph 0 is connected to the tabs.
			AuditoryGraph g = project.getGraphAt(0);
			// Initialize data table.
			dataTab.setTableModel(g);
			
			g.addChannelActionListener(graphTab.getGraphLineSettingsHandler());
			// Must follow setTableModel so the formula tab works on the data tab's table.
			formulaTab.setTable(dataTab.getTable());// connect the table in the data tab to the formula tab (clunky)
			
			// Removing the handler first stops repeated announcements from registering it twice.
			project.removeChangeListener(graphTab.getProjectHandler());
			project.addChangeListener(graphTab.getProjectHandler());
			ActionEvent event = new ActionEvent(g, 0, "announceProjectStatus called");
			mappingsTab.actionPerformed(event);
			contextTab.setGraph(g);
			projectTab.setProject(p);
			this.setStatus("Project opened.");
		}
		else {
			this.setStatus("No project open.  Create or open a project to enable tabs.");
		}

	}

	/**
	 * Sets the text in the status bar
	 * @param text
	 */
	@Override
	public void setStatus(String text) {
		statusBar.setText("Status: "+text);
		
	}
	/**
	 * Gets the audio state handler (to handle UI <--> player communication)
	 * @return audioHandler
	 */
	public AudioStateHandler getAudioHandler() {
		return audioHandler;
	}

	
	/**
	 * Does initialization of data structures, tabs, player, menus, etc.
	 */
	@Override
	public void initialize() {
		// Order matters. Tabs need the project. The player needs graphTab's plot. Menus need
		// dataTab's handler. The frame needs the toolbar, tabs and status bar.
		sendMessage("Loading Data Structures...",0);
		initializeProject();
		sendMessage("Loading Tabs...", 10);
		initializeTabs();
		sendMessage("Loading Graph Player...", 80);
		initializePlayer();
		sendMessage("Loading Menus...", 85);
		initializeMenus();		
		sendMessage("Loading Labels and Micellaneous...", 90);
		initializeOther();
		sendMessage("Preparing the GUI for viewing...", 95);
		initializeFrame();

		sendMessage("All done!", 100);
		
		// A graph is added before announcing, because announceProjectStatus reads graph 0.
		this.project.addGraph(GraphFactory.createNewGraph());
		announceProjectStatus(true, this.project);
	}
	
	private void initializeOther() {
		statusBar = new JLabel("Sonification Sandbox");
		
	}

	private void initializeFrame() {
		getFrame().setSize(Definitions.PREFERRED_SIZE);
		getFrame().setTitle("Sonification Sandbox 4");
		
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize  = getFrame().getSize();
		frameSize.height = Math.min(frameSize.height, screenSize.height);
		frameSize.width = Math.min(frameSize.width, screenSize.width);
		// Centres the window using a copy of its size clamped to the screen. For a 1280x800 screen
		// and a 1024x900 frame, the height clamps to 800 and the location is (128, 0). The frame
		// itself is not resized.
		getFrame().setLocation((screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
		getFrame().setResizable(true);

		getFrame().setMinimumSize(Definitions.MINIMUM_SIZE);
		getFrame().setPreferredSize(Definitions.PREFERRED_SIZE);
		// Any resize below MINIMUM_SIZE is pushed back up to it, one dimension at a time.
		getFrame().addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {				
			    Component c = e.getComponent();
				Dimension minimum = Definitions.MINIMUM_SIZE;
				Dimension size = e.getComponent().getSize();
			    Dimension newSize = new Dimension(Math.max(minimum.width, size.width), Math.max(minimum.height, size.height));
			    c.setSize(newSize);
			}});
		getFrame().addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
			    // Closing the main window ends the whole program.
			    System.exit(0);
			}});
		
		
		
		BorderLayout layout = new BorderLayout();
		getFrame().getContentPane().setLayout(layout);
		
		/* add centered menu, tabs, status bar to frame */		
		getFrame().setJMenuBar(menuBar);
		getFrame().getContentPane().add(playBar, BorderLayout.NORTH);
		getFrame().getContentPane().add(tabPane, BorderLayout.CENTER);
		getFrame().getContentPane().add(statusBar, BorderLayout.SOUTH);
		

		// Set icon
		Image appIcon = ResourceLoader.loadImage("Sonification Sandbox resources/images/notebox.png");
		getFrame().setIconImage(appIcon);
		
		
	}
	private void initializeMenus() {
		menuBar = new SandboxMenuBar(project, this);
		menuBar.addTableHandler(dataTab.getTableHandler());
	}

	
	private void initializeProject() {
		project = new AuditoryGraphProject(this);
	}
	/**
	 * This is the initialization of the tabs when the application starts.
	 * They represent the visual workspace of the application.
	 */
	private void initializeTabs() {
		// Progress starts at 20 and steps by 7, with a jump of 19 before context. Tabs report 27
		// through 78, staying below the 80 the player reports next.
		final int percent[] = {20,7};
		String message = "Loading Tabs..."; //$NON-NLS-1$
		
		sendMessage(message+" (data)", percent[0]+=percent[1]); //$NON-NLS-1$
		dataTab = new GraphDataPanel();
		
		sendMessage(message+" (formula)", percent[0]+=percent[1]); //$NON-NLS-1$
		// the formula tab works on the table of the data tab
		formulaTab = new FormulaPanel(dataTab.getTable(), dataTab.getTableHandler());
		
		sendMessage(message+" (graph)", percent[0]+=percent[1]); //$NON-NLS-1$
		graphTab = new GraphPanel();
		
		sendMessage(message+" (mappings)", percent[0]+=percent[1]); //$NON-NLS-1$
		mappingsTab = new MappingsScrollPane(this.message);
		
		percent[0]+=19;
		sendMessage(message+" (context)", percent[0]); //$NON-NLS-1$
		
		contextTab = new ContextScrollPaneContainer();
		
		sendMessage(message+" (project)", percent[0]+=percent[1]); //$NON-NLS-1$
		projectTab = new ProjectPanel();
		// The project tab gets the project before it has any graph. announceProjectStatus sets it
		// again once graph 0 exists.
		projectTab.setProject(this.getProject());
		percent[0]+=2;
		
		sendMessage(message+" (UI connection)", percent[0]); //$NON-NLS-1$
		
       
    
		tabPane = new MainTabPane();
		
        // add the tabs to the tab pane
		tabPane.add("Project", projectTab);
		tabPane.add("Data", dataTab); //$NON-NLS-1$
		tabPane.add("Formula", formulaTab);
		tabPane.add("Graph", graphTab); //$NON-NLS-1$		
		tabPane.add("Channels & Mappings", mappingsTab); //$NON-NLS-1$
		tabPane.add("Context", contextTab); //$NON-NLS-1$

		
		percent[0]+=2;
		sendMessage(message+" (final initialization)", percent[0]); //$NON-NLS-1$
		tabPane.initialize();
		// The mappings tab is notified of data table changes.
		dataTab.getTableHandler().addActionListener(mappingsTab);
	}

    /**
     * Start-up code for the music player
     */
	private void initializePlayer() {
        player = new SoundPlayer();
        audioHandler = new AudioStateHandler(player,this);
        playBar = new PlayToolBar(audioHandler);
        
        // The slider and graph plot follow the player's position, and slider changes are passed
        // back to the player.
        MusicPositionHandler musicPositionHandler = new MusicPositionHandler(playBar.getSlider(), graphTab.getPlot());
        SliderChangeHandler sliderChangeHandler = new SliderChangeHandler(player);
               
        player.addActionListener(musicPositionHandler);
        playBar.getSlider().addChangeListener(sliderChangeHandler);        
	}
	
	/**
	 * Progress reporting is optional. The percentage travels in the event id and the text in the
	 * command.
	 */
	private void sendMessage(String s, int percent) {
		if (message != null)
			message.actionPerformed(new ActionEvent("progress", percent, s)); //$NON-NLS-1$
	}

	public void run() {
		
	}
	

}
