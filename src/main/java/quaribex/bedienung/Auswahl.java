/*
 * Popup menu that offers each entry the active player has not set yet, labelled with what the
 * current dice would score there; clicking one sets it through turnier.setze.
 */
package quaribex.bedienung;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import quaribex.logik.Tabzeile;
import quaribex.logik.Turnier;

public
class Auswahl extends JPopupMenu
{
  public
  Auswahl(Turnier turnier)
  {
    for(Tabzeile eintrag: Tabzeile.values())
    {
      if(!turnier.aktiver().gesetzt(eintrag))
      {
        JMenuItem punkt=add(eintrag+": "+turnier.auswertung().analyse().wert(eintrag));
        punkt.addActionListener(e->turnier.setze(eintrag));
      }
    }
  }
}
