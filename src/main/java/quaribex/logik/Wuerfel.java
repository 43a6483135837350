/*
 * Models one six-sided die whose face is set at random when thrown, plus a lazily created toggle
 * model whose selection marks the die for the next throw. Listeners register through
 * installiereChangeListener, which creates the event source on first use, and selection changes
 * and throws are reported as CEWuerfel events. Model and event source are transient and built on
 * demand after deserialization, while face and suggestion flag are kept.
 */
package quaribex.logik;

import java.io.Serializable;
import java.util.Random;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeListener;

public
class Wuerfel implements Comparable<Wuerfel>, Serializable
{
  private static final long serialVersionUID=6889772262239748227L;
  public static final int MAXIMALAUGENZAHL=6;
  private static final Random ZUFALL=new Random();
  private transient Aenderungen<CEWuerfel> aenderungen;
  private transient ButtonModel darstellungsmodell;

  private int augen;
  private boolean vorgeschlagen;
  Wuerfel(int augen)
  {
    this.augen=augen;
  }
  public
  int augen()
  {
    return augen;
  }
  @Override
  public
  int compareTo(Wuerfel wuerfel)
  {
    return Integer.compare(this.augen(), wuerfel.augen());
  }
  public
  ButtonModel darstellungsmodell()
  {
    if(null==darstellungsmodell)
    {
      darstellungsmodell=new JToggleButton.ToggleButtonModel()
      {
        @Override
        public
        void setSelected(boolean selektiert)
        {
          // XOR is true only when the selection actually flips, so setting the same state again
          // fires no event.
          boolean feuern=isSelected()^selektiert;
          super.setSelected(selektiert);
          if(feuern)
          {
            aenderungen.fireStateChanged(selektiert?CEWuerfel.ANWAHL:CEWuerfel.ABWAHL);
          }
        }
      };
    }
    return darstellungsmodell;
  }
  public
  void entferneChangeListener(ChangeListener changeListener)
  {
    aenderungen.removeChangeListener(changeListener);
  }
  public
  void installiereChangeListener(ChangeListener changeListener)
  {
    if(null==aenderungen)
    {
      aenderungen=new Aenderungen<>();
    }
    aenderungen.addChangeListener(changeListener);
  }
  public
  boolean vorgeschlagen()
  {
    return vorgeschlagen;
  }
  public
  int vorkommen(int[] haeufigkeiten)
  {
    // Frequencies are indexed by face minus one: a die showing 3 reads haeufigkeiten[2].
    return haeufigkeiten[augen-1];
  }
  void setzeVorschlag(boolean vorschlagen)
  {
    vorgeschlagen=vorschlagen;
  }
  void wirf()
  {
    // A thrown die loses any earlier suggestion.
    vorgeschlagen=false;
    // nextInt(6) yields 0 to 5, so faces range from 1 to 6.
    augen=ZUFALL.nextInt(MAXIMALAUGENZAHL)+1;
    aenderungen.fireStateChanged(CEWuerfel.WURF);
    // Deselecting after the throw fires ABWAHL if the die was marked, leaving it unmarked for the
    // next throw.
    darstellungsmodell.setSelected(false);
  }
}
