/*
 * Runs a dice tournament of one or more games for a list of players, with turns, five dice and one
 * undo step. Button commands reach actionPerformed, which throws the selected dice, undoes the
 * last entry, asks the evaluation for a suggestion or ends the tournament, and each step is
 * announced to listeners as a CEAblauf event. After construction, and again after deserialization
 * because statistics and points are transient, setzeFort must run before play. Entering a score
 * passes the turn on, closes a round once every player has entered, and after thirteen entries per
 * player closes the game and picks the next starter.
 */
package quaribex.logik;

import quaribex.bedienung.Auswahl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Random;

public
class Turnier extends Aenderungen<CEAblauf> implements ActionListener, Serializable
{
  private static final long serialVersionUID=-8157448193770055452L;
  /**
   * Entries per player in one game; once this many rounds are closed, beendeSetzen ends the game.
   */
  private static final int EINTRAEGE=13;
  public static final int WUERFEL=5, RUNDEN=3;
  private final Wuerfel[] wuerfel;
  private final Variante variante;
  private final ArrayList<Spieler> teilnehmer;
  private final Auswertung auswertung;
  private final int maximalanzahl;
  private final Beginner beginnmodus;
  private int startindex;
  /**
   * Per-player history lists and running tournament totals, created once in setzeFort with a
   * leading 0 and zero totals, then handed to the statistics.
   */
  private HashMap<Spieler, ArrayList<Integer>> verlaeufe;
  private HashMap<Spieler, Integer> turnierstaende;
  private transient Statistik statistik;
  private transient Punkte punkte;
  /**
   * Copy of the active player's state taken by merke, used by annulliere to restore that player.
   */
  private final Spieler kopieAktiver=new Spieler("", 0);
  private transient Spieler merkerAktiver;
  private Spieler aktiver;
  private int spielindex=0, spielerindex=0, eintragsanzahl=0;
  /**
   * Snapshot of the turn counters taken by merke; it holds only the latest entry, so only one step
   * can be undone.
   */
  private transient int merkerSpielindex, merkerSpielerindex, merkerEintragsanzahl;
  public
  Turnier(Variante variante, ArrayList<Spieler> spieler, int startindex, Beginner beginnmodus, int anzahl)
  {
    this.variante=variante;
    teilnehmer=spieler;
    this.startindex=startindex;
    this.beginnmodus=beginnmodus;
    maximalanzahl=anzahl;
    wuerfel=new Wuerfel[WUERFEL];
    // Dice start out showing faces 1 to 5 before the first throw.
    for(int i=0; wuerfel.length>i; i++)
    {
      wuerfel[i]=new Wuerfel(i+1);
    }
    auswertung=variante.auswertung(wuerfel);
    for(Spieler s: spieler)
    {
      s.initialisiere();
    }
    aktiviere(startindex);
  }
  @Override
  public
  void actionPerformed(ActionEvent e)
  {
    // Commands other than these four are ignored.
    String ac=e.getActionCommand();
    if(ac.equals("Gewuerfelt"))
    {
      wuerfle();
    }
    else if(ac.equals("Rueckgaengig"))
    {
      annulliere();
    }
    else if(ac.equals("Vorschlagen"))
    {
      auswertung.erstelleVorschlag();
    }
    else if(ac.equals("Beenden"))
    {
      beende();
    }
  }
  public
  Spieler aktiver()
  {
    return aktiver;
  }
  public
  Auswahl auswahl()
  {
    return variante.auswahl(this);
  }
  public
  Auswertung auswertung()
  {
    return auswertung;
  }
  public
  void beende()
  {
    // Runs only once: clearing aktiver turns later calls into no-ops and makes beendet return
    // true.
    if(null!=aktiver)
    {
      auswertung.aktiviereTipps(false);
      // ENDE only when a positive game limit has been reached; an unlimited tournament (limit 0)
      // or an early stop reports ABBRUCH.
      fireStateChanged(spielindex==maximalanzahl&&0<maximalanzahl?CEAblauf.ENDE:CEAblauf.ABBRUCH);
      aktiver.warte();
      aktiver=null;
    }
  }
  public
  boolean beendet()
  {
    if(null==aktiver)
    {
      return true;
    }
    return false;
  }
  public
  String beschreibung()
  {
    String s="Mitspieler: ";
    ListIterator<Spieler> iterator=teilnehmer.listIterator();
    while(iterator.hasNext())
    {
      s+=iterator.next().toString();
      if(iterator.hasNext())
      {
        s+=", ";
      }
      else
      {
        s+=".";
      }
    }
    // The start mode is shown only with more than one player; with a limit of 3 and spielindex 0
    // the last part reads "Im 1. von 3 Spielen.", while a limit of 0 gives "Beliebig viele
    // Spiele."
    s+="\n"+auswertung.toString()+". "+(1<teilnehmer.size()?beginnmodus+". ":"");
    s+=0==maximalanzahl?"Beliebig viele Spiele.":"Im "+(spielindex+1)
        +". von "+maximalanzahl+(1!=maximalanzahl?" Spielen.":" Spiel.");
    return s;
  }
  public
  int maximalanzahl()
  {
    return maximalanzahl;
  }
  public
  void pausiere()
  {
    fireStateChanged(CEAblauf.PAUSE);
  }
  public
  Punkte punkte()
  {
    return punkte;
  }
  public
  void setze(Tabzeile eintrag)
  {
    // Takes the value for the entry from the evaluation's current analysis of the dice.
    setze(eintrag, auswertung.analyse().wert(eintrag));
  }
  public
  void setze(Tabzeile eintrag, int wert)
  {
    // The snapshot must come before the change so that annulliere can return to this turn.
    merke();
    aktiver.setze(eintrag, wert, true);
    beendeSetzen();
  }
  public
  void setzeFort(Statistik statistik)
  {
    // Also rebuilds the transient points view and refreshes the evaluation for the current player.
    this.statistik=statistik;
    auswertung.reagiereAufWurf(aktiver);
    punkte=new Punkte(teilnehmer, auswertung);
    // Histories are serialized with the tournament, so they are created only on the first call.
    if(null==verlaeufe)
    {
      verlaeufe=new HashMap<>(teilnehmer.size());
      turnierstaende=new HashMap<>(teilnehmer.size());
      for(Spieler spieler: teilnehmer)
      {
        verlaeufe.put(spieler, new ArrayList<>());
        verlaeufe.get(spieler).add(0);
        turnierstaende.put(spieler, 0);
      }
    }
    statistik.verfolge(variante, maximalanzahl, teilnehmer, auswertung.mittelwert(),
        auswertung.abweichung(), verlaeufe, turnierstaende);
  }
  public
  ArrayList<Spieler> spieler()
  {
    return teilnehmer;
  }
  public
  int spielnummer()
  {
    return spielindex+1;
  }
  public
  void starte()
  {
    fireStateChanged(CEAblauf.START);
  }
  public
  Wuerfel[] wuerfel()
  {
    return wuerfel;
  }
  public
  Wuerfel wuerfel(int i)
  {
    return wuerfel[i];
  }
  private
  void annulliere()
  {
    // A differing entry count means the last entry closed a round, so the statistics undo that as
    // well.
    if(eintragsanzahl!=merkerEintragsanzahl)
    {
      statistik.annulliere();
    }
    aktiver.warte();
    spielerindex=merkerSpielerindex;
    eintragsanzahl=merkerEintragsanzahl;
    spielindex=merkerSpielindex;
    aktiver=merkerAktiver;
    // Mirrors the sichere call in merke to bring the stored copy back onto the restored player.
    kopieAktiver.sichere(aktiver);
    aktiver.aktualisiere();
    auswertung.reagiereAufWurf(aktiver);
    // Clears every die selection so no die stays marked for the next throw.
    for(Wuerfel w: wuerfel)
    {
      w.darstellungsmodell().setSelected(false);
    }
    auswertung.aktiviereTipps(false);
    fireStateChanged(CEAblauf.RUECKGAENGIG);
  }
  private
  void beendeRunde()
  {
    eintragsanzahl++;
    spielerindex=0;
    statistik.beendeRunde();
  }
  private
  void beendeSetzen()
  {
    // Passes the turn to the next player in list order, wrapping around: with three players, index
    // 2 goes to 0.
    aktiviere((teilnehmer.indexOf(aktiver)+1)%teilnehmer.size());
    // spielerindex counts entries made this round regardless of where the round started, so a
    // round closes after each player has entered once.
    spielerindex++;
    if(spielerindex>=teilnehmer.size())
    {
      beendeRunde();
      if(EINTRAEGE<=eintragsanzahl)
      {
        aktiver.warte();
        auswertung.aktiviereTipps(false);
        fireStateChanged(CEAblauf.RESULTAT);
        beendeSpiel();
      }
    }
    // A reached positive limit ends the tournament; otherwise an unchanged game index means the
    // same game continues (GESETZT), and a changed one means a new game has begun (SPIEL).
    if(0<maximalanzahl&&maximalanzahl==spielindex)
    {
      beende();
    }
    else if(spielindex==merkerSpielindex)
    {
      auswertung.aktiviereTipps(false);
      fireStateChanged(CEAblauf.GESETZT);
    }
    else
    {
      fireStateChanged(CEAblauf.SPIEL);
    }
  }
  private
  void beendeSpiel()
  {
    // Strict comparisons keep the earliest listed player on ties, for both winner and loser.
    Spieler verlierer=teilnehmer.get(0), gewinner=verlierer;
    for(Spieler spieler: teilnehmer)
    {
      if(spieler.endsumme()<verlierer.endsumme())
      {
        verlierer=spieler;
      }
      if(spieler.endsumme()>gewinner.endsumme())
      {
        gewinner=spieler;
      }
    }
    switch(beginnmodus)
    {
    case VERLIERER:
      startindex=teilnehmer.indexOf(verlierer);
    break;
    case GEWINNER:
      startindex=teilnehmer.indexOf(gewinner);
    break;
    // Round robin moves the start one place on: with three players, 2 becomes 0.
    case REIHUM:
      startindex++;
      startindex%=teilnehmer.size();
    break;
    case ZUFALL:
      startindex=new Random().nextInt(teilnehmer.size());
    break;
    default:
    break;
    }
    statistik.beendeSpiel();
    // Players are reset before the new starter is activated, and spielindex rises only after the
    // statistics have closed the finished game.
    for(Spieler spieler: teilnehmer)
    {
      spieler.initialisiere();
    }
    aktiviere(startindex);
    spielindex++;
    eintragsanzahl=0;
  }
  // Sichert den Zustand vor dem Setzen, damit er rückgängig gemacht werden kann
  private
  void merke()
  {
    merkerSpielerindex=spielerindex;
    merkerEintragsanzahl=eintragsanzahl;
    merkerSpielindex=spielindex;
    merkerAktiver=aktiver;
    aktiver.sichere(kopieAktiver);
  }
  private
  void wuerfle()
  {
    // Only dice whose toggle model is selected are thrown again.
    for(Wuerfel w: wuerfel)
    {
      if(w.darstellungsmodell().isSelected())
      {
        w.wirf();
      }
    }
    // WUERFELN goes out before the player and evaluation react, GEWUERFELT after both have
    // updated.
    fireStateChanged(CEAblauf.WUERFELN);
    aktiver.reagiere();
    auswertung.reagiereAufWurf(aktiver);
    auswertung.aktiviereTipps(false);
    fireStateChanged(CEAblauf.GEWUERFELT);
  }
  void aktiviere(int index)
  {
    aktiver=teilnehmer.get(index);
    aktiver.aktiviere();
  }
  Spieler spieler(int i)
  {
    return teilnehmer.get(i);
  }
}
