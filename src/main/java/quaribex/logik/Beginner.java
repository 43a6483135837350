/*
 * Rule for which player starts the next game; toString gives its description.
 */
package quaribex.logik;

public
enum Beginner
{
  VERLIERER("Der Verlierer beginnt"), GEWINNER("Der Gewinner beginnt"),
  REIHUM("Es beginnt reihum der Nächste"), ZUFALL("Das Los bestimmt, wer beginnt");
  private final String beschreibung;
  private
  Beginner(String beschreibung)
  {
    this.beschreibung=beschreibung;
  }
  @Override
  public
  String toString()
  {
    return beschreibung;
  }
}
