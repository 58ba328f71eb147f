/*
 * A Swing window that lets the user choose which renderings of an AuditoryGraphProject to export
 * (visual, auditory, text, data), a base file path and a packaging, then writes them through
 * TranslationManager. The constructor builds the form with addPanels. Its helpers share one
 * GridBagConstraints and must run in order, because each starts a row below the previous gridy and
 * inherits the fill, anchor and width left by the helper before it. The combo boxes and the path
 * field each carry a WizardAction that calls updateUserProgress, which enables Export only when a
 * content choice and a usable path both exist. Export starts a thread on this Runnable, and
 * runExport writes one file per chosen format, then may bundle them as an HTML page or a movie,
 * while exporters report progress through a MessageAction into actionPerformed and setProgress.
 */
package translator;

import components.JTextFieldFocusAction;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import model.AuditoryGraphProject;

import utilities.ClassUtilities;
import utilities.FileUtilities;
import utilities.SystemSpecific;

/** The ExportWizard is used to output the sonification results
 * into various human-usable formats.
 */
public class ExportWizard extends JFrame implements ActionListener, Runnable
{
    private static final long serialVersionUID = -5210594848658350997L;

    /**
     * Component name given to the path text field in addExportPath.
     */
    private static final String PATH_NAME = "File Path";
    
    /**
     * Self-reference so the anonymous window listener and the inner action classes can reach this
     * frame; MessageAction declares its own field of the same name that hides this one inside that
     * class.
     */
    ExportWizard wizard = this;
    /**
     * Passed unchanged to every TranslationManager.export call in runExport, for both the
     * per-format files and the HTML package.
     */
    AuditoryGraphProject project = null;
    
    JPanel mainPane = new JPanel();
    Dimension size = new Dimension(400, 400);
    /**
     * One constraints object shared by every add* helper; each helper changes only some of its
     * fields and inherits the rest from the previous helper, so reordering the calls in addPanels
     * changes the layout.
     */
    GridBagConstraints constraints = new GridBagConstraints();
    
    /**
     * Padding sets for row groups: topInset adds space above the first row of a group, bottomInset
     * adds space below the last, and middleInset keeps inner rows tight, so related rows read as
     * one block.
     */
    Insets titleInset = new Insets(10, 10, 10, 10);
    Insets topInset = new Insets(20, 10, 2, 10);
    Insets bottomInset = new Insets(2, 10, 10, 10);
    Insets middleInset = new Insets(2, 10, 2, 10);
    
    JLabel progressText;
    JProgressBar progress;
    
    /**
     * In the four content combo boxes index 0 is always the none entry from getDropdownOptions,
     * and isAtLeastOneChoiceSelected and runExport read index 0 as not chosen.
     */
    JComboBox visualChoices;
    JComboBox auditoryChoices;
    JComboBox textChoices;
    JComboBox dataChoices;
    
    /**
     * Holds the base path with no extension; runExport appends a dot and a format name to build
     * each output file name.
     */
    JTextFieldFocusAction path;
    
    /**
     * Starts disabled, is enabled only by updateUserProgress, and after a successful export gets
     * an ExitAction so the same button closes the window.
     */
    JButton run;
    JButton cancel;
    
    JComboBox packageChoices;
    
    public ExportWizard(AuditoryGraphProject project)
    {
        this.project = project;
        // Builds and shows the window at once, so constructing the wizard is enough to open it.
        display();
    }
    
