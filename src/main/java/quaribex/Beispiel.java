/*
 * Plays a whole tournament without a user, taking the player names from the command-line arguments
 * and printing its course to standard output. The tournament uses STANDARD rules over two games,
 * the loser starts the next game, and a Statistik is attached. Each turn selects every die and
 * throws, then asks for a suggestion and rethrows only the suggested dice until Turnier.RUNDEN
 * throws are used. It ends the turn by clicking the menu entry worth the most points.
 */
package quaribex;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JMenuItem;

import quaribex.logik.Beginner;
import quaribex.logik.CEAblauf;
import quaribex.logik.Punkte;
import quaribex.logik.Spieler;
import quaribex.logik.Statistik;
import quaribex.logik.Tabzeile;
import quaribex.logik.Turnier;
import quaribex.logik.Variante;
import quaribex.logik.Wuerfel;

public
class Beispiel
{
  public
  static void main(String[] namen)
  {
    ArrayList<Spieler> spieler=new ArrayList<>();
    for(String name: namen)
    {
      spieler.add(new Spieler(name, spieler.size()+1));
    }
    Turnier turnier=new Turnier(Variante.STANDARD, spieler, 0, Beginner.VERLIERER, 2);
    Statistik statistik=new Statistik();
    turnier.setzeFort(statistik);
    for(Wuerfel w: turnier.wuerfel())
    {
      w.installiereChangeListener(e->{});
    }
    turnier.addChangeListener(e->
    {
      System.out.println(e.getSource());
      if(CEAblauf.RESULTAT==e.getSource())
      {
        // Die Zettel werden gleich danach geleert
        Punkte punkte=turnier.punkte();
        for(int zeile=0; punkte.getRowCount()>zeile; zeile++)
        {
          // Punkte adds one row after the Tabzeile rows, so the row index equal to the number of
          // Tabzeile values holds the final sums.
          String s=Tabzeile.values().length==zeile?"ENDSUMME":Tabzeile.values()[zeile].toString();
          for(int spalte=0; punkte.getColumnCount()>spalte; spalte++)
          {
            s+="\t"+punkte.getColumnName(spalte)+" "+punkte.getValueAt(zeile, spalte);
          }
          System.out.println(s);
        }
      }
    });
    System.out.println(turnier.beschreibung());
    turnier.starte();
    while(!turnier.beendet())
    {
      for(Wuerfel w: turnier.wuerfel())
      {
        w.darstellungsmodell().setSelected(true);
      }
      turnier.actionPerformed(new ActionEvent(turnier, 0, "Gewuerfelt"));
      while(Turnier.RUNDEN>turnier.aktiver().wuerfe())
      {
        turnier.actionPerformed(new ActionEvent(turnier, 0, "Vorschlagen"));
        for(Wuerfel w: turnier.wuerfel())
        {
          w.darstellungsmodell().setSelected(w.vorgeschlagen());
        }
        turnier.actionPerformed(new ActionEvent(turnier, 0, "Gewuerfelt"));
      }
      // Die Beschriftung endet mit dem Wert, die Namen der Einträge enthalten keine Ziffern
      JMenuItem bester=null;
      for(Component c: turnier.auswahl().getComponents())
      {
        JMenuItem punkt=(JMenuItem)c;
        // Only a strictly higher value replaces the current best, so of two equal entries the
        // earlier one in menu order wins.
        if(null==bester||wert(punkt)>wert(bester))
        {
          bester=punkt;
        }
      }
      // The click runs the listener Auswahl attached, which sets this entry for the active player.
      bester.doClick(0);
    }
    System.out.print(statistik);
  }
  private
  static int wert(JMenuItem punkt)
  {
    // Strips every non-digit, so a label ending in ": 25" yields 25.
    return Integer.parseInt(punkt.getText().replaceAll("\\D", ""));
  }
}
