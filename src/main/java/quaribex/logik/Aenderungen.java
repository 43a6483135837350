/*
 * Keeps change listeners and notifies them in turn. The event source is the enum constant passed
 * to fireStateChanged, so listeners tell events apart by comparing e.getSource() with constants.
 */
package quaribex.logik;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public
class Aenderungen<E extends Enum<E>>
{
  private final EventListenerList zuhoerer=new EventListenerList();
  public
  void addChangeListener(ChangeListener changeListener)
  {
    zuhoerer.add(ChangeListener.class, changeListener);
  }
  public
  void removeChangeListener(ChangeListener changeListener)
  {
    zuhoerer.remove(ChangeListener.class, changeListener);
  }
  protected
  void fireStateChanged(E ereignis)
  {
    // The source is the event constant, not this object.
    ChangeEvent changeEvent=new ChangeEvent(ereignis);
    for(ChangeListener changeListener: zuhoerer.getListeners(ChangeListener.class))
    {
      changeListener.stateChanged(changeEvent);
    }
  }
}
