package model;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <p>Title: Sonification Sandbox Channel Changed Handler </p>
 * <p>Description: Forwards channel changes to the owning graph. </p>
 */

public class ChannelChangedHandler implements ChangeListener {
  AuditoryGraph g;
  /**
   * Class constructor.
   * @param g the AuditoryGraph for which this is used.
   */
  public ChannelChangedHandler(AuditoryGraph g){ 
    super();
    this.g = g;
  }

  /**
   * Method that calls g.channelChanged after a graph's channel changes.
   * @param e the event.
   */
  public void stateChanged(ChangeEvent e) {
    // The event is not inspected; every change is forwarded to the graph.
    g.channelChanged();
  }  
}
