/*
 * Mutable holder for a single integer score value.
 */
package app.database;

public class Score
{
        public int value;

        public Score(){}
        public Score(int value)
        {
            this.value = value;
        }
}
