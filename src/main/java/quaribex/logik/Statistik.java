/*
 * Follows a tournament's running totals for printing. verfolge stores the given player list and
 * maps by reference, so their contents are shared with whoever passed them in. beendeRunde appends
 * a running total to each player's history, beendeSpiel folds the game's end sums into the
 * standings, and annulliere drops the last history entry of every player.
 */
package quaribex.logik;

import java.util.ArrayList;
import java.util.HashMap;

public
class Statistik
{
  private Variante variante;
  private int anzahl;
  private ArrayList<Spieler> teilnehmer;
  private double mittelwert, abweichung;
  private HashMap<Spieler, ArrayList<Integer>> verlaeufe;
  private HashMap<Spieler, Integer> turnierstaende;
  @Override
  public
  String toString()
  {
    // A count of 0 prints as "beliebig viele".
    String s=variante+", "+(0==anzahl?"beliebig viele":anzahl)+" Spiele, je Spiel erwartet "
        +mittelwert+" ± "+abweichung+"\n";
    for(Spieler spieler: teilnehmer)
    {
      s+=spieler+": "+turnierstaende.get(spieler)+" "+verlaeufe.get(spieler)+"\n";
    }
    return s;
  }
  void annulliere()
  {
    for(ArrayList<Integer> verlauf: verlaeufe.values())
    {
      // Removes the newest entry of every history, as the test's undo of a round-completing move
      // shows.
      verlauf.remove(verlauf.size()-1);
    }
  }
  void beendeRunde()
  {
    for(Spieler spieler: teilnehmer)
    {
      // The entry is the standing before this game plus the current end sum; a standing of 13 and
      // 5 in CHANCE give 18.
      verlaeufe.get(spieler).add(turnierstaende.get(spieler)+spieler.endsumme());
    }
  }
  void beendeSpiel()
  {
    for(Spieler spieler: teilnehmer)
    {
      // Adds the finished game's end sum to the standing.
      turnierstaende.put(spieler, turnierstaende.get(spieler)+spieler.endsumme());
    }
  }
  void verfolge(Variante variante, int anzahl, ArrayList<Spieler> teilnehmer, double mittelwert,
      double abweichung, HashMap<Spieler, ArrayList<Integer>> verlaeufe,
      HashMap<Spieler, Integer> turnierstaende)
  {
    this.variante=variante;
    this.anzahl=anzahl;
    this.teilnehmer=teilnehmer;
    this.mittelwert=mittelwert;
    this.abweichung=abweichung;
    this.verlaeufe=verlaeufe;
    this.turnierstaende=turnierstaende;
  }
}
