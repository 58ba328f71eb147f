/*
 * Simulates a long task on a separate thread: execute starts a thread running run, which
 * repeatedly sleeps up to a second, adds a random step, caps progress at 100 and sends each
 * registered listener a "progress" PropertyChangeEvent with old and new values, then beeps.
 * Listeners are called on that worker thread.
 */
package utilities;

import java.awt.Toolkit;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Random;

import javax.swing.event.EventListenerList;

public class ProgressTask implements Runnable {

    private int progress = 0;
    private int previous_progress = 0;
    public static final int VALUE_MIN = 0;
    public static final int VALUE_MAX = 0;
    private ProgressTask task = this;
    private EventListenerList listeners = new EventListenerList();
    
    public ProgressTask() {
    	super();
    }
    
    public ProgressTask(PropertyChangeListener listener)
    {
    	super();
    	addPropertyChangeListener(listener);
    }

    /**
     * Each call starts a new thread, and runs that overlap share this object's progress fields.
     */
    private Void doInBackground() {
    	Thread runner = new Thread(task);
    	runner.start();
    	return null;
    }

    public void setProgress(int progress)
    {
    	// Keeping the old value lets the next event report both old and new progress.
    	previous_progress = this.progress;
    	this.progress = progress;
    }
    
    public int getProgress()
    {
    	return(progress);
    }
    
    /**
     * Executed on the background thread after the task has finished.
     */
    public void done() {
        Toolkit.getDefaultToolkit().beep();
    }
    
    public void execute()
    {
    	doInBackground();
    }

    /* Main task. Executed in background thread. */
    public void run() {
        Random random = new Random();
        int progress = 0;
        setProgress(0);
        while (progress < 100) {
            //Sleep for up to one second.
            try {
                Thread.sleep(random.nextInt(1000));
            } catch (InterruptedException ignore) {}
            //Make random progress.
            progress += random.nextInt(10);
            // Steps run 0 to 9: from 95, a step of 8 gives 103, reported as 100, which ends the
            // loop; a step of 0 sends an event with equal values.
            setProgress(Math.min(progress, 100));
            firePropertyChange();
        }
        done();
    }
    
    private void firePropertyChange()
    {
           PropertyChangeListener listener = null;
           Object[] listen = listeners.getListeners(PropertyChangeListener.class);
           PropertyChangeEvent event = new PropertyChangeEvent(this, "progress", previous_progress, progress);
           
           for (int i=0; i < listen.length; i++)
           {
               listener = (PropertyChangeListener) listen[i];
               listener.propertyChange(event);
           }
    }
    
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        listeners.add(PropertyChangeListener.class, listener);
    }
}
