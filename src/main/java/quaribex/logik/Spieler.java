/*
 * Score sheet of one player: a value and a set flag per Tabzeile, the throws in the current turn
 * and whether the player is active. Each setze and initialisiere recomputes the cached end sum,
 * which includes the bonus.
 */
package quaribex.logik;

import java.io.Serializable;
import java.util.Arrays;

public
class Spieler implements Serializable
{
  private static final long serialVersionUID=-2407269839521877374L;
  /**
   * The bonus of 35 applies once the upper rows reach 63.
   */
  private static final int BONUSGRENZE=63, BONUS=35;
  private final String name;
  private final int[] werte=new int[Tabzeile.values().length];
  private final boolean[] gesetzt=new boolean[werte.length];
  private int wuerfe, endsumme;
  private boolean aktiv;
  public
  Spieler(String name, int nummer)
  {
    this.name=name;
  }
  public
  boolean aktiv()
  {
    return aktiv;
  }
  public
  boolean gesetzt(Tabzeile eintrag)
  {
    return gesetzt[eintrag.ordinal()];
  }
  @Override
  public
  String toString()
  {
    return name;
  }
  public
  int wert(Tabzeile eintrag)
  {
    return werte[eintrag.ordinal()];
  }
  public
  int wuerfe()
  {
    return wuerfe;
  }
  void aktiviere()
  {
    aktiv=true;
    wuerfe=0;
  }
  void aktualisiere()
  {
    int oben=0, summe=0;
    for(int i=0; werte.length>i; i++)
    {
      summe+=werte[i];
      // Upper rows are all ordinals up to and including SECHSER.
      if(Tabzeile.SECHSER.ordinal()>=i)
      {
        oben+=werte[i];
      }
    }
    // 62 in SECHSER plus 10 in CHANCE gives 72; adding 1 in EINSER lifts the upper rows to 63, so
    // 73+35=108.
    endsumme=BONUSGRENZE<=oben?summe+BONUS:summe;
  }
  int endsumme()
  {
    return endsumme;
  }
  void initialisiere()
  {
    Arrays.fill(werte, 0);
    Arrays.fill(gesetzt, false);
    aktualisiere();
  }
  void reagiere()
  {
    wuerfe++;
  }
  void setze(Tabzeile eintrag, int wert, boolean beenden)
  {
    werte[eintrag.ordinal()]=wert;
    gesetzt[eintrag.ordinal()]=true;
    aktualisiere();
    if(beenden)
    {
      // Ends this player's turn when the caller asks for it.
      warte();
    }
  }
  /**
   * Copies the sheet, throw count and active flag into kopie.
   */
  void sichere(Spieler kopie)
  {
    System.arraycopy(werte, 0, kopie.werte, 0, werte.length);
    System.arraycopy(gesetzt, 0, kopie.gesetzt, 0, gesetzt.length);
    kopie.wuerfe=wuerfe;
    kopie.aktiv=aktiv;
  }
  void warte()
  {
    aktiv=false;
  }
}
