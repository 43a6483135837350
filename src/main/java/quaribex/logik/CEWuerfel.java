/*
 * Event constants a die sends to its listeners.
 */
package quaribex.logik;

public
enum CEWuerfel
{
  ANWAHL, ABWAHL, WURF
}
