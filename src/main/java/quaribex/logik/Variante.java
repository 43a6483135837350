/*
 * Rule variants, each with a description, the expected final sum and its deviation, and factories
 * that bind Auswahl and Auswertung to it.
 */
package quaribex.logik;

import quaribex.bedienung.Auswahl;

public
enum Variante
{
  // Mittlere Endsumme bei optimalem Solospiel und ihre Standardabweichung
  STANDARD("Standardregeln", 254.59, 59.61);
  private final String beschreibung;
  final double mittelwert, abweichung;
  private
  Variante(String beschreibung, double mittelwert, double abweichung)
  {
    this.beschreibung=beschreibung;
    this.mittelwert=mittelwert;
    this.abweichung=abweichung;
  }
  /**
   * A new menu each call, so it lists the entries still open at that moment.
   */
  Auswahl auswahl(Turnier turnier)
  {
    return new Auswahl(turnier);
  }
  Auswertung auswertung(Wuerfel[] wuerfel)
  {
    return new Auswertung(this, wuerfel);
  }
  @Override
  public
  String toString()
  {
    return beschreibung;
  }
}
