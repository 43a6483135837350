/*
 * Runs a Turnier through the same commands the interface sends, "Gewuerfelt", "Vorschlagen",
 * "Rueckgaengig" and "Beenden", plus direct setze calls. Every event source from the tournament
 * and its dice goes into ereignisse in firing order. The tests check throwing, undo, suggestions,
 * early and regular end, the next starter, statistics, tips, continuing after serialization and
 * the scoring rules.
 */
package quaribex.logik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JMenuItem;

import org.junit.Test;

public
class TurnierTest
{
  /**
   * Shared by every tournament a test creates, so tests that create two check only the newest
   * entries.
   */
  private final ArrayList<Object> ereignisse=new ArrayList<>();
  private final Statistik statistik=new Statistik();
  private
  Turnier turnier(Beginner beginnmodus, int anzahl, String... namen)
  {
    ArrayList<Spieler> spieler=new ArrayList<>();
    for(String name: namen)
    {
      spieler.add(new Spieler(name, spieler.size()));
    }
    Turnier turnier=new Turnier(Variante.STANDARD, spieler, 0, beginnmodus, anzahl);
    turnier.setzeFort(statistik);
    // Listeners go on before any command, so no event is missed.
    beobachte(turnier);
    return turnier;
  }
  private
  void beobachte(Turnier turnier)
  {
    turnier.addChangeListener(e->ereignisse.add(e.getSource()));
    for(Wuerfel w: turnier.wuerfel())
    {
      w.installiereChangeListener(e->ereignisse.add(e.getSource()));
    }
  }
  private
  void befehl(Turnier turnier, String kommando)
  {
    turnier.actionPerformed(new ActionEvent(turnier, 0, kommando));
  }
  private
  Wuerfel[] wuerfel(String augen)
  {
    Wuerfel[] wuerfel=new Wuerfel[augen.length()];
    for(int i=0; wuerfel.length>i; i++)
    {
      // A digit character minus '0' gives its pip count.
      wuerfel[i]=new Wuerfel(augen.charAt(i)-'0');
    }
    return wuerfel;
  }
  // Würfelt ohne Anwahl, sodass die Auswertung genau diese Augen sieht
  private
  void wirf(Turnier turnier, String augen)
  {
    // Needs at least Turnier.WUERFEL digits; the tournament's dice slots now hold these new dice,
    // which have no listeners.
    System.arraycopy(wuerfel(augen), 0, turnier.wuerfel(), 0, Turnier.WUERFEL);
    befehl(turnier, "Gewuerfelt");
  }
  // Jeder Spieler setzt in jeder Runde den Wert, der zu seinem Index gehört
  private
  void spiele(Turnier turnier, int... werte)
  {
    for(Tabzeile eintrag: Tabzeile.values())
    {
      // Runs once per player, so each row is set by every player in one round.
      for(int i=0; werte.length>i; i++)
      {
        // Sets with an explicit value, not from the dice; with werte 2,1,0 players A, B and C end
        // at 26, 13 and 0.
        turnier.setze(eintrag, werte[turnier.spieler().indexOf(turnier.aktiver())]);
      }
    }
  }
  @Test
  public
  void wuerfeltNurAngewaehlte()
  {
    Turnier turnier=turnier(Beginner.REIHUM, 1, "A");
    turnier.wuerfel(0).darstellungsmodell().setSelected(true);
    turnier.wuerfel(2).darstellungsmodell().setSelected(true);
    befehl(turnier, "Gewuerfelt");
    // Only the two selected dice report WURF.
    assertEquals(2, ereignisse.stream().filter(CEWuerfel.WURF::equals).count());
    assertFalse(turnier.wuerfel(0).darstellungsmodell().isSelected());
    // The unselected die keeps the 5 it started with.
    assertEquals(5, turnier.wuerfel(4).augen());
    assertEquals(1, turnier.aktiver().wuerfe());
    // The throw's own events follow the six recorded before them.
    assertEquals(Arrays.asList(CEAblauf.WUERFELN, CEAblauf.GEWUERFELT), ereignisse.subList(6, 8));
  }
  @Test
  public
  void setzenGibtWeiterUndRueckgaengig()
  {
    Turnier turnier=turnier(Beginner.REIHUM, 1, "A", "B");
    Spieler a=turnier.aktiver();
    wirf(turnier, "33312");
    // Three 3s score 9, and the turn passes to B.
    turnier.setze(Tabzeile.DREIER);
    assertEquals(9, a.wert(Tabzeile.DREIER));
    assertSame(turnier.spieler(1), turnier.aktiver());
    assertEquals(CEAblauf.GESETZT, ereignisse.get(ereignisse.size()-1));
    // Undo returns the turn to A, clears the entry and the sum, but keeps A's one throw.
    befehl(turnier, "Rueckgaengig");
    assertSame(a, turnier.aktiver());
    assertTrue(a.aktiv());
    assertFalse(turnier.spieler(1).aktiv());
    assertFalse(a.gesetzt(Tabzeile.DREIER));
    assertEquals(0, a.endsumme());
    assertEquals(1, a.wuerfe());
  }
  @Test
  public
  void vorschlag()
  {
    Turnier turnier=turnier(Beginner.REIHUM, 1, "A");
    wirf(turnier, "25262");
    befehl(turnier, "Vorschlagen");
    for(Wuerfel w: turnier.wuerfel())
    {
      // The three 2s form the largest group, so every other die is suggested.
      assertEquals(2!=w.augen(), w.vorgeschlagen());
    }
  }
  @Test
  public
  void beendenUndEnde()
  {
    Turnier turnier=turnier(Beginner.REIHUM, 2, "A");
    // Ending early reports ABBRUCH; playing every row of the only game reports ENDE.
    befehl(turnier, "Beenden");
    assertTrue(turnier.beendet());
    assertEquals(CEAblauf.ABBRUCH, ereignisse.get(ereignisse.size()-1));
    turnier=turnier(Beginner.REIHUM, 1, "A");
    spiele(turnier, 1);
    assertTrue(turnier.beendet());
    assertEquals(CEAblauf.ENDE, ereignisse.get(ereignisse.size()-1));
  }
  @Test
  public
  void beginnerDesNaechstenSpiels()
  {
    Beginner[] modi={Beginner.VERLIERER, Beginner.GEWINNER, Beginner.REIHUM};
    // A, B and C finish at 26, 13 and 0: the loser C, the winner A, or the player after the first
    // starter, B.
    int[] erwartet={2, 0, 1};
    for(int i=0; modi.length>i; i++)
    {
      Turnier turnier=turnier(modi[i], 2, "A", "B", "C");
      spiele(turnier, 2, 1, 0);
      assertSame(turnier.spieler(erwartet[i]), turnier.aktiver());
      // SPIEL is reported when the second game starts.
      assertEquals(CEAblauf.SPIEL, ereignisse.get(ereignisse.size()-1));
    }
  }
  @Test
  public
  void statistik()
  {
    Turnier turnier=turnier(Beginner.REIHUM, 2, "A", "B");
    spiele(turnier, 1, 2);
    // A's history starts at 0 and grows by 1 per round; the standing is 13 after game one.
    String verlauf="A: 13 [0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13]\n";
    assertTrue(statistik.toString().contains(verlauf));
    turnier.setze(Tabzeile.CHANCE, 5);
    // The second CHANCE completes a round of game two and appends 13+5=18.
    turnier.setze(Tabzeile.CHANCE, 5);
    assertTrue(statistik.toString().contains("A: 13 [0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 18]"));
    // Undoing that move drops the round entry again.
    befehl(turnier, "Rueckgaengig");
    assertTrue(statistik.toString().contains(verlauf));
  }
  @Test
  public
  void tippsUndAuswahl()
  {
    Turnier turnier=turnier(Beginner.REIHUM, 1, "A", "B");
    int zeile=Tabzeile.FULLHOUSE.ordinal();
    wirf(turnier, "22255");
    // Tips are off until a suggestion is asked for.
    assertEquals("", turnier.punkte().getValueAt(zeile, 0));
    befehl(turnier, "Vorschlagen");
    assertEquals("(25)", turnier.punkte().getValueAt(zeile, 0));
    // Only the active player's column shows tips.
    assertEquals("", turnier.punkte().getValueAt(zeile, 1));
    ((JMenuItem)turnier.auswahl().getComponent(zeile)).doClick(0);
    // With nothing set yet, Auswahl lists every Tabzeile, so menu index equals row ordinal; the
    // set value comes back as an Integer.
    assertEquals(25, turnier.punkte().getValueAt(zeile, 0));
  }
  @Test
  public
  void fortsetzenNachWiederherstellen() throws Exception
  {
    Turnier turnier=turnier(Beginner.REIHUM, 1, "A", "B");
    turnier.setze(Tabzeile.CHANCE, 20);
    ByteArrayOutputStream bytes=new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(turnier);
    turnier=(Turnier)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    // A restored tournament is used only after a new Statistik and listeners are attached.
    turnier.setzeFort(new Statistik());
    beobachte(turnier);
    assertSame(turnier.spieler(1), turnier.aktiver());
    turnier.wuerfel(0).darstellungsmodell().setSelected(true);
    // A throw comes before the one-argument setze, which scores the current dice.
    befehl(turnier, "Gewuerfelt");
    turnier.setze(Tabzeile.CHANCE);
    // A keeps the 20 set before saving, and after B sets the turn returns to A.
    assertEquals(20, turnier.spieler(0).endsumme());
    assertTrue(turnier.spieler(1).gesetzt(Tabzeile.CHANCE));
    assertSame(turnier.spieler(0), turnier.aktiver());
  }
  private
  int wert(Tabzeile eintrag, String augen)
  {
    // Builds the Analyse straight from the dice, without a tournament.
    return new Analyse(wuerfel(augen)).wert(eintrag);
  }
  @Test
  public
  void wertungsregelnUndBonus()
  {
    assertEquals(9, wert(Tabzeile.DREIER, "32323"));
    // 3+2+3+2+3=13, since a pair of three of a kind scores the sum.
    assertEquals(13, wert(Tabzeile.DREIERPASCH, "32323"));
    assertEquals(0, wert(Tabzeile.VIERERPASCH, "32323"));
    assertEquals(25, wert(Tabzeile.FULLHOUSE, "32323"));
    assertEquals(0, wert(Tabzeile.FULLHOUSE, "32313"));
    // Five of a kind fails full house but scores 25 as four of a kind.
    assertEquals(0, wert(Tabzeile.FULLHOUSE, "55555"));
    assertEquals(25, wert(Tabzeile.VIERERPASCH, "55555"));
    assertEquals(50, wert(Tabzeile.FUENFERPASCH, "55555"));
    // 3-4-5-6 is a run of four; 12456 has at most 4-5-6, so it scores no small straight.
    assertEquals(30, wert(Tabzeile.KLEINESTRASSE, "64345"));
    assertEquals(0, wert(Tabzeile.KLEINESTRASSE, "12456"));
    assertEquals(0, wert(Tabzeile.GROSSESTRASSE, "64345"));
    assertEquals(40, wert(Tabzeile.GROSSESTRASSE, "65432"));
    assertEquals(16, wert(Tabzeile.CHANCE, "12346"));
    Spieler spieler=new Spieler("A", 0);
    // Without ending the turn, the upper rows are 62, one short of the bonus.
    spieler.setze(Tabzeile.SECHSER, 62, false);
    spieler.setze(Tabzeile.CHANCE, 10, false);
    assertEquals(72, spieler.endsumme());
    spieler.setze(Tabzeile.EINSER, 1, false);
    assertEquals(108, spieler.endsumme());
  }
}
