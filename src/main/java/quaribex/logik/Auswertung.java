/*
 * Scores the shared dice array for one variant. After each throw, reagiereAufWurf rebuilds the
 * Analyse that analyse(), Punkte and Auswahl read. erstelleVorschlag marks dice and turns on the
 * tips flag that Punkte checks before showing candidate scores.
 */
package quaribex.logik;

import java.io.Serializable;

public
class Auswertung implements Serializable
{
  private static final long serialVersionUID=3520785046285171190L;
  private final Variante variante;
  private final Wuerfel[] wuerfel;
  /**
   * Not serialized, so it stays null after deserialization until reagiereAufWurf runs again.
   */
  private transient Analyse analyse;
  private boolean tipps;
  Auswertung(Variante variante, Wuerfel[] wuerfel)
  {
    this.variante=variante;
    this.wuerfel=wuerfel;
  }
  public
  Analyse analyse()
  {
    return analyse;
  }
  @Override
  public
  String toString()
  {
    return variante.toString();
  }
  double abweichung()
  {
    return variante.abweichung;
  }
  void aktiviereTipps(boolean aktivieren)
  {
    tipps=aktivieren;
  }
  void erstelleVorschlag()
  {
    // Vorgeschlagen wird jeder Würfel außerhalb der größten Gruppe gleicher Augen
    int groesste=0;
    for(Wuerfel w: wuerfel)
    {
      groesste=Math.max(groesste, w.vorkommen(analyse.haeufigkeiten));
    }
    for(Wuerfel w: wuerfel)
    {
      // A die is suggested when its group is smaller than the largest; for 25262 the three 2s stay
      // and 5, 6 and 5 are suggested.
      w.setzeVorschlag(groesste>w.vorkommen(analyse.haeufigkeiten));
    }
    // From now on Punkte shows bracketed candidate values for the active player.
    aktiviereTipps(true);
  }
  double mittelwert()
  {
    return variante.mittelwert;
  }
  void reagiereAufWurf(Spieler spieler)
  {
    analyse=new Analyse(wuerfel);
  }
  boolean tipps()
  {
    return tipps;
  }
}
