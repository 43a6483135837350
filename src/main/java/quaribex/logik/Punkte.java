/*
 * Table model with one column per player and one row per Tabzeile plus a final-sum row. A cell
 * holds the set value, or for the active player with tips on the bracketed score the current dice
 * would give, otherwise an empty string.
 */
package quaribex.logik;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

public
class Punkte extends AbstractTableModel
{
  private static final Tabzeile[] ZEILEN=Tabzeile.values();
  private final ArrayList<Spieler> spieler;
  private final Auswertung auswertung;
  Punkte(ArrayList<Spieler> spieler, Auswertung auswertung)
  {
    this.spieler=spieler;
    this.auswertung=auswertung;
  }
  @Override
  public
  int getColumnCount()
  {
    return spieler.size();
  }
  @Override
  public
  String getColumnName(int spalte)
  {
    return spieler.get(spalte).toString();
  }
  @Override
  public
  int getRowCount()
  {
    return ZEILEN.length+1;
  }
  @Override
  public
  Object getValueAt(int zeile, int spalte)
  {
    Spieler s=spieler.get(spalte);
    if(ZEILEN.length==zeile)
    {
      return s.endsumme();
    }
    if(s.gesetzt(ZEILEN[zeile]))
    {
      return s.wert(ZEILEN[zeile]);
    }
    // A full house of 22255 with tips on appears as "(25)"; a set value is returned as an Integer
    // instead.
    return s.aktiv()&&auswertung.tipps()?"("+auswertung.analyse().wert(ZEILEN[zeile])+")":"";
  }
}