    /**
     * Displays the current export dialog, without possible customizations (no custom image size...)
     */
    public void display()
    {
        setResizable(false);
        // Closing the window disposes only this frame and leaves the rest of the application
        // running.
        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {wizard.dispose();}
        });
        // The panels must be added before pack, because pack sizes the frame from the components
        // already laid out.
        addPanels();
        pack();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        // Centres the frame; with a 1280-pixel-wide screen and a 400-pixel-wide frame, x is
        // (1280-400)/2 = 440.
        setLocation((screenSize.width-frameSize.width)/2, (screenSize.height-frameSize.height)/2);
        setTitle("Export Wizard");
        setVisible(true);
    }
    
    /**
     * Main method to add the graphic panels to the document.
     */
    private void addPanels()
    {
        add(mainPane);
        mainPane.setLayout(new GridBagLayout());
        
        // Set basic constraints
        constraints.anchor = GridBagConstraints.PAGE_START;
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridx = 0;
        constraints.gridy = 0;
        
        // The description row starts at gridy 0 and spans three columns, which sets the grid width
        // of the form.
        addDescription();
        
        constraints.gridx = 0;
        // Each section starts below the last row the previous helper used; the helpers also
        // advance gridy themselves, so gridy only grows and no two sections share a row.
        constraints.gridy++;
        addExportOptions();
        
        constraints.gridx = 0;
        constraints.gridy++;
        addExportType();
        
        constraints.gridx = 0;
        constraints.gridy++;
        addExportPath();
        
        constraints.gridx = 0;
        constraints.gridy++;
        addExportLaunch();
        
        constraints.gridx = 0;
        constraints.gridy++;
        addExportProgress();
    }

    /**
     * Adds the export file "packaging" to the panel.
     */
    private void addExportType()
    {
        JLabel type = new JLabel("Export Package");
        // The list comes from the video or the no-video packaging enum, depending on
        // SystemSpecific.HasQuickTime.
        packageChoices = new JComboBox( getDropdownOptions(DropdownTypes.Packaging) );
        JButton typeSettings = new JButton("Settings");
        String description = "Export package choices.";
        type.getAccessibleContext().setAccessibleDescription(description);
        type.setLabelFor(packageChoices);
        type.setToolTipText(description);
        packageChoices.getAccessibleContext().setAccessibleDescription(description);
        packageChoices.setToolTipText(description);        
        description = "Package options.";
        typeSettings.getAccessibleContext().setAccessibleDescription(description);
        typeSettings.setToolTipText(description);
        typeSettings.setVisible(false);
        // This row inherits gridwidth 1 from addExportOptions, so the label, combo box and
        // settings button each take one column.
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        // The label is right-aligned so it sits against the combo box in the next column.
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = titleInset;
        mainPane.add(type, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx++;
        mainPane.add(packageChoices, constraints);
        constraints.gridx++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPane.add(typeSettings, constraints);
    }
    
    /**
     * Adds a progress bar and text indicator.
     */
    private void addExportProgress()
    {
        progressText = new JLabel("");
        progress = new JProgressBar();
        
        // setProgress writes to both progress and progressText, so this call must come after both
        // are built; the bar starts at 0.
        setProgress(0.0, "Select what and where to export");
        
        String description = "Export progress";
        progressText.getAccessibleContext().setAccessibleDescription(description);
        progressText.setToolTipText(description);
        progress.getAccessibleContext().setAccessibleDescription(description);
        progress.setToolTipText(description);
        
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = topInset;
        // The status text spans all three columns, as the bar below does.
        constraints.gridwidth = 3;
        mainPane.add(progressText, constraints);
        
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridwidth = 3;
        constraints.insets = bottomInset;
        mainPane.add(progress, constraints);
    }

    /**
     * Adds the export and cancel buttons.
     */
    private void addExportLaunch()
    {
        run = new JButton("Export");
        cancel = new JButton("Cancel");
        // setAction also sets the button text from the action name, which replaces the text passed
        // to the JButton constructor.
        cancel.setAction(new ExitAction("Cancel"));
        run.setAction(new ExportAction("Export"));
        // Stays disabled until updateUserProgress sees both a content choice and a usable path.
        run.setEnabled(false);
        String description = "Export the project.";
        run.getAccessibleContext().setAccessibleDescription(description);
        run.setToolTipText(description);
        description = "Cancel export.";
        cancel.getAccessibleContext().setAccessibleDescription(description);
        cancel.setToolTipText(description);
        
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = topInset;
        mainPane.add(cancel, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // Export is placed in column 2, skipping column 1, so Cancel and Export sit at opposite
        // ends of the row.
        constraints.gridx++;
        constraints.gridx++;
        mainPane.add(run, constraints);
    }
    
    /**
     * Adds the input field for the path the user wants the results to be saved to. 
     * Also adds the "Browse.." button to allow the user to search for an appropriate directory
     */
    private void addExportPath()
    {
        String pathListing = "";
        String slash = "";
        String folderName = "folder";
        String fileName = "my_graph";
        String rootPath = "";
        // Builds an example path with the platform's separator, shown only in the label text.
        if (SystemSpecific.isWinOS())
        {
            slash = "\\";
            rootPath = "C:"+slash+"Documents and Settings"+slash+"me"+slash;
        }
        else
        {
            slash = "/";
            rootPath = slash+"Users"+slash+"me"+slash;
        }
        // On a non-Windows system this yields "/Users/me/folder/my_graph".
        pathListing = rootPath+folderName+slash+fileName;
        
        SystemSpecific.getOSType();
        JLabel pathDescription = new JLabel("Export file name, no extension " +
                "(i.e. \""+pathListing+"\").");
        path = new JTextFieldFocusAction();
        path.setName(PATH_NAME);
        JButton selectPath = new JButton("Browse..");
        // Edits in the path field run updateUserProgress, so the field colour and the Export
        // button follow what is typed.
        path.setAction(new WizardAction("path"));
        selectPath.setAction(new BrowseAction("Browse.."));
        String description = "The file's location.";
        pathDescription.getAccessibleContext().setAccessibleDescription(description);
        pathDescription.setToolTipText(description);
        pathDescription.setLabelFor(path);
        path.getAccessibleContext().setAccessibleDescription(description);
        path.setToolTipText(description);
        description = "Browse for a file location.";
        selectPath.getAccessibleContext().setAccessibleDescription(description);
        selectPath.setToolTipText(description);

        constraints.gridy++;
        constraints.gridx = 0;
        constraints.gridwidth = 3;
        constraints.fill=GridBagConstraints.HORIZONTAL;
        constraints.insets = topInset;
        mainPane.add(pathDescription, constraints);
        
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.gridwidth = 3;
        constraints.fill=GridBagConstraints.HORIZONTAL;
        constraints.insets = middleInset;
        mainPane.add(path, constraints);

        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill=GridBagConstraints.HORIZONTAL;
        // The Browse button goes in column 2 under the full-width field; gridwidth is set back to
        // 1 after the two three-column rows.
        constraints.gridx++;
        constraints.gridx++;
        constraints.gridwidth = 1;
        constraints.insets = bottomInset;
        mainPane.add(selectPath, constraints);
    }

    /**
     * Adds the drop-down selections available for exporting.
     */
    private void addExportOptions()
    {
        JLabel visualGraph = new JLabel("Visual Graph");
        JLabel auditoryGraph = new JLabel("Auditory Graph");
        JLabel textDescription = new JLabel("Text Description");
        JLabel dataPoints = new JLabel("Data Points");
        // Each of these lists begins with the none entry, so every box opens with nothing selected
        // for export.
        visualChoices = new JComboBox( getDropdownOptions(DropdownTypes.Visual) );
        auditoryChoices = new JComboBox( getDropdownOptions(DropdownTypes.Auditory) );
        textChoices = new JComboBox( getDropdownOptions(DropdownTypes.Text) );
        dataChoices = new JComboBox( getDropdownOptions(DropdownTypes.Data) );
        JButton visualSettings = new JButton("Settings");
        JLabel auditorySettings = new JLabel("");
        JButton textSettings = new JButton("Settings");
        JLabel dataSettings = new JLabel("");

        // A JComboBox fires its action whenever the selection changes, so every change re-runs
        // updateUserProgress.
        visualChoices.setAction(new WizardAction("visual"));
        auditoryChoices.setAction(new WizardAction("auditory"));
        textChoices.setAction(new WizardAction("text"));
        dataChoices.setAction(new WizardAction("data"));
        
        // The text row is disabled; textChoices stays at index 0, so it never counts as a choice
        // and never adds a format.
        textDescription.setEnabled(false);
        textChoices.setEnabled(false);
        

        visualSettings.setVisible(false);
        auditorySettings.setEnabled(false);
        textSettings.setEnabled(false);
        dataSettings.setEnabled(false);
        
        ClassUtilities.improveAccessibility( visualGraph, "Visual graph selection" );
        visualGraph.setLabelFor( visualChoices );
        ClassUtilities.improveAccessibility( visualChoices, "Visual graph selection" );
        ClassUtilities.improveAccessibility( visualSettings, "Visual graph options");
        
        ClassUtilities.improveAccessibility( auditoryGraph, "Auditory graph selection" );
        auditoryGraph.setLabelFor( auditoryChoices );
        ClassUtilities.improveAccessibility( auditoryChoices, "Auditory graph selection" );
        ClassUtilities.improveAccessibility( auditorySettings, "Auditory graph options");
        
        ClassUtilities.improveAccessibility( textDescription, "Text description selection" );
        textDescription.setLabelFor( textChoices );
        ClassUtilities.improveAccessibility( textChoices, "Text description selection" );
        ClassUtilities.improveAccessibility( textSettings, "Text description options");
        
        ClassUtilities.improveAccessibility( dataPoints, "Data points selection" );
        dataPoints.setLabelFor( dataChoices );
        ClassUtilities.improveAccessibility( dataChoices, "Data points selection" );
        ClassUtilities.improveAccessibility( dataSettings, "Data points options");
        
        // Resets gridwidth from the description's 3 to 1; addExportType and addExportLaunch set no
        // width of their own and inherit this value.
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = topInset;
        mainPane.add(visualGraph, constraints);
        constraints.gridx++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPane.add(visualChoices, constraints);
        constraints.gridx++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPane.add(visualSettings, constraints);
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = middleInset;
        mainPane.add(auditoryGraph, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx++;
        mainPane.add(auditoryChoices, constraints);
        constraints.gridx++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPane.add(auditorySettings, constraints);
        constraints.gridy++;
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.insets = bottomInset;
        mainPane.add(dataPoints, constraints);
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.gridx++;
        mainPane.add(dataChoices, constraints);
        constraints.gridx++;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        mainPane.add(dataSettings, constraints);
    }

    /**
     * Add the description of the task the Wizard will complete for the user
     */
    private void addDescription()
    {
        JLabel description = new JLabel("Export the following from the Sonification Sandbox:");
        ClassUtilities.improveAccessibility( description, "Export the following from the Sonification Sandbox");
        constraints.fill=GridBagConstraints.HORIZONTAL;
        constraints.insets = titleInset;
        constraints.gridwidth=3;
        mainPane.add(description, constraints);
    }

    /**
     * Returns string array of options for the various combo boxes, or null for an unknown type.
     */
    private String[] getDropdownOptions(DropdownTypes type)
    {
        // The Packaging list has no none entry, unlike the four content lists; a type matched by
        // no branch falls through and returns null.
        String[] options = null;
        
        if (type == DropdownTypes.Auditory)
        {
            // One slot more than the enum for the none entry; an enum with 3 values gives length
            // 4, with none at 0 and the values at 1 to 3 in declaration order.
            options = new String[ TranslationManager.ExportAuditory.values().length+1 ];
            int i = 0;
            options[i++] = TranslationManager.ExportNone.none.name();
            for (TranslationManager.ExportAuditory auditory : TranslationManager.ExportAuditory.values())
                options[i++] = auditory.name();
            return options;
        }
        if (type == DropdownTypes.Data)
        {
            options = new String[ TranslationManager.ExportDataPoints.values().length+1 ];
            int i = 0;
            options[i++] = TranslationManager.ExportNone.none.name();
            for (TranslationManager.ExportDataPoints data : TranslationManager.ExportDataPoints.values())
                options[i++] = data.name();
            return options;
        }
        if (type == DropdownTypes.Packaging)
        {
           
            // QuickTime availability decides which packaging enum supplies the names.
            if (SystemSpecific.HasQuickTime)
            {
                options = new String[ TranslationManager.ExportPackaging.values().length ];
                int i = 0;
                for (TranslationManager.ExportPackaging packaging : TranslationManager.ExportPackaging.values())
                    options[i++] = packaging.name();    
            }
            else
            {
                options = new String[ TranslationManager.ExportPackagingNoVideo.values().length ];
                int i = 0;
                for (TranslationManager.ExportPackagingNoVideo packaging : TranslationManager.ExportPackagingNoVideo.values())
                    options[i++] = packaging.name();    
            }
            return options;
        }
        if (type == DropdownTypes.Text)
        {
            options = new String[ TranslationManager.ExportTextDescription.values().length+1 ];
            int i = 0;
            options[i++] = TranslationManager.ExportNone.none.name();
            for (TranslationManager.ExportTextDescription text : TranslationManager.ExportTextDescription.values())
                options[i++] = text.name();
            return options;
        }
        if (type == DropdownTypes.Visual)
        {
            options = new String[ TranslationManager.ExportVisual.values().length+1 ];
            int i = 0;
            options[i++] = TranslationManager.ExportNone.none.name();
            for (TranslationManager.ExportVisual visual : TranslationManager.ExportVisual.values())
                options[i++] = visual.name();
            return options;
        }
        
        return options;
    }
    
    /**
     * The public method by which progress is updated for this class.
     * @param percent progress between 0 and 1, clamped to that range
     * @param statement the text shown above the progress bar
     */
    public void setProgress(double percent, String statement)
    {
        // Clamps the input, so 1.4 becomes 1.0 and -0.2 becomes 0.0.
        if (percent < 0.0)
            percent = 0.0;
        else if (percent > 1.0)
            percent = 1.0;
        
        // Scales to the bar's integer range and truncates; with the JProgressBar default maximum
        // of 100, 0.376 becomes 37.
        int value = (int)(percent*progress.getMaximum());
        progress.setValue( value );
        progressText.setText( statement );
    }
    
    /** Returns the current progress statement. */
    public String getProgressStatement()
    {return progressText.getText();}
    
    /** Returns the current progress in percentage (between 0 and 1).*/
    public double getProgressPercent()
    {
        // The inverse of setProgress, limited to the bar's integer steps; a value of 10 out of 100
        // returns 0.1.
        double percent = (double) progress.getValue() / progress.getMaximum();
        return percent;
    }

    /** This method is called whenever a change occurs 
     * in any of the comboboxes. */
    private void updateUserProgress()
    {
        // Readiness adds at most 0.1 to the bar, 0.05 for a choice and 0.05 for a path; with both
        // met the bar shows 10 of 100.
        double percent = 0.0;
        double step = 0.05;
        boolean choiceSelected = isAtLeastOneChoiceSelected();
        boolean pathSelected = isPathCompleted();
        
        // update the percentage complete
        if (choiceSelected)
            percent += step;
        if (pathSelected)
            percent += step;
        
        // update the statement
        String statement = "";
        // The four branches cover every combination of the two flags, and only the last one
        // enables Export.
        if (!choiceSelected && !pathSelected)
        {
            statement = "select what and where to export";
            run.setEnabled(false);
        }
        else if (!choiceSelected && pathSelected)
        {
            statement = "select what to export";
            run.setEnabled(false);
        }
        else if (choiceSelected && !pathSelected)
        {
            statement = "select where to export";
            run.setEnabled(false);
        }
        else if (choiceSelected && pathSelected)
        {
            statement = "ready to export";
            run.setEnabled(true);
        }
        
        setProgress(percent, statement);
    }
    
    /** Checks to see if the minimum path needed for any type of exportation is completed. */
    private boolean isPathCompleted()
    {
        boolean success = false;
        String fullPath = this.path.getText();
        // Takes whichever separator comes last, so Windows and Unix style paths both split; for
        // "/tmp/out/my_graph" the index is that of the final "/".
        int last_slash = Math.max( fullPath.lastIndexOf("/"), fullPath.lastIndexOf("\\") );
        // Keeps the directory part including its trailing separator, so "/tmp/out/my_graph" gives
        // "/tmp/out/".
        String path = fullPath.substring(0, last_slash + 1);
        boolean file_exists = (new File( path )).exists();
        if (file_exists)
        {
            boolean path_is_directory = (new File( path )).isDirectory();
            boolean fullPath_exists = (new File( fullPath )).exists();
            // A full path that does not exist counts as not a directory, so a new file name passes
            // the check below.
            boolean fullPath_is_directory = !fullPath_exists ? fullPath_exists : (new File( fullPath )).isDirectory();
            // Success needs an existing parent directory and a full path that is not itself a
            // directory; "/tmp/out/" fails because it ends in a separator and names the directory
            // itself.
            if (!fullPath_is_directory && path_is_directory)
            {
                success = true;
                this.path.setBackground(new Color(200, 255, 200));
            }
        }
        // Any failure turns the field red; success has already turned it green, so the colour
        // always shows the latest check.
        if (!success)
            this.path.setBackground(new Color(255, 200, 200));
        return success;
    }

    /** Indicates if at least one selection has been made as to what type of data to be exported. */
    private boolean isAtLeastOneChoiceSelected()
    {
        // All four at index 0 means none is selected everywhere; any other index counts as a
        // choice.
        if (visualChoices.getSelectedIndex() == 0
                && auditoryChoices.getSelectedIndex() == 0
                && dataChoices.getSelectedIndex() == 0
                && textChoices.getSelectedIndex() == 0)
            return false;
        else
            return true;
    }
    
    /** This method is used to implement multithreaded support. */
    public void run()
    {
        // Entered on the thread started by ExportAction, so the export runs off the thread that
        // handled the button click.
        runExport();
    }

    /** runs the actual export process that the wizard has been designed for */
    private void runExport()
    {
        boolean success = false;
        // The messenger carries exporter progress into this window; setWizard must be called
        // before the messenger is used, because its actionPerformed calls the wizard.
        MessageAction messenger = new MessageAction("messenger");
        messenger.setWizard( this );
        Vector<String> exportFormats = new Vector<String>();
        
        int visual_index = visualChoices.getSelectedIndex();
        int auditory_index = auditoryChoices.getSelectedIndex();
        int text_index = textChoices.getSelectedIndex();
        int data_index = dataChoices.getSelectedIndex();
        
        // Formats are added in the order visual, auditory, text, data, and filenames is filled in
        // the same order, which the htm case below relies on.
        if (visual_index != 0) exportFormats.add( (String)visualChoices.getSelectedItem() );
        if (auditory_index != 0) exportFormats.add( (String)auditoryChoices.getSelectedItem() );
        if (text_index != 0) exportFormats.add( (String)textChoices.getSelectedItem() );
        if (data_index != 0) exportFormats.add( (String)dataChoices.getSelectedItem() );

        SSExporter exporter = null;
        String extension = null;
        String filename = "";
        Vector<String> filenames = new Vector<String>();
        
        // Each pass looks up an exporter, builds a file name and exports; the loop stops with
        // success false at the first format that has no exporter or fails to export. With no
        // formats the loop does not run and success stays false.
        for (int i = 0; i < exportFormats.size(); i++)
        {
            filename = "";
            success = false;
            extension = exportFormats.get(i);
            exporter = TranslationManager.getExporter( exportFormats.get(i) );
            if (exporter == null)
                break;
            // With the base path "/tmp/out/my_graph" and a format named X, the file written is
            // "/tmp/out/my_graph.X".
            filename = path.getText()+"."+extension;
            filenames.add( filename );
            success = TranslationManager.export(exporter, project, filename, messenger);
            if (!success)
                break;
            // Reports finished conversions over the total. With 3 formats the bar shows 1/3, 2/3
            // and 1 after each pass.
            setProgress((double)(i+1)/exportFormats.size(), "Conversion "+(i+1)+" of "+exportFormats.size()+" complete.");
        }
        
        // Packaging runs only after every per-format conversion succeeded.
        if (success)
        {
            String selection = (String)packageChoices.getSelectedItem();
            // The combo box holds enum names, so valueOf turns the selection back into its
            // ExportPackaging constant.
            TranslationManager.ExportPackaging packaging = TranslationManager.ExportPackaging.valueOf(selection);
            FileUtilities util = new FileUtilities();

            switch(packaging)
            {
                case htm:
                    AbstractPackageExporter packager = new HTMLPackageExporter();
                    if (packager == null)
                    {
                        success = false;
                        break;
                    }
                    // Walks filenames in the order they were added; each chosen format takes the
                    // next entry, so with visual and data chosen the image gets entry 0 and the
                    // data gets entry 1.
                    int filenames_index = 0;
                    if (visual_index != 0) packager.setImageFilename( filenames.get(filenames_index++) );
                    if (auditory_index != 0) packager.setAudioFilename( filenames.get(filenames_index++) );
                    if (text_index != 0) packager.setTextFilename( filenames.get(filenames_index++) );
                    if (data_index != 0) packager.setDataFilename( filenames.get(filenames_index++) );
                    // If no file was assigned to the packager, packaging is treated as a failure.
                    if (packager.isAllEmpty())
                    {
                        success = false;
                        break;
                    }
                    // The HTML page is written at the base path with ".htm", next to the files it
                    // refers to.
                    filename = path.getText()+"."+"htm";
                    success = TranslationManager.export(packager, project, filename, messenger);
                    break;
                case mov:
                    extension = "mov";
                    String movieType = "QuickTime";
                    // The invocation object is created in both branches, and success is read from
                    // it below whether or not invoke ran.
                    FileUtilities.InvokeParameters invocation = util.createInvocation();
                    if (SystemSpecific.HasQuickTime)
                    {
                        filename = path.getText();
                        Vector<Object> parameters = new Vector<Object>();
                        // The movie exporter is named by a string and called through
                        // FileUtilities.invoke with the base path, the list of converted files,
                        // the movie type and the extension.
                        String className = "translator.VideoExporter";
                        String method = "export";
                        parameters.add(filename);
                        parameters.add(filenames);
                        parameters.add(movieType);
                        parameters.add(extension);
                        invocation.setClassName(className);
                        invocation.setMethodName(method);
                        invocation.setParameters(parameters);
                        FileUtilities.invoke(invocation);
                    }
                    success = invocation.getSuccess();
                    break;
                default:
                    // any case in which no package is necessary
                    success = true;
            }
        }
        
        if (success)
        {
            // Fills the bar and swaps the Export button to a Done action that closes the window.
            setProgress(1.0, "Export Successful!");
            run.setAction( new ExitAction("Done"));
        }
        else
        {
            // Recomputes readiness to reset the bar and the Export button, then keeps that
            // percentage but replaces the status with the failure message.
            updateUserProgress();
            setProgress(getProgressPercent(), "Export failed.");
        }
    }

    /**
     * Class that handles the browsing by the user to set a path name.
     */
    class BrowseAction extends AbstractAction
    {
        private static final long serialVersionUID = -6202844050444319398L;

        public BrowseAction(String label)
        {super(label);}
        
        public void actionPerformed(ActionEvent e)
        {
            // The save dialog is modal, so setVisible blocks until the user picks a file or
            // cancels.
            FileDialog f = new FileDialog(wizard, "Select export directory and filename", FileDialog.SAVE);
            f.setDirectory(null);
            f.setVisible(true);
            // A cancelled dialog returns null here and leaves the path field as it was.
            if (f.getDirectory() != null && f.getFile() != null)
            {
                // Setting the text from code is followed by a direct call to updateUserProgress,
                // so the field colour and the Export button update at once.
                path.setText( f.getDirectory() + f.getFile() );
                wizard.updateUserProgress();
            }
        }
    }
    
    /** Used to define the dropdown boxes for export formats. */
    enum DropdownTypes { Visual, Auditory, Text, Data, Packaging }
    
    /** Action class called by "exit" button. */
    class ExitAction extends AbstractAction
    {
        private static final long serialVersionUID = 4931984574193719175L;

        public ExitAction(String label)
        {super(label);}
        
        public void actionPerformed(ActionEvent e)
        {
            // Closes only this window; it serves as Cancel and, after a successful export, as
            // Done.
            wizard.dispose();
        }
    }
    
    /** Action class called by "export" button. */
    class ExportAction extends AbstractAction
    {
        private static final long serialVersionUID = -1474870223441317697L;
        /** The export this action started last. */
        private Thread exportThread = null;

        public ExportAction(String label)
        {super(label);}
        
        public void actionPerformed(ActionEvent e)
        {
            // A click runs runExport on a new thread, so the dialog stays responsive during
            // export; a click while an export still runs starts no second one.
            if (exportThread == null || !exportThread.isAlive())
            {
                // The wizard is the Runnable, so the new thread calls run() and then runExport.
                exportThread = new Thread(wizard);
                exportThread.start();
            }
        }
    }
    
    /** Action class used to extract progress messages from translation class. */
    class MessageAction extends AbstractAction
    {
        private static final long serialVersionUID = -7588267455410398521L;
        /**
         * Hides the outer wizard field and stays null until setWizard is called.
         */
        private ExportWizard wizard = null;
        
        public MessageAction(String label)
        {super(label);}
        
        public void actionPerformed(ActionEvent e)
        {
            // Forwards to ExportWizard.actionPerformed, which casts the event source to
            // TranslationMessage, so any event passed here needs that source.
            wizard.actionPerformed(e);
        }

        /** Interface to emulate the method that will be used by ActionEvents to report progress. */
        public void actionPerformed(String message, double percentage)
        {
            // Wraps the message and percentage in a TranslationMessage used as the event source,
            // with id 0 and command "message", matching what the wizard's actionPerformed reads.
            actionPerformed( new ActionEvent(new TranslationMessage(percentage, message), 0, "message") );
        }

        public void setWizard(ExportWizard wizard)
        {this.wizard = wizard;}
    }
    
    /** Action class used to keep track of the user's progress in terms of the completion of various values. */
    class WizardAction extends AbstractAction
    {
        private static final long serialVersionUID = 646552493539906557L;

        public WizardAction(String label)
        {super(label);}
        
        public void actionPerformed(ActionEvent e)
        {
            // Any change to a combo box or the path field re-runs the readiness check.
            wizard.updateUserProgress();
        }
    }

    /** 
     * This event is triggered when this object receives an actionPerformed event.
     * The purpose of this actionPerformed is to allow this window to "listen in"
     * on the progress occurring in the exports being executed in the background.
     */
    public void actionPerformed(ActionEvent e)
    {
        // The source is always a TranslationMessage when the event comes through MessageAction;
        // its percentage is clamped to 0 to 1 by setProgress.
        TranslationMessage message = (TranslationMessage)e.getSource();
        wizard.setProgress(message.getPercent(), message.getMessage());
    }
}
