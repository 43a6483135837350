/*
 * Reduces a throw to a count per face, the pip sum, the largest count, whether some face occurs
 * exactly twice and the longest run of consecutive faces. wert reads the score of any entry from
 * these numbers.
 */
package quaribex.logik;

public
class Analyse
{
  final int[] haeufigkeiten=new int[Wuerfel.MAXIMALAUGENZAHL];
  private int summe, maximum, folge;
  private boolean paar;
  Analyse(Wuerfel[] wuerfel)
  {
    for(Wuerfel w: wuerfel)
    {
      // Faces 1 to MAXIMALAUGENZAHL map to indices 0 upward.
      haeufigkeiten[w.augen()-1]++;
      summe+=w.augen();
    }
    // folge ist die längste Reihe aufeinanderfolgender Augenzahlen
    int laenge=0;
    for(int h: haeufigkeiten)
    {
      maximum=Math.max(maximum, h);
      paar|=2==h;
      // Any face with count 0 resets the run; counts 0,0,1,1,1,1 give folge 4.
      laenge=0<h?laenge+1:0;
      folge=Math.max(folge, laenge);
    }
  }
  public
  int wert(Tabzeile eintrag)
  {
    switch(eintrag)
    {
    case DREIERPASCH:
      return 3<=maximum?summe:0;
    case VIERERPASCH:
      return 4<=maximum?summe:0;
    case FULLHOUSE:
      // Five of a kind has maximum 5, so it scores no full house.
      return 3==maximum&&paar?25:0;
    case KLEINESTRASSE:
      return 4<=folge?30:0;
    case GROSSESTRASSE:
      return 5==folge?40:0;
    case FUENFERPASCH:
      return 5==maximum?50:0;
    case CHANCE:
      return summe;
    default:
      // Upper-section entries score face times count, the face being ordinal plus 1; DREIER on
      // 32323 gives 3·3=9.
      return (eintrag.ordinal()+1)*haeufigkeiten[eintrag.ordinal()];
    }
  }
}
